/*
 * Maps each view id to its BitmapHolder, one of five per-id maps.
 */
package app.webview.render.holder;

import java.util.HashMap;

/**
 * Each view's BitmapHolder under its id.
 */
public class BitmapStore {
    public HashMap<Integer, BitmapHolder> map = new HashMap<>();
}
