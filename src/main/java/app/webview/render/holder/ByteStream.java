package app.webview.render.holder;

import java.io.ByteArrayOutputStream;

/**
 * Collects one view's encoded JPEG bytes.
 */
public class ByteStream extends ByteArrayOutputStream {
}
