// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here): the copied ExoPlayer's unseekable seek map. Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public class zzabz implements zzaca {
    public zzabz(long durationUs, long startPosition) {
    }
}
