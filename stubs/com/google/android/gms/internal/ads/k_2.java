// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public final class k_2 {
    /** Reads a big-endian int at position. */
    public static int a(int position, byte[] data) {
        return ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16)
                | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
    }
}
