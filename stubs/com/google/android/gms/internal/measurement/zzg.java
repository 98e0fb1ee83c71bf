package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Firebase measurement's internal scope (the SDK can't be had here).
 */
public class zzg {
    public void zze(String name, zzap value) {
    }


    public zzg zza() {
        return new zzg();
    }

    public void zzf(String name, zzap value) {
    }
}
