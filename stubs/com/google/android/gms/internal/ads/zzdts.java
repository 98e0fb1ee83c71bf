package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal ads SDK result (the SDK can't be had here).
 */
public class zzdts {

    public void zze() {
    }
}
