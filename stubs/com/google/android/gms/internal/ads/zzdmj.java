package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native media-view holder (the SDK can't be had here).
 */
public class zzdmj {

    public zzdhx f;
}
