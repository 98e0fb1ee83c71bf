// Stand-in for AppLovin's MaxAdView, which isn't served. No ad is ever shown.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner view; its lifecycle calls do nothing.
 */
public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(com.applovin.mediation.MaxAdViewAdListener listener) {
    }

    /** Requests nothing; no ad is shown and the listener is not called. */
    public void loadAd() {
    }

    public void destroy() {
    }

    public void stopAutoRefresh() {
    }

    public void startAutoRefresh() {
    }
}
