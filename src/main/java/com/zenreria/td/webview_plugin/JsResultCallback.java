/*
 * Serves two routes into the plugin's JsCallback: evaluateJavascript results arrive as a
 * ValueCallback, and page script calls processHTML through the JavaScript interface.
 */
package com.zenreria.td.webview_plugin;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

/**
 * Hands a script's result, or the page HTML from window.HTMLOUT, to the plugin's JsCallback with the view's id.
 */
public class JsResultCallback implements ValueCallback<String> {
    public final int webViewId;
    public final WebViewPlugin plugin;

    public JsResultCallback(int webViewId, WebViewPlugin plugin) {
        this.webViewId = webViewId;
        this.plugin = plugin;
    }

    @Override
    public void onReceiveValue(String value) {
        // plugin.jsCallback must be set before any result arrives.
        plugin.jsCallback.onJavascriptExecuted(value, webViewId);
    }

    /**
     * Forwards unchanged, so the JsCallback cannot tell page HTML from a script result.
     */
    @JavascriptInterface
    public void processHTML(String html) {
        onReceiveValue(html);
    }
}
