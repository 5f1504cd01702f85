/*
 * Maps each view id to the ByteStream collecting its JPEG bytes.
 */
package app.webview.render.holder;

import java.util.HashMap;

/**
 * Each view's ByteStream under its id.
 */
public class StreamStore {
    public HashMap<Integer, ByteStream> map = new HashMap<>();
}
