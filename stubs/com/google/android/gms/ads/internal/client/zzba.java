// Stand-in for the ads SDK's flag registry (play-services-ads can't be had here): every flag
// reads as its default value.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbj;

public class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object zzb(zzbbj flag) {
        return flag.defaultValue;
    }
}
