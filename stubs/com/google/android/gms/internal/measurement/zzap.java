package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an internal value of Firebase measurement (the SDK can't be had here).
 */
public class zzap {
}
