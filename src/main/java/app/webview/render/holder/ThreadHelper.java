/*
 * Keeps one static main-looper Handler; init must run before postDelayed, whose delay comes first,
 * unlike Handler.postDelayed.
 */
package app.webview.render.holder;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks on the main thread.
 */
public class ThreadHelper {
    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void postDelayed(int delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
