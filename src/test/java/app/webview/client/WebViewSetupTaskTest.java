/*
 * Runs WebViewSetupTask on a session built from a real Robolectric Activity and checks what it
 * writes back: the client passed in, a CaptureChromeClient on the new WebView, and the text zoom,
 * with a null zoom leaving the WebView's default of 100.
 */
package app.webview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewSetupTaskTest {
    private final CaptureClient client = new CaptureClient() {
    };

    /**
     * Builds a new Activity and session on every call, so the two runs in the test share no
     * WebView.
     */
    private CaptureSession run(Integer textZoom) {
        CaptureSession session = new CaptureSession();
        session.context = Robolectric.buildActivity(Activity.class).setup().get();
        session.textZoom = textZoom;
        new WebViewSetupTask(session, client).run();
        return session;
    }

    @Test
    public void configuresTheSessionsWebView() {
        CaptureSession session = run(150);
        assertSame(client, session.chromeClient);
        assertEquals(150, session.webView.getSettings().getTextZoom());
        assertTrue(shadowOf(session.webView).getWebChromeClient() instanceof CaptureChromeClient);
        assertEquals(100, run(null).webView.getSettings().getTextZoom());
    }
}
