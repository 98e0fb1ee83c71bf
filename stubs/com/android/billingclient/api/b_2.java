package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's client implementation (billing can't be had here); only its logger
 * field. Nothing is logged.
 */
public class b_2 {

    public final Logger f = new Logger();

    /** Billing's internal event logger. */
    public static class Logger {

        public void send(Object record) {
        }
    }
}
