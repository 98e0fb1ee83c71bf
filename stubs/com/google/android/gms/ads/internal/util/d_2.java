package com.google.android.gms.ads.internal.util;

/**
 * Stand-in for an internal result callback of the ads SDK (the SDK can't be had here).
 */
public interface d_2 {

    void zza(Object result);
}
