package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal future callback (the SDK can't be had here).
 */
public interface zzfya {

    void zza(Throwable throwable);

    void zzb(Object result);
}
