package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal ads SDK runnable (the SDK can't be had here).
 */
public class zzcsp implements Runnable {

    public zzcsp(zzcss service) {
    }

    @Override
    public void run() {
    }
}
