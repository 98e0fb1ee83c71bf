package com.google.android.gms.internal.ads;

import app.futures.PendingFuture;

/**
 * Stand-in for an internal ads SDK chaining function (the SDK can't be had here).
 */
public class zzcso {

    public zzcso(zzcss service, zzfya callback, PendingFuture next) {
    }
}
