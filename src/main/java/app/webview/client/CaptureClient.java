package app.webview.client;

/**
 * Handed in by WebViewSetupTask's caller and kept in the session.
 */
public interface CaptureClient {
}
