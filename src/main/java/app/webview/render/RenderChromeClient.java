/*
 * Chrome client that only keeps a reference to its renderer and overrides no WebChromeClient
 * callbacks.
 */
package app.webview.render;

import android.webkit.WebChromeClient;

/**
 * The chrome client of each rendered view.
 */
public class RenderChromeClient extends WebChromeClient {
    public final WebViewRenderer renderer;

    public RenderChromeClient(WebViewRenderer renderer) {
        this.renderer = renderer;
    }
}
