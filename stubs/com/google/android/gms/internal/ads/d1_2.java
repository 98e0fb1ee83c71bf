// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public final class d1_2 {
    /** Reads a pack's system clock reference; here none is found. */
    public static long b(zzfb buffer) {
        return -9223372036854775807L;
    }
}
