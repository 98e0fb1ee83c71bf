// Stand-in for play-services-ads' MobileAds, which isn't served. Nothing is started.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Starts nothing; the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
