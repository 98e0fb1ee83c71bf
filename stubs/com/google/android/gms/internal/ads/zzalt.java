package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal network error listener (the SDK can't be had here).
 */
public interface zzalt {

    void zza(zzaly error);
}
