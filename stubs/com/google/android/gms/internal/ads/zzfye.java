package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import app.futures.PendingFuture;

/**
 * Stand-in for the ads SDK's internal futures helper (the SDK can't be had here); every future is
 * an already finished one.
 */
public final class zzfye {

    private zzfye() {
    }

    public static PendingFuture zzh(Object value) {
        return new PendingFuture() {
        };
    }

    public static PendingFuture zzf(PendingFuture future, Class<? extends Throwable> type, Object fallback, Executor executor) {
        return future;
    }

    public static PendingFuture zzn(PendingFuture future, Object function, Executor executor) {
        return future;
    }

    public static void zzr(PendingFuture future, zzfya callback, Executor executor) {
    }
}
