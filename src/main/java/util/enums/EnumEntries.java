/*
 * Presents an enum array as a read-only list whose size is the array length. contains, indexOf and
 * lastIndexOf use the constant's ordinal as the array index and then check identity, so each
 * lookup is a single slot read.
 */
package util.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

import java.io.Serializable;


public final class EnumEntries extends AbstractList implements Serializable {
    public final Enum[] entries;

    public EnumEntries(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null and non-enum objects are never members.
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        // getOrNull gives null for an out-of-range ordinal, so e.g. a constant with ordinal 5 in a
        // three-entry list is not found.
        return ArraysKt.getOrNull(this.entries, element.ordinal()) == element;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] values = this.entries;
        int length = values.length;
        // Any index outside 0 to length − 1 throws, with both the index and the size in the
        // message.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return values[index];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) obj).ordinal();
        // Returns the ordinal only when that slot holds this exact object.
        return ArraysKt.getOrNull(this.entries, ordinal) != obj ? -1 : ordinal;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        // Only the ordinal slot is ever checked, so the last index equals the first.
        return indexOf(obj);
    }
}
