// Stand-in for AdColony's entry class, the AdColony SDK (it can't be had here); no ad is ever requested. Only the members the app's code calls.
package com.adcolony.sdk;

public final class AdColony {
    private AdColony() {
    }

    public static boolean setRewardListener(Object listener) {
        return false;
    }

    /** No ad is requested; answers false. */
    public static boolean requestInterstitial(String zoneId, Object listener, AdColonyAdOptions options) {
        return false;
    }
}
