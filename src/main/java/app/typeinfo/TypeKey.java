/*
 * Hash key for a reflective Type, built on Gson's type helpers. The type is canonicalized once,
 * its raw class is derived, and its hash is cached, so structurally equal generic types compare
 * equal through $Gson$Types.equals and share a hash. A null type is rejected with a
 * NullPointerException at construction.
 */
package app.typeinfo;

import java.util.Objects;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

public final class TypeKey {

    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeKey(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof TypeKey &&
                $Gson$Types.equals(this.type, ((TypeKey) object).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
