package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

/**
 * Stand-in for the ads SDK's internal native media-view delegate (the SDK can't be had here).
 */
public interface zzbej {

    JSONObject zza();

    JSONObject zzb();

    void zzc();

    void zzd(MotionEvent motionEvent);
}
