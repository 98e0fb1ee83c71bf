package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Play Billing (the SDK can't be had here); only the member a
 * library copy in the app calls.
 */
public class zzfz {

    public Object zzc() {
        return null;
    }
}
