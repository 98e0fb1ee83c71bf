package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (billing can't be had here); only the constants the
 * app's library copies read.
 */
public final class v_2 {

    /** Result of a timed-out billing service call. */
    public static final v_2 k = new v_2();
}
