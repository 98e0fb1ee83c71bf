// Stand-in for Firebase's TransportRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
