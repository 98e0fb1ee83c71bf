// Stand-in for Firebase's AbtRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.abt.component;

import components.ComponentContainer;

public final class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
