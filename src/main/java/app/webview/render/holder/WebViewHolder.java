/*
 * Maps each view id to its WebView; tests read views back here.
 */
package app.webview.render.holder;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Each view's WebView under its id.
 */
public class WebViewHolder {
    public HashMap<Integer, WebView> map = new HashMap<>();
}
