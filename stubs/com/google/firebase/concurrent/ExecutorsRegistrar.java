// Stand-in for Firebase's ExecutorsRegistrar (Firebase is not available). Only the members the app's code calls.
package com.google.firebase.concurrent;

import components.LazyValue;

public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue();
    public static final LazyValue b = new LazyValue();
    public static final LazyValue c = new LazyValue();
}
