/*
 * Unbound reference, built with NO_RECEIVER and flags 0, to a dataStore property owned by
 * DataStoreProvider. Its computeReflected returns itself, so reading the value through getValue
 * ends in invokeGetter, which throws instead of returning data.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.CallableReference;
import callables.KCallable;
import callables.KProperty;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import settings.DataStoreProvider;

public final class DataStorePropertyReference extends PropertyReferenceBase implements KProperty {

    public DataStorePropertyReference() {
        super(CallableReference.NO_RECEIVER, DataStoreProvider.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    
    public KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    
    public Object getValue(Object thisRef, Object property) {
        invokeGetter();
        throw null;
    }

    public void invokeGetter() {
        // A synthetic reference is rejected before any reflected lookup is attempted.
        if (this.isSynthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        } else {
            // getReflected computes and caches computeReflected on first use.
            KCallable reflected = getReflected();
            // computeReflected returns this, so KotlinReflectionNotSupportedError is always thrown.
            if (reflected == this) {
                throw new KotlinReflectionNotSupportedError();
            } else {
                ((DataStorePropertyReference) reflected).invokeGetter();
            }
        }
    }

   

}
