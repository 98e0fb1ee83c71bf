package com.android.billingclient.api;

import app.bridge.BridgeCallback;

/**
 * Stand-in for Play Billing's internal purchases broadcast receiver (billing can't be had here):
 * it receives nothing.
 */
public class x {

    public x(Object manager, p_2 condition, BridgeCallback action) {
    }
}
