/*
 * WebView built on an Activity, optionally with a chrome client set during construction, plus a
 * shortcut to its user agent.
 */
package app.webview.render.holder;

import android.app.Activity;
import android.webkit.WebView;

import app.webview.render.RenderChromeClient;

/**
 * The WebView the renderer makes for each id.
 */
public class ManagedWebView extends WebView {
    public ManagedWebView(Activity activity) {
        super(activity);
    }

    public ManagedWebView(Activity activity, RenderChromeClient chromeClient) {
        super(activity);
        setWebChromeClient(chromeClient);
    }

    /**
     * Reads the settings on every call, so an agent changed through getSettings shows here.
     */
    public String getUserAgent() {
        return getSettings().getUserAgentString();
    }
}
