/*
 * Caller sets context and textZoom; the setup task then fills webView and chromeClient, as the
 * setup test checks.
 */
package app.webview.client;

import android.content.Context;
import android.webkit.WebView;

/**
 * What WebViewSetupTask reads and fills for one capture.
 */
public class CaptureSession {
    public Context context;
    public Integer textZoom;
    public WebView webView;
    public CaptureClient chromeClient;
}
