/*
 * Base for callable references. It stores the bound receiver, owning class, name, JVM signature
 * and top-level flag, all fixed at construction. It also keeps a transient slot for a reflected
 * form, which subclasses supply through computeReflected. getOwnerKotlinClass turns the owner into
 * a class object, wrapping top-level owners directly and others through Reflection.
 */
package kotlin.reflect.internal;

import callables.KCallable;

import java.io.Serializable;

public abstract class CallableReferenceBase implements KCallable, Serializable {

    public final Object receiver;

    public final Class owner;

    public final String name;

    public final String signature;

    public final boolean isTopLevel;

    /**
     * Transient, so it is not serialized and is null again after deserialization.
     */
    public transient KCallable reflected;



    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }


    public KClass getOwnerKotlinClass() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        }
        if (this.isTopLevel) {
            // Reading factory forces Reflection's static initializer to run; the value itself is
            // discarded.
            Reflection.factory.getClass();
            return new JavaClassReference(ownerClass);
        }
        return Reflection.createClassReference(ownerClass);
    }

    public abstract KCallable computeReflected();

}
