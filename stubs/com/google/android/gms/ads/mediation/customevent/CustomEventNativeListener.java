// Stand-in for play-services-ads' CustomEventNativeListener, play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener {
    void onAdFailedToLoad(AdError adError);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdLoaded(UnifiedNativeAdMapper mapper);

    void onAdImpression();

    void onAdClosed();
}
