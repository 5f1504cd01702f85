package app.webview.render;

import android.os.Handler;

/**
 * Renders the HTML in the view under the id given as width, disposing no other view.
 */
public class RenderTask implements Runnable {
    public final WebViewRenderer renderer;
    public final int width;
    public final boolean ignored1;
    public final int height;
    public final int scale;
    public final String html;
    public final Handler handler;

    public RenderTask(WebViewRenderer renderer, int width, boolean ignored1, int height, int scale, String html, Handler handler) {
        this.renderer = renderer;
        this.width = width;
        this.ignored1 = ignored1;
        this.height = height;
        this.scale = scale;
        this.html = html;
        this.handler = handler;
    }

    @Override
    public void run() {
        renderer.renderHtml(html, width, -1, ignored1, height, scale);
    }
}
