// Stand-in for AppLovin's MaxAdViewAdListener, which isn't served. The stand-in view never calls it.
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
