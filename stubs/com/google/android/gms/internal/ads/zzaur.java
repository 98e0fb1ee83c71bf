package com.google.android.gms.internal.ads;

import android.app.Application;

/**
 * Stand-in for an internal activity-tracker callback of the ads SDK (the SDK can't be had here).
 */
public interface zzaur {

    void zza(Application.ActivityLifecycleCallbacks callbacks);
}
