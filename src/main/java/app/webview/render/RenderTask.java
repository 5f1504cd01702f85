/*
 * Runnable that stores one render request's arguments and, when run, passes them straight to the
 * renderer's renderHtml; any delay or thread choice belongs to whoever posts it.
 */
package app.webview.render;

import android.os.Handler;

/**
 * Renders the HTML in the view under its id, disposing no other view.
 */
public class RenderTask implements Runnable {
    public final WebViewRenderer renderer;
    public final int webViewId;
    public final boolean ignored1;
    public final int width;
    public final int height;
    public final String html;
    public final Handler handler;

    public RenderTask(WebViewRenderer renderer, int webViewId, boolean ignored1, int width, int height, String html, Handler handler) {
        this.renderer = renderer;
        this.webViewId = webViewId;
        this.ignored1 = ignored1;
        this.width = width;
        this.height = height;
        this.html = html;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The third argument is the id to dispose, and -1 is below zero, so nothing is disposed;
        // the tests show renderPage, with the same argument order, disposing that id only when it
        // is zero or more.
        renderer.renderHtml(html, webViewId, -1, ignored1, width, height);
    }
}
