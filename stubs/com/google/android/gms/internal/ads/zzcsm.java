package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal ads SDK runnable (the SDK can't be had here).
 */
public class zzcsm implements Runnable {

    public zzcsm(zzfya callback) {
    }

    @Override
    public void run() {
    }
}
