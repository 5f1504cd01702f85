/*
 * Manual run, not an assertion test: it reads an HTML file and a size from system properties and
 * renders the page as view 1 through the plugin, as Unity would. Each frame is written to
 * target/frames/<id>.jpg, and script results and user agents are printed. Each stage the plugin
 * posts gets one second of looper time before the next call, and the view is disposed at the end.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zenreria.td.webview_plugin.WebViewPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: mvn -B test -Dtest=UnityHostExample -Dhtml=FILE -Dwidth=W -Dheight=H
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // A missing property gives null, so Path.of or parseInt throws and the run fails before
        // anything renders.
        String html = Files.readString(Path.of(System.getProperty("html")));
        int width = Integer.parseInt(System.getProperty("width"));
        int height = Integer.parseInt(System.getProperty("height"));
        int id = 1;
        new File("target/frames").mkdirs();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewPlugin plugin = new WebViewPlugin();
        plugin.setFrameListener((frame, webViewId) -> {
            try {
                // FrameListener declares no checked exceptions, so a write failure is rethrown
                // unchecked and fails the run.
                Files.write(Path.of("target/frames/" + webViewId + ".jpg"), frame.data);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.out.println("frame " + webViewId + ": " + frame.data.length + " bytes");
        });
        plugin.setJsCallback((result, webViewId) -> System.out.println("js " + webViewId + ": " + result));
        plugin.setUserAgentListener(userAgent -> System.out.println("user agent: " + userAgent));
        plugin.initRenderer(0);
        plugin.renderPage(html, id, -1, false, width, height);
        // Lets the posted render finish before the capture is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        plugin.fullScreenShot(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("getUserAgent returned: " + plugin.getUserAgent(id));
        plugin.disposeWebView(id);
        // Prints 0 when view 1 was the only view.
        System.out.println("disposed " + id + ", views left: " + plugin.renderer.webViews.map.size());
    }
}
