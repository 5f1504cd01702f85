package com.zenreria.td.webview_plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        plugin.setJsCallback((result, id) -> results.add(id + ":" + result));
        plugin.initRenderer(1);
    }

    private WebView view(int id) {
        return plugin.jsCallback.webViews.map.get(id);
    }

    private static void runLooper(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rendersAndCapturesAFrameOfTheViewSize() {
        plugin.renderPage("<p>hi</p>", 7, -1, false, 300, 250);
        plugin.fullScreenShot(7);
        runLooper(7);
        assertEquals(List.of(7), frameIds);
        Bitmap bitmap = BitmapFactory.decodeByteArray(frames.get(0), 0, frames.get(0).length);
        assertEquals(300, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        assertEquals("<p>hi</p>", shadowOf(view(7)).getLastLoadDataWithBaseURL().data);
    }
}
