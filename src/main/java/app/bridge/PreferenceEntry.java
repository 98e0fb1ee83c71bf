/*
 * Holds an immutable pair of a string key and a nullable Long value, with value-based equality,
 * hashing and a readable string form.
 */
package app.bridge;

public final class PreferenceEntry {
    public final String key;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Equal only to another PreferenceEntry whose key and value both match, with two nulls
     * counting as a match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry preferenceEntry = (PreferenceEntry) obj;
        String otherKey = preferenceEntry.key;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, otherKey)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, preferenceEntry.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal entries hash alike: 31 times the key hash plus the value hash, a null key or
        // value counting 0. For example, hashes 2 and 5 give 67.
        int hashCode = (this.key == null ? 0 : this.key.hashCode()) * 31;
        Long value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }

    /**
     * May be null; equals, hashCode and toString all handle that case.
     */
    public final Long value;


}
