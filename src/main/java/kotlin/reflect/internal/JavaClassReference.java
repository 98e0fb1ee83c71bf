/*
 * KClass that wraps a non-null Java class and is compared and hashed by that class alone, so two
 * wrappers of String.class are equal.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.Intrinsics;

public final class JavaClassReference implements KClass {

    public final Class jClass;

    public JavaClassReference(Class jClass) {
        // A null class fails here, before the field is set.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }


    public Class getJavaClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        if ((obj instanceof JavaClassReference) && Intrinsics.areEqual(this.jClass, ((JavaClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        // For String.class this gives "class java.lang.String (Kotlin reflection is not
        // available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

}
