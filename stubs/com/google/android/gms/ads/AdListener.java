// Stand-in for play-services-ads' AdListener, which isn't served. The stand-in views never call it.
package com.google.android.gms.ads;

/**
 * Callbacks of a banner; all do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
