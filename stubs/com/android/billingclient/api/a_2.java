package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing internal class (billing can't be had here).
 */
public class a_2 {
}
