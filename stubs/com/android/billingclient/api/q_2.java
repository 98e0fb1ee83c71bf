// Stand-in for Play Billing's QueryProductDetailsParams.Product (obfuscated; billing can't be had here). Only the members the app's code calls.
package com.android.billingclient.api;

public final class q_2 {
    public q_2(Object builder) {
    }
}
