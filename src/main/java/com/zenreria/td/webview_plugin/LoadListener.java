package com.zenreria.td.webview_plugin;

/**
 * Implemented by Unity; the plug-in keeps no reference to it.
 */
public interface LoadListener {
}
