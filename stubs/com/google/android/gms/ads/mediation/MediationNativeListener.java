// Stand-in for play-services-ads' MediationNativeListener, play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationNativeListener {
    void onAdFailedToLoad(Object adapter, AdError adError);

    void onAdFailedToLoad(Object adapter, int errorCode);

    void onAdClicked(Object adapter);

    void onAdLeftApplication(Object adapter);

    void onAdOpened(Object adapter);

    void onAdLoaded(Object adapter, UnifiedNativeAdMapper mapper);

    void onAdImpression(Object adapter);

    void onAdClosed(Object adapter);
}
