package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal ads SDK component (the SDK can't be had here).
 */
public class zzduy {

    public final Listener f = new Listener();

    /** Receives the component's string events. */
    public static class Listener {

        public void zzk(String value) {
        }
    }
}
