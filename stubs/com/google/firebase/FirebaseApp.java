package com.google.firebase;

/**
 * Stand-in for Firebase Common's FirebaseApp (Firebase can't be had here). No component is
 * registered, so {@link #get(Class)} answers null.
 */
public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return null;
    }
}
