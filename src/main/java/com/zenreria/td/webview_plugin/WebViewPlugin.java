/*
 * Receives calls from Unity and forwards them to a WebViewRenderer built on
 * UnityPlayer.currentActivity, and holds the listeners that receive frames, JavaScript results and
 * user agent strings. initRenderer or resetRenderer must run before the forwarding methods, which
 * read renderer directly. postRender and captureDelayed run RenderTask or ScreenshotTask 100 ms
 * later on a Handler of the calling thread, while the other methods call the renderer at once.
 * Several methods catch failures and either log or drop them.
 */
package com.zenreria.td.webview_plugin;

import app.webview.render.RenderTask;
import app.webview.render.ScreenshotTask;
import app.webview.render.WebViewRenderer;
import app.webview.render.holder.ManagedWebView;

import android.os.Handler;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

/**
 * Entry point used from Unity; forwards calls to the WebView renderer.
 */
public class WebViewPlugin {
    /**
     * Set through the setters below; frameListener is read by WebViewRenderer.drawFrame and
     * jsCallback by getUserAgent.
     */
    public FrameListener frameListener;
    public JsCallback jsCallback;
    public UserAgentListener userAgentListener;
    public WebViewRenderer renderer;

    public WebViewPlugin() {
    }

    /**
     * Replaces any earlier renderer without disposing its views, unlike resetRenderer.
     */
    public void initRenderer(int instanceId) {
        WebViewRenderer renderer = new WebViewRenderer(UnityPlayer.currentActivity, this);
        renderer.instanceId = instanceId;
        this.renderer = renderer;
    }

    /**
     * The handler is passed into RenderTask together with all the arguments.
     */
    public void postRender(String html, int webViewId, boolean ignored1, int width, int height) {
        try {
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper and throws if there is none. Any
            // such failure is logged.
            handler.postDelayed(new RenderTask(renderer, webViewId, ignored1, width, height, html, handler), 100);
        } catch (Exception e) {
            android.util.Log.e("postRender exc", e.toString());
        }
    }

    public void fullScreenShot(int webViewId) {
        try {
            // Any exception, including one from a renderer that was never set, is dropped.
            renderer.captureFullScreen(webViewId);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a throwaway view only to read its default user agent, destroys it, then reports the
     * string through jsCallback under webViewId and also returns it.
     */
    public String getUserAgent(int webViewId) {
        WebView webView = new ManagedWebView(renderer.activity);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        renderer.plugin.jsCallback.onJavascriptExecuted(userAgent, webViewId);
        return userAgent;
    }

    public void clearHistory2(int webViewId) {
        try {
            // An unknown id throws inside the try and is ignored.
            renderer.webViews.map.get(webViewId).clearHistory();
        } catch (Exception e) {
        }
    }

    public void clearAllData(int webViewId) {
        try {
            renderer.webViews.map.get(webViewId).clearHistory();
            // Passing true also clears disk cache files, and the WebView cache is per application,
            // so this affects every view, not just this id.
            renderer.webViews.map.get(webViewId).clearCache(true);
            renderer.webViews.map.get(webViewId).clearFormData();
        } catch (Exception e) {
            android.util.Log.e("clearAllData exc", e.toString());
        }
    }

    public void extractHtml(int webViewId) {
        // Sends the page's markup, wrapped in html tags, back through the HTMLOUT interface added
        // in createWebView.
        executeScript("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');", webViewId);
    }
    public void captureDelayed(int webViewId) {
        // Unlike postRender, this Handler is created outside any try, so a thread with no Looper
        // makes the call throw.
        Handler handler = new Handler();
        handler.postDelayed(new ScreenshotTask(renderer, webViewId, handler), 100);
    }

    public void fetchUserAgent() {
        ManagedWebView webView = new ManagedWebView(UnityPlayer.currentActivity);
        String userAgent = webView.getUserAgent();
        // userAgentListener must already be set through setUserAgentListener.
        this.userAgentListener.onUserAgentStringReceived(userAgent);
        webView.destroy();
    }

    public void resetRenderer() {
        // Disposes the old renderer's views, then replaces it. instanceId is left at 0.
        if (this.renderer != null) {
            // Ids are copied to an array first because disposeWebView removes entries from this
            // same map during the loop.
            for (Integer id : this.renderer.webViews.map.keySet().toArray(new Integer[0])) {
                this.renderer.disposeWebView(id);
            }
        }
        // Views of the old renderer are disposed above before this replacement.
        this.renderer = new WebViewRenderer(UnityPlayer.currentActivity, this);
    }

    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    public void setJsCallback(JsCallback callback) {
        this.jsCallback = callback;
    }

    public void setLoadListener(LoadListener listener) {

    }

    public void setErrorListener(ErrorListener listener) {

    }

    public void renderPage(String html, int webViewId, int disposeId, boolean ignored1, int width, int height) {
        renderer.renderHtml(html, webViewId, disposeId, ignored1, width, height);
    }

    public void renderPageWithFlag(String html, int webViewId, int disposeId, boolean ignored1, int width, int height, boolean ignored2) {
        renderer.renderHtml(html, webViewId, disposeId, ignored1, width, height);
    }

    public void executeScript(String script, int webViewId) {
        renderer.executeScript(script, webViewId);
    }

    public void disposeWebView(int webViewId) {
        renderer.disposeWebView(webViewId);
    }

    public void onScrollChanged(int width, float scrollStep, float damping) {
    }

    public void onOverScroll(int width, float distance, float velocityY) {
    }

    public void setUserAgentListener(UserAgentListener listener) {
        this.userAgentListener = listener;
    }
}
