// Stand-in for androidx recyclerview-selection's SelectionTracker (with its Builder,
// SelectionObserver and SelectionPredicate), which isn't served by the Maven registry. Only the
// members the app calls. Unlike the library it installs no touch or band gestures: the rows' own
// click listeners select and deselect.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the selected keys, tells its observers of every change and saves the selection across
 * configuration changes.
 */
public abstract class SelectionTracker<K> {

    /** Payload given to notifyItemChanged when only the selection state of an item changed. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    /** @return true when something was selected before. */
    public abstract boolean clearSelection();

    /** @return true when the selection changed. */
    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** Makes a provisional (band or range) selection permanent. */
    public abstract void mergeProvisionalSelection();

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    /**
     * Told of each selection change.
     */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /**
     * Decides which items may be selected.
     */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /**
     * Builds a tracker bound to a RecyclerView and its adapter.
     */
    public static final class Builder<K> {
        final String mSelectionId;
        final RecyclerView mRecyclerView;
        final ItemKeyProvider<K> mKeyProvider;
        final ItemDetailsLookup<K> mDetailsLookup;
        final StorageStrategy<K> mStorage;
        SelectionPredicate<K> mSelectionPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("selectionId must not be empty");
            }
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mSelectionPredicate = predicate;
            return this;
        }

        /**
         * The tracker's item changes reach the adapter as notifyItemChanged(position,
         * SELECTION_CHANGED_MARKER), as in the library.
         */
        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker = new DefaultSelectionTracker<>(mSelectionId,
                    mKeyProvider, mSelectionPredicate, mStorage);
            tracker.addObserver(new AdapterBridge<>(mRecyclerView, mKeyProvider));
            return tracker;
        }
    }

    /**
     * Rebinds the row of each key whose state changed.
     */
    static final class AdapterBridge<K> extends SelectionObserver<K> {
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;

        AdapterBridge(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
        }

        @Override
        public void onItemStateChanged(K key, boolean selected) {
            final int position = mKeyProvider.getPosition(key);
            final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                return;
            }
            // An adapter may not be notified while the RecyclerView computes a layout.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(() -> adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER));
            } else {
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            }
        }
    }
}
