/*
 * WebView client bound to one view id and its renderer; it overrides no WebViewClient callbacks,
 * so page loading keeps the default behaviour.
 */
package app.webview.render;

import android.webkit.WebViewClient;

/**
 * The WebView client of the view under one id.
 */
public class RenderWebViewClient extends WebViewClient {
    public final WebViewRenderer renderer;
    public final int webViewId;

    public RenderWebViewClient(WebViewRenderer renderer, int webViewId) {
        this.renderer = renderer;
        this.webViewId = webViewId;
    }
}
