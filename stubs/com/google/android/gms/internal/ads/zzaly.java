package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal network error (the SDK can't be had here).
 */
public class zzaly extends Exception {
}
