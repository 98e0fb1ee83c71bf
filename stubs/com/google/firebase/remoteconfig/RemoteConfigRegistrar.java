// Stand-in for Firebase Remote Config's component registrar (Firebase is not available).
package com.google.firebase.remoteconfig;

import components.ComponentContainer;
import components.ComponentKey;

public final class RemoteConfigRegistrar {
    public static Object a(ComponentKey key, ComponentContainer container) {
        return null;
    }
}
