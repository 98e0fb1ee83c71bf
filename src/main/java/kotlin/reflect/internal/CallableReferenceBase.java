package kotlin.reflect.internal;

import callables.KCallable;

import java.io.Serializable;

/**
 * Shared state for a callable reference: the bound receiver, the declaring class, and the name and
 * JVM signature.
 */
public abstract class CallableReferenceBase implements KCallable, Serializable {

    public final Object receiver;

    public final Class owner;

    public final String name;

    public final String signature;

    public final boolean isTopLevel;

    /**
     * Transient, so the cached form is not serialized and is left null after deserialization.
     */
    public transient KCallable reflected;



    public CallableReferenceBase(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.owner = cls;
        this.name = str;
        this.signature = str2;
        this.isTopLevel = z;
    }


    public KClass getOwnerKotlinClass() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        // A null owner yields null. Top-level owners are wrapped directly, and others go through
        // Reflection.createClassReference.
        if (this.isTopLevel) {
            Reflection.factory.getClass();
            return new JavaClassReference(cls);
        }
        return Reflection.createClassReference(cls);
    }

    public abstract KCallable computeReflected();

}
