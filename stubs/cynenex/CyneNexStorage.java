package cynenex;

import android.content.Context;

/**
 * Stand-in for Play Core's internal SplitCompat split emulation (not public API of
 * feature-delivery): no split is emulated.
 */
public final class CyneNexStorage {

    private CyneNexStorage() {
    }

    public static boolean emulateSplits(Context context, boolean emulate) {
        return false;
    }

    /** The split storage (SplitCompat's storage); cleanup has no split files to remove here. */
    public final Store store = new Store();

    public static final class Store {
        public void cleanup() {
        }
    }
}
