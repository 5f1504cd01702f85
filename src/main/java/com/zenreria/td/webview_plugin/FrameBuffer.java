/*
 * Holds one frame's JPEG bytes; after dispose, data is null.
 */
package com.zenreria.td.webview_plugin;

/**
 * One view's latest frame as JPEG bytes.
 */
public class FrameBuffer {
    public byte[] data;

    public FrameBuffer(byte[] data) {
        this.data = data;
    }

    public void dispose() {
        this.data = null;
    }
}
