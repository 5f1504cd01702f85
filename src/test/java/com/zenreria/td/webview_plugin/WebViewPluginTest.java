/*
 * Drives WebViewPlugin through the calls Unity makes and observes it through the listeners Unity
 * would register, plus the renderer's five per-id maps. Setup gives UnityPlayer an Activity,
 * records each frame with its id and each script result as id:result, and then starts the
 * renderer. The main looper is paused, so posted work runs only when a test advances its clock,
 * and each test advances it just far enough for the step it checks.
 */
package com.zenreria.td.webview_plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.webkit.WebView;

import app.webview.render.WebViewRenderer;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives WebViewPlugin as Unity does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    private final WebViewPlugin plugin = new WebViewPlugin();
    private final List<byte[]> frames = new ArrayList<>();
    private final List<Integer> frameIds = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.setFrameListener((frame, id) -> {
            frames.add(frame.data);
            frameIds.add(id);
        });
        // Storing id:result lets one assertion check both the value and its view, for example 5:2.
        plugin.setJsCallback((result, id) -> results.add(id + ":" + result));
        plugin.initRenderer(1);
    }

    private WebView view(int id) {
        return plugin.renderer.webViews.map.get(id);
    }

    /**
     * Counts how many of the five maps hold the id: 5 after a render and 0 after disposal.
     */
    private int entries(int id) {
        WebViewRenderer r = plugin.renderer;
        return (int) Stream.of(r.webViews.map, r.bitmaps.map, r.canvases.map, r.streams.map, r.frames.map)
                .filter(map -> map.containsKey(id)).count();
    }

    /**
     * Runs every task due within the given time; a task posted for later stays queued.
     */
    private static void runLooper(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rendersAndCapturesAFrameOfTheViewSize() {
        plugin.renderPage("<p>hi</p>", 7, -1, false, 300, 250);
        plugin.fullScreenShot(7);
        // The capture is queued on the main looper, so no frame exists until the looper runs; a
        // few milliseconds are enough.
        runLooper(7);
        assertEquals(List.of(7), frameIds);
        // Decoding the bytes shows a real image sized to the 300 by 250 given to renderPage.
        Bitmap bitmap = BitmapFactory.decodeByteArray(frames.get(0), 0, frames.get(0).length);
        assertEquals(300, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        assertEquals("<p>hi</p>", shadowOf(view(7)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void resetRendererStartsAnEmptyRendererOnTheCurrentActivity() {
        plugin.renderPage("", 1, -1, false, 10, 10);
        // Reset drops every view, so id 1 is gone, and the new renderer takes the current
        // Activity.
        plugin.resetRenderer();
        assertNull(view(1));
        assertSame(UnityPlayer.currentActivity, plugin.renderer.activity);
    }

    @Test
    public void renderPageDisposesTheGivenIdOnlyWhenZeroOrMore() {
        plugin.renderPage("", 0, -1, false, 10, 10);
        plugin.renderPage("", 2, -1, false, 10, 10);
        assertEquals(5, entries(0));
        // Rendering id 3 with 0 as the dispose id clears id 0 and leaves id 2, so 0 counts as a
        // real id while -1 disposes nothing.
        plugin.renderPage("", 3, 0, false, 10, 10);
        assertEquals(0, entries(0));
        assertEquals(5, entries(2));
    }

    @Test
    public void postRenderAndCaptureDelayedRunAfter100Millis() {
        // Nothing happens at 99 ms; one more millisecond creates the view, with layout width 30
        // and height 20.
        plugin.postRender("<p>late</p>", 4, false, 30, 20);
        runLooper(99);
        assertNull(view(4));
        runLooper(1);
        assertEquals(30, view(4).getLayoutParams().width);
        assertEquals(20, view(4).getLayoutParams().height);
        plugin.captureDelayed(4);
        // The delayed capture fires between 100 and 104 ms after the call.
        runLooper(99);
        assertTrue(frames.isEmpty());
        runLooper(5);
        assertEquals(List.of(4), frameIds);
        plugin.fullScreenShot(4);
        runLooper(4);
        // An immediate shot of the unchanged view gives the same bytes as the delayed one.
        assertArrayEquals(frames.get(0), frames.get(1));
    }

    @Test
    public void executeScriptResultReachesTheJsCallback() {
        plugin.renderPage("", 5, -1, false, 10, 10);
        plugin.executeScript("1+1", 5);
        assertEquals("1+1", shadowOf(view(5)).getLastEvaluatedJavascript());
        // The shadow does not run scripts, so the test feeds the result through the registered
        // callback, and it must arrive tagged with id 5.
        shadowOf(view(5)).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        assertEquals(List.of("5:2"), results);
    }

    @Test
    public void extractHtmlReachesTheJsCallbackThroughHtmlout() {
        plugin.renderPage("", 3, -1, false, 10, 10);
        ((JsResultCallback) shadowOf(view(3)).getJavascriptInterface("HTMLOUT")).processHTML("<html>x</html>");
        assertEquals(List.of("3:<html>x</html>"), results);
        plugin.extractHtml(3);
        assertTrue(shadowOf(view(3)).getLastEvaluatedJavascript().contains("window.HTMLOUT.processHTML("));
    }

    @Test
    public void userAgentReachesTheJsCallbackAndTheUserAgentListener() {
        List<String> agents = new ArrayList<>();
        plugin.setUserAgentListener(agents::add);
        // Returns the default agent of a new WebView, even though no view 6 was rendered, and also
        // reports it as 6:agent.
        String userAgent = plugin.getUserAgent(6);
        assertEquals(new WebView(UnityPlayer.currentActivity).getSettings().getUserAgentString(), userAgent);
        assertEquals(List.of("6:" + userAgent), results);
        plugin.fetchUserAgent();
        assertEquals(List.of(userAgent), agents);
    }

    @Test
    public void clearHistory2AndClearAllDataReachTheView() {
        plugin.renderPage("", 8, -1, false, 10, 10);
        plugin.renderPage("", 9, -1, false, 10, 10);
        // clearHistory2 clears history only, while clearAllData also clears the cache and form
        // data.
        plugin.clearHistory2(8);
        plugin.clearAllData(9);
        assertTrue(shadowOf(view(8)).wasClearHistoryCalled());
        assertFalse(shadowOf(view(8)).wasClearCacheCalled());
        assertTrue(shadowOf(view(9)).wasClearHistoryCalled());
        assertTrue(shadowOf(view(9)).wasClearCacheCalled());
        assertTrue(shadowOf(view(9)).wasClearFormDataCalled());
    }

    @Test
    public void disposeWebViewDropsAllEntriesAndOnlyLogsForUnknownIds() {
        plugin.renderPage("", 1, -1, false, 10, 10);
        plugin.renderPage("", 2, -1, false, 10, 10);
        // The view is kept first because disposal removes it from the map, and the test still
        // checks destroy on it.
        WebView webView = view(1);
        plugin.disposeWebView(1);
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertEquals(0, entries(1));
        // An unknown id changes nothing, and id 2 keeps all five entries.
        plugin.disposeWebView(42);
        assertEquals(5, entries(2));
    }
}
