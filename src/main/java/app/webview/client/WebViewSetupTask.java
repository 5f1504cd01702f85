package app.webview.client;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Builds and configures the session's WebView. It must run on the UI thread.
 */
public final class WebViewSetupTask implements Runnable {
    public final CaptureSession holder;
    public final CaptureClient chromeClient;

    @Override
    public void run() {
        CaptureSession session = this.holder;
        session.chromeClient = this.chromeClient;
        // Must be called before any WebView is created to take effect.
        WebView.enableSlowWholeDocumentDraw();
        session.webView = new WebView(session.context);
        session.webView.setInitialScale(100);
        session.webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = session.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // The WebView default text zoom applies when the session gives none.
        Integer num = session.textZoom;
        if (num != null) {
            webSettings.setTextZoom(num);
        }
        session.webView.setWebChromeClient(new CaptureChromeClient(session));
    }

    public WebViewSetupTask(CaptureSession holder, CaptureClient client) {
        this.holder = holder;
        this.chromeClient = client;
    }
}
