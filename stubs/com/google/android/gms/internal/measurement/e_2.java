package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an internal function of Firebase measurement (the SDK can't be had here).
 */
public interface e_2 {

    zzg c(zzap value);
}
