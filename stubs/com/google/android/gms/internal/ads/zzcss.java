package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for an internal ads SDK service (the SDK can't be had here).
 */
public class zzcss {

    public Executor a = Runnable::run;
}
