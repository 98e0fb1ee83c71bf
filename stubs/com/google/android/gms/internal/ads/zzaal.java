// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public final class zzaal {
    public static final zzaal zza = new zzaal();

    public static zzaal zzd(long timestamp, long position) {
        return new zzaal();
    }

    public static zzaal zze(long position) {
        return new zzaal();
    }

    public static zzaal zzf(long timestamp, long position) {
        return new zzaal();
    }
}
