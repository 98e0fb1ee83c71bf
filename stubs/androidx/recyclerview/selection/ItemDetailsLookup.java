// Stand-in for androidx recyclerview-selection's ItemDetailsLookup, which isn't served by the Maven
// registry. Only the members the app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Tells which item, if any, lies under a touch event.
 */
public abstract class ItemDetailsLookup<K> {

    /** @return the details of the item under e, or null when no selectable item is there. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * Position and selection key of one item.
     */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
