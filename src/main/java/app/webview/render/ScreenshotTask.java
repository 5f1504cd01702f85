/*
 * Runnable holding a renderer, a view id and a Handler; running it only calls captureFullScreen
 * for that id, so timing depends on whoever posts it.
 */
package app.webview.render;

import android.os.Handler;

/**
 * Captures the view under one id.
 */
public class ScreenshotTask implements Runnable {
    public final WebViewRenderer renderer;
    public final int webViewId;
    public final Handler handler;

    public ScreenshotTask(WebViewRenderer renderer, int webViewId, Handler handler) {
        this.renderer = renderer;
        this.webViewId = webViewId;
        this.handler = handler;
    }

    @Override
    public void run() {
        renderer.captureFullScreen(webViewId);
    }
}
