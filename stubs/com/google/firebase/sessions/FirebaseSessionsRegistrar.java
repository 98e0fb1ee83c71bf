// Stand-in for Firebase's FirebaseSessionsRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.sessions;

import components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
