// Stand-in for androidx recyclerview-selection's DefaultSelectionTracker, which isn't served by
// the Maven registry: the tracker that SelectionTracker.Builder builds.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected keys, checks each change against the predicate and tells the observers.
 */
final class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private static final String EXTRA_SELECTION_PREFIX = "androidx.recyclerview.selection";

    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    private final String mSelectionId;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;
    private final StorageStrategy<K> mStorage;

    DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> selectionPredicate, StorageStrategy<K> storage) {
        mSelectionId = selectionId;
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
        mStorage = storage;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : cleared) {
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            boolean itemChanged = selected
                    ? canSetState(key, true) && mSelection.mSelection.add(key)
                    : canSetState(key, false) && mSelection.mSelection.remove(key);
            if (itemChanged) {
                notifyItemStateChanged(key, selected);
            }
            changed |= itemChanged;
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    @Override
    public boolean select(K key) {
        if (mSelection.contains(key) || !canSetState(key, true)) {
            return false;
        }
        // A single-select predicate leaves only the new key selected.
        if (!mSelectionPredicate.canSelectMultiple() && hasSelection()) {
            List<K> previous = new ArrayList<>(mSelection.mSelection);
            mSelection.mSelection.clear();
            for (K old : previous) {
                notifyItemStateChanged(old, false);
            }
        }
        mSelection.mSelection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!mSelection.contains(key) || !canSetState(key, false)) {
            return false;
        }
        mSelection.mSelection.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    /**
     * The library's tracker merges any provisional band or range selection into the main selection
     * here, while this stub's body is empty.
     */
    @Override
    public void mergeProvisionalSelection() {
        // No band or range gestures exist here, so there is never a provisional selection.
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (mSelection.isEmpty()) {
            return;
        }
        mStorage.writeKeys(state, getInstanceStateKey(), mSelection);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        List<K> keys = mStorage.readKeys(state, getInstanceStateKey());
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (K key : keys) {
            if (canSetState(key, true) && mSelection.mSelection.add(key)) {
                notifyItemStateChanged(key, true);
            }
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionRestored();
        }
    }

    private boolean canSetState(K key, boolean nextState) {
        if (key == null || !mSelectionPredicate.canSetStateForKey(key, nextState)) {
            return false;
        }
        int position = mKeyProvider.getPosition(key);
        return position < 0 || mSelectionPredicate.canSetStateAtPosition(position, nextState);
    }

    private String getInstanceStateKey() {
        return EXTRA_SELECTION_PREFIX + ":" + mSelectionId;
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }
}
