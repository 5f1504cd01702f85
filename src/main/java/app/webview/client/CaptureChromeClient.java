/*
 * Chrome client that only keeps the capture session it was made for; it overrides no
 * WebChromeClient callbacks.
 */
package app.webview.client;

import android.webkit.WebChromeClient;

/**
 * The chrome client of a capture session's WebView.
 */
public class CaptureChromeClient extends WebChromeClient {
    public final CaptureSession session;

    public CaptureChromeClient(CaptureSession session) {
        this.session = session;
    }
}
