// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): an ad session with its web view holder. Only the members the app's code calls.
package app.adsession;

import app.webview.WebViewHolder;

public class AdSession {
    public WebViewHolder webViewHolder;
}
