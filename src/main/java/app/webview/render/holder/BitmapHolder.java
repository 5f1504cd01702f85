/*
 * Mutable bitmap slot; set it before building a CanvasHolder from it.
 */
package app.webview.render.holder;

import android.graphics.Bitmap;

/**
 * The bitmap one view is drawn into.
 */
public class BitmapHolder {
    public Bitmap bitmap;
}
