package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Simple class to hold weak references to a WebView.
 */
public class WebViewRef extends WeakReference<WebView> {

    /**
     * Constructs a new WeakReference that refers to the given <code>webview</code>.
     *
     * @param webview to create WeakReference for
     */
    public WebViewRef(WebView webview) {
        // Does not keep the WebView alive; get() returns null after collection.
        super(webview);
    }
}
