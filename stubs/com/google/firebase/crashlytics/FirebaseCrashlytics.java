package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (Firebase can't be had here): nothing is recorded.
 */
public class FirebaseCrashlytics {

    public void recordException(Throwable throwable) {
    }
}
