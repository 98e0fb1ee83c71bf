/*
 * Holds the pager screen's arguments in a map under the key "counterId". fromBundle always sets
 * that key, falling back to -1 when the bundle lacks it. Equality, hashing and text all go through
 * getCounterId, so two instances made this way are equal exactly when their ids match.
 */
package app.pager;

import android.os.Bundle;

import java.util.HashMap;

public final class PagerFragmentArgs {
    public final HashMap values = new HashMap();

    public static PagerFragmentArgs fromBundle(Bundle bundle) {
        PagerFragmentArgs pagerFragmentArgs = new PagerFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(PagerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("counterId")) {
            pagerFragmentArgs.values.put("counterId", Long.valueOf(bundle.getLong("counterId")));
        } else {
            pagerFragmentArgs.values.put("counterId", -1L);
        }
        return pagerFragmentArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PagerFragmentArgs.class != obj.getClass()) {
            return false;
        }
        PagerFragmentArgs other = (PagerFragmentArgs) obj;
        if (this.values.containsKey("counterId") != other.values.containsKey("counterId") || this.getCounterId() != other.getCounterId()) {
            return false;
        }
        return true;
    }

    /**
     * Requires "counterId" in the map. An instance made with the bare constructor has none, and
     * unboxing then throws NullPointerException.
     */
    public final long getCounterId() {
        return ((Long) this.values.get("counterId")).longValue();
    }

    @Override
    public final int hashCode() {
        long counterId = this.getCounterId();
        // Folds the long into an int the way Long.hashCode does, then adds it to 31. For example,
        // id -1 folds to 0, which gives a hash of 31.
        return 31 + ((int) (counterId ^ (counterId >>> 32)));
    }

    @Override
    public final String toString() {
        return "PagerFragmentArgs{counterId=" + getCounterId() + "}";
    }
}
