package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * Stand-in for the ads SDK's internal native-ad mapper wrapper (the SDK can't be had here).
 */
public class zzbpk {

    public zzbpk(UnifiedNativeAdMapper mapper) {
    }
}
