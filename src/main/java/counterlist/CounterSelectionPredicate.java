package counterlist;

import androidx.recyclerview.selection.SelectionTracker;

/**
 * Lets any number of counters be selected. Only stored counters (id above 0) can be selected;
 * deselecting is always allowed.
 */
public final class CounterSelectionPredicate extends SelectionTracker.SelectionPredicate<Long> {

    public CounterSelectionPredicate() {
    }

    @Override
    public boolean canSetStateForKey(Long key, boolean nextState) {
        return !nextState || (key != null && key > 0);
    }

    @Override
    public boolean canSetStateAtPosition(int position, boolean nextState) {
        return true;
    }

    @Override
    public boolean canSelectMultiple() {
        return true;
    }
}
