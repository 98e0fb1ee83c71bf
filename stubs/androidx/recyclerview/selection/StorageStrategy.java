// Stand-in for androidx recyclerview-selection's StorageStrategy, which isn't served by the Maven
// registry. Only the members the app calls.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a selection into a Bundle and reads it back.
 */
public abstract class StorageStrategy<K> {
    private final Class<K> mType;

    StorageStrategy(Class<K> type) {
        mType = type;
    }

    /** @return the keys saved in state, or null when nothing was saved. */
    abstract List<K> readKeys(Bundle state, String key);

    abstract void writeKeys(Bundle state, String key, Iterable<K> keys);

    /** Stores Long keys, such as stable ids, as a long[]. */
    public static StorageStrategy<Long> createLongStorage() {
        return new LongStorage();
    }

    private static final class LongStorage extends StorageStrategy<Long> {
        LongStorage() {
            super(Long.class);
        }

        @Override
        List<Long> readKeys(Bundle state, String key) {
            long[] values = state.getLongArray(key);
            if (values == null) {
                return null;
            }
            List<Long> keys = new ArrayList<>(values.length);
            for (long value : values) {
                keys.add(value);
            }
            return keys;
        }

        @Override
        void writeKeys(Bundle state, String key, Iterable<Long> keys) {
            List<Long> list = new ArrayList<>();
            for (Long k : keys) {
                list.add(k);
            }
            long[] values = new long[list.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = list.get(i);
            }
            state.putLongArray(key, values);
        }
    }
}
