/*
 * Maps each view id to the FrameBuffer with its latest JPEG; disposal removes that entry.
 */
package app.webview.render.holder;

import com.zenreria.td.webview_plugin.FrameBuffer;

import java.util.HashMap;

/**
 * Each view's FrameBuffer under its id.
 */
public class FrameStore {
    public HashMap<Integer, FrameBuffer> map = new HashMap<>();
}
