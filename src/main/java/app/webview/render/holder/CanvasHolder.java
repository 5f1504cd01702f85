/*
 * Canvas bound at construction to the holder's current bitmap; later replacing that bitmap does
 * not rebind it.
 */
package app.webview.render.holder;

import android.graphics.Canvas;

/**
 * A canvas that draws into the holder's bitmap.
 */
public class CanvasHolder extends Canvas {
    public CanvasHolder(BitmapHolder holder) {
        super(holder.bitmap);
    }
}
