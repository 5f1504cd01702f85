/*
 * Keeps, for each integer id, an off-screen WebView plus the bitmap, canvas, byte stream and frame
 * buffer used to capture it, in five maps sharing that key. renderHtml posts creation, HTML
 * loading and optional disposal of another id to the UI thread. captureFullScreen schedules
 * drawFrame through ThreadHelper, which draws the view, JPEG-encodes it and hands the bytes to the
 * plugin's frame listener. disposeWebView tears the five entries down, and executeScript runs
 * JavaScript whose results reach the plugin through a JsResultCallback. Lookups assume the id was
 * created first.
 */
package app.webview.render;

import app.webview.render.holder.BitmapHolder;
import app.webview.render.holder.BitmapStore;
import app.webview.render.holder.ByteStream;
import app.webview.render.holder.CanvasHolder;
import app.webview.render.holder.CanvasStore;
import app.webview.render.holder.FrameStore;
import app.webview.render.holder.ManagedWebView;
import app.webview.render.holder.StreamStore;
import app.webview.render.holder.ThreadHelper;
import app.webview.render.holder.WebViewHolder;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenreria.td.webview_plugin.FrameBuffer;
import com.zenreria.td.webview_plugin.JsResultCallback;
import com.zenreria.td.webview_plugin.WebViewPlugin;

/**
 * Renders HTML in off-screen WebViews and passes each view's frames on as JPEG bytes.
 */
public class WebViewRenderer {
    /**
     * Used to construct the views and to post work onto the UI thread.
     */
    public final Activity activity;
    public WebViewPlugin plugin;
    /**
     * Each store's map is keyed by web view id; createWebView puts into all five and
     * disposeWebView removes from all five.
     */
    public FrameStore frames;
    public BitmapStore bitmaps;
    public CanvasStore canvases;
    public StreamStore streams;
    public WebViewHolder webViews;

    public double defaultHeight = 200;
    public int instanceId = 0;

    public WebViewRenderer(Activity activity, WebViewPlugin plugin) {
        // Runs first, before any capture can be scheduled through ThreadHelper.postDelayed.
        ThreadHelper.init();
        this.plugin = plugin;
        this.activity = activity;
        frames = new FrameStore();
        bitmaps = new BitmapStore();
        canvases = new CanvasStore();
        streams = new StreamStore();
        webViews = new WebViewHolder();
    }

    /**
     * Draws the view onto the canvas built from this id's BitmapHolder, encodes that bitmap as
     * JPEG at quality 100 into the stream, copies the bytes into the id's FrameBuffer and passes
     * it to the plugin's frameListener. An id with no entries throws a NullPointerException here.
     */
    private void drawFrame(int webViewId) {
        webViews.map.get(webViewId).draw(canvases.map.get(webViewId));
        bitmaps.map.get(webViewId).bitmap.compress(Bitmap.CompressFormat.JPEG, 100, streams.map.get(webViewId));
        frames.map.get(webViewId).data = streams.map.get(webViewId).toByteArray();
        this.plugin.frameListener.onFrameUpdate(frames.map.get(webViewId), webViewId);
        // Reset after the listener call so the next frame's bytes do not follow this frame's in
        // the stream.
        streams.map.get(webViewId).reset();
    }

    /**
     * Each resource is released before its map entry is removed, in the order view, bitmap,
     * canvas, stream, frame. Everything sits in one try, so an exception at any step stops the
     * remaining steps and is only logged.
     */
    public void disposeWebView(int webViewId) {
        try {
            webViews.map.get(webViewId).destroy();
            webViews.map.remove(Integer.valueOf(webViewId));
            bitmaps.map.get(webViewId).bitmap.recycle();
            bitmaps.map.remove(Integer.valueOf(webViewId));
            canvases.map.get(webViewId).drawColor(Color.BLACK);
            canvases.map.remove(Integer.valueOf(webViewId));
            ByteStream currentStream = streams.map.get(webViewId);
            currentStream.reset();
            // A failed close is ignored so the stream and frame entries are still removed.
            try {
                currentStream.close();
            } catch (Exception e) {
            }
            streams.map.remove(Integer.valueOf(webViewId));
            frames.map.get(webViewId).dispose();
            frames.map.remove(Integer.valueOf(webViewId));
        } catch (Exception e2) {
            Log.e("disposeWebView exc: ", e2.toString());
        }
    }

    /**
     * Results for this id go to a JsResultCallback bound to the plugin; a missing id or any other
     * failure is dropped without a log.
     */
    public void executeScript(String script, int webViewId) {
        try {
            this.webViews.map.get(webViewId).evaluateJavascript(script, new JsResultCallback(webViewId, this.plugin));
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread through renderHtml. All five maps get an entry under the same id, and
     * an id already in use has its old entries disposed first.
     */
    public final void createWebView(final int webViewId, final int width, final int height) {
        // Starts with no bytes; drawFrame later replaces its data.
        final FrameBuffer frameBuffer = new FrameBuffer(new byte[0]);
        final WebView childWebView = new ManagedWebView(this.activity, new RenderChromeClient(this));
        childWebView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.width = width;
        layoutParams.height = height;
        childWebView.setLayoutParams(layoutParams);
        // The view is never added to a layout here, so layout() sets its bounds to width x
        // height directly for drawing.
        childWebView.measure(0, 0);
        childWebView.layout(0, 0, width, height);
        childWebView.setInitialScale(100);
        WebSettings webSettings = childWebView.getSettings();
        // Remote debugging is turned on only when the app is built with the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        childWebView.setWebViewClient(new RenderWebViewClient(this, webViewId));
        // Exposed to page scripts as window.HTMLOUT; WebViewPlugin.extractHtml calls processHTML
        // on it.
        childWebView.addJavascriptInterface(new JsResultCallback(webViewId, this.plugin), "HTMLOUT");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        BitmapHolder bitmapHolder = new BitmapHolder();
        // ARGB_8888 takes 4 bytes per pixel, so an 800 x 600 view needs 1,920,000 bytes.
        bitmapHolder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        CanvasHolder canvasHolder = new CanvasHolder(bitmapHolder);
        ByteStream byteStream = new ByteStream();
        if (webViews.map.containsKey(webViewId)) {
            disposeWebView(webViewId);
        }
        // All five puts use the same id, keeping the maps aligned for drawFrame and
        // disposeWebView.
        frames.map.put(webViewId, frameBuffer);
        bitmaps.map.put(webViewId, bitmapHolder);
        canvases.map.put(webViewId, canvasHolder);
        streams.map.put(webViewId, byteStream);
        webViews.map.put(webViewId, childWebView);
    }

    private void loadHtml(int webViewId, String html) {
        // Empty base and history URLs; the string is loaded as UTF-8 text/html.
        webViews.map.get(webViewId).loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }
    /**
     * The posts run on the UI thread in order, so the view exists before loadHtml looks it up.
     * disposeId is disposed only when it is zero or more.
     */
    public void renderHtml(final String html, final int webViewId, final int disposeId, final boolean ignoredBoolean, final int width, final int height) {
        try {
            activity.runOnUiThread(() -> createWebView(webViewId, width, height));
            activity.runOnUiThread(() -> loadHtml(webViewId, html));
            if (disposeId >= 0) {
                activity.runOnUiThread(() -> disposeWebView(disposeId));
            }
        } catch (Exception e) {
            // Only failures while posting are caught here; exceptions inside the posted work
            // happen later on the UI thread.
            Log.e("Zenreria Renderer1", e.toString());
        }
    }

    public final void captureFullScreen(final int webViewId) {
        try {
            // This try catches only scheduling errors, not ones raised later inside drawFrame.
            ThreadHelper.postDelayed(webViewId, () -> drawFrame(webViewId));
        } catch (Exception e) {
            Log.e("Zenreria Renderer2", e.toString());
        }
    }
}
