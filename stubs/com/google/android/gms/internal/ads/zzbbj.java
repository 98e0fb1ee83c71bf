// Stand-in for the ads SDK's flag type (play-services-ads can't be had here).
package com.google.android.gms.internal.ads;

public class zzbbj {
    public final Object defaultValue;

    public zzbbj(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
