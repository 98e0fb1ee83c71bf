// Stand-in for kotlin.jvm.internal.ClassReference, typed to the KClass stand-in of this package.
package kotlin.reflect.internal;

public final class ClassReference implements KClass {
    public final Class jClass;

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJavaClass() {
        return this.jClass;
    }

    /**
     * Unlike Kotlin, int and Integer references are unequal here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ClassReference && this.jClass.equals(((ClassReference) obj).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
}
