package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (Firebase can't be had here): nothing is sent.
 */
public final class FirebaseAnalytics {

    private static volatile FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
    }
}
