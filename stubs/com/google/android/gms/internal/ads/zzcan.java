package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads SDK's internal executors (the SDK can't be had here).
 */
public final class zzcan {

    public static final Executor zze = Runnable::run;

    private zzcan() {
    }
}
