/*
 * Holds the shared ReflectionFactory, chosen once in the static initializer: a full implementation
 * loaded by class name when present, else the base factory. createClassReference wraps a Java
 * class in a new ClassReference on every call.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory impl = null;
        try {
            impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {}
        // Any caught failure leaves impl null, so the base factory is used.
        if (impl == null) {
            impl = new ReflectionFactory();
        }
        factory = impl;
    }

    public static ClassReference createClassReference(Class cls) {
        factory.getClass();
        return new ClassReference(cls);
    }

   

}
