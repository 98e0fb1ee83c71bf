// Stand-in for Firebase's FirebaseDynamicLinkRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.dynamiclinks.internal;

import components.ComponentContainer;

public final class FirebaseDynamicLinkRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
