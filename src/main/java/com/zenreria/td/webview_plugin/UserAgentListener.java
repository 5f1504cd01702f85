/*
 * Single-method callback, so a lambda or a method reference such as agents::add fits.
 */
package com.zenreria.td.webview_plugin;

/**
 * Implemented by Unity; receives the user agent from fetchUserAgent.
 */
public interface UserAgentListener {
    void onUserAgentStringReceived(String userAgent);
}
