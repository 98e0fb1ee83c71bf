package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal ads SDK failure function (the SDK can't be had here).
 */
public class zzcsn {

    public zzcsn(zzfya callback) {
    }
}
