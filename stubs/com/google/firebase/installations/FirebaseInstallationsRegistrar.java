// Stand-in for Firebase's FirebaseInstallationsRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.installations;

import components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
