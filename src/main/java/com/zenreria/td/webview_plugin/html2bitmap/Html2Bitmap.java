package com.zenreria.td.webview_plugin.html2bitmap;

/**
 * Created by fullScreenShot, which uses nothing more of it.
 */
public class Html2Bitmap {
}
