// Stand-in for the AdMob mediation adapter for AdColony (not to be had here). Only the members the app's code calls.
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";

    private static final com.adcolony.sdk.AdColonyAppOptions APP_OPTIONS = new com.adcolony.sdk.AdColonyAppOptions();

    public static com.adcolony.sdk.AdColonyAppOptions getAppOptions() {
        return APP_OPTIONS;
    }

        public static AdError createAdapterError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.adcolony");
    }
}
