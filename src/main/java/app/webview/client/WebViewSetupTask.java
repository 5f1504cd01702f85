/*
 * Creates and configures a WebView for a CaptureSession when run, storing the view and the given
 * client on the session, so the session's context must be set beforehand. Zoom controls are turned
 * off, and the session's text zoom is applied only when it is non-null.
 */
package app.webview.client;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewSetupTask implements Runnable {
    public final CaptureSession session;
    public final CaptureClient chromeClient;

    @Override
    public void run() {
        session.chromeClient = this.chromeClient;
        // Called before the view is constructed, so whole-document drawing applies to it.
        WebView.enableSlowWholeDocumentDraw();
        session.webView = new WebView(session.context);
        session.webView.setInitialScale(100);
        session.webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = session.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        Integer textZoom = session.textZoom;
        if (textZoom != null) {
            webSettings.setTextZoom(textZoom);
        }
        // The chrome client is built after the session already holds the new view and
        // chromeClient.
        session.webView.setWebChromeClient(new CaptureChromeClient(session));
    }

    public WebViewSetupTask(CaptureSession session, CaptureClient client) {
        this.session = session;
        this.chromeClient = client;
    }
}
