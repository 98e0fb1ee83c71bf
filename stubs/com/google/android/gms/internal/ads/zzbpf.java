package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * Stand-in for the ads SDK's internal mediation adapter wrapper (the SDK can't be had here).
 */
public class zzbpf {

    public Object c;
    public UnifiedNativeAdMapper i;
    public com.google.android.gms.ads.mediation.MediationAppOpenAd l;
}
