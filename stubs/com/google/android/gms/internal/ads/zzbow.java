package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal mediation ad callback (the SDK can't be had here).
 */
public class zzbow {

    public zzbow(zzbol listener) {
    }
}
