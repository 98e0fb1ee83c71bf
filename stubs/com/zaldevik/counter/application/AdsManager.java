package com.zaldevik.counter.application;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ads SDK (its banner and interstitial services can't be had here): no ad is
 * loaded or shown; it only counts the interstitials asked for.
 */
public class AdsManager {

    /** The SDK session whose lifecycle the screens follow. */
    public static class Ads {
        public boolean resumed;

        public void resume() {
            resumed = true;
        }
    }

    public final Ads ads = new Ads();

    public int interstitialRequests;

    public void showInterstitial(Activity activity) {
        interstitialRequests++;
        Log.d("Counter:Ads", "interstitial requested by " + activity.getLocalClassName());
    }
}
