// Stand-in for the ads SDK's flag table (play-services-ads can't be had here).
package com.google.android.gms.internal.ads;

public class zzbbr {
    public static final zzbbj zzjl = new zzbbj("");
}
