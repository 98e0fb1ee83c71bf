// Stand-in for the ads SDK's internal service locator, play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzo() {
        return INSTANCE;
    }

    /** Reports an exception to the SDK; here nothing is reported. */
    public void zzu(Throwable throwable, String context) {
    }
}
