/*
 * Maps each view id to its CanvasHolder, keyed like the other maps.
 */
package app.webview.render.holder;

import java.util.HashMap;

/**
 * Each view's CanvasHolder under its id.
 */
public class CanvasStore {
    public HashMap<Integer, CanvasHolder> map = new HashMap<>();
}
