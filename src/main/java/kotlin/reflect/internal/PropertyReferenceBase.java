/*
 * Base for property references that decodes a flags int into top-level and synthetic bits. It
 * lazily caches the reflected form and defines equality and hashing by owner, name and signature.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.Intrinsics;
import callables.KCallable;
import callables.KMutableProperty;

public abstract class PropertyReferenceBase extends CallableReferenceBase implements KMutableProperty {

    public final boolean isSynthetic;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 is top-level and bit 1 is synthetic; flags 3 sets both, and flags 2 sets only
        // synthetic.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.isSynthetic = (flags & 2) == 2;
    }


    public KCallable getReflected() {
        if (this.isSynthetic) {
            return this;
        }
        // Computed once and cached in the transient field; synthetic references skip this and
        // return themselves.
        if (this.reflected == null) {
            this.reflected = computeReflected();
        }
        return this.reflected;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReferenceBase) {
            PropertyReferenceBase other = (PropertyReferenceBase) obj;
            // Equal references share owner class, name, signature and receiver; the receiver is
            // left out of hashCode.
            if (getOwnerKotlinClass().equals(other.getOwnerKotlinClass()) && this.name.equals(other.name) && this.signature.equals(other.signature) && Intrinsics.areEqual(this.receiver, other.receiver)) {
                return true;
            }
        } else if (obj instanceof KMutableProperty) {
            return obj.equals(getReflected());
        }
        return false;
    }

    public int hashCode() {
        // With owner hash 1, name hash 2 and signature hash 3: (31 + 2) * 31 + 3 = 1026.
        int ownerHash = getOwnerKotlinClass().hashCode() * 31;
        int nameHash = (ownerHash + this.name.hashCode()) * 31;
        return this.signature.hashCode() + nameHash;
    }

    public String toString() {
        KCallable reflected = getReflected();
        // A distinct reflected form supplies its own text; otherwise the name is shown with a
        // fallback note.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + this.name + " (Kotlin reflection is not available)";
    }

}
