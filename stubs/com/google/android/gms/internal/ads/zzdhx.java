package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native-ad engine (the SDK can't be had here).
 */
public class zzdhx {
    public zzcfi h;

    public zzfip zzf(String name, boolean flag) {
        return null;
    }

    public void zzD(String name) {
    }
}
