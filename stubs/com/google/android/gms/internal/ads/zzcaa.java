package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's internal logger (the SDK can't be had here).
 */
public final class zzcaa {

    private zzcaa() {
    }

    public static void zze(String message) {
        Log.e("Ads", message);
    }

    public static void zzh(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void zzj(String message) {
        Log.w("Ads", message);
    }
}
