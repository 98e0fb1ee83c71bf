package com.google.android.gms.ads.mediation;

/**
 * Stand-in for play-services-ads' UnifiedNativeAdMapper (the ads SDK can't be had here).
 */
public class UnifiedNativeAdMapper {
}
