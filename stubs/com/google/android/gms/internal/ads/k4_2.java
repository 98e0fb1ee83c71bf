package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native-ad callback (the SDK can't be had here).
 */
public class k4_2 {

    public k4_2(zzbol listener) {
    }
}
