/*
 * Single-method callback, so a lambda fits; frame.data holds JPEG bytes.
 */
package com.zenreria.td.webview_plugin;

/**
 * Implemented by Unity; receives each frame with its WebView id.
 */
public interface FrameListener {
    void onFrameUpdate(FrameBuffer frame, int webViewId);
}
