// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): a weak holder of an ad session's web view. Only the members the app's code calls.
package app.webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    private WeakReference<WebView> webView = new WeakReference<>(null);

    public WebView getWebView() {
        return webView.get();
    }
}
