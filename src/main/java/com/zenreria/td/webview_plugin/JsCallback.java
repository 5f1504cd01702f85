/*
 * Single-method callback taking a result string and view id, so a lambda fits.
 */
package com.zenreria.td.webview_plugin;

/**
 * Implemented by Unity; receives script results, HTML and user agents with their WebView id.
 */
public interface JsCallback {
    void onJavascriptExecuted(String result, int webViewId);
}
