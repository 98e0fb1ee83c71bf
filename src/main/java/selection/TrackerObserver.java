package selection;

import androidx.recyclerview.selection.SelectionTracker;

import com.zaldevik.counter.list.ListCountersFragment;

import app.counter.AppExecutors;

/**
 * Kind 1: keeps the list's action mode, its share intent and the select chip in step with the
 * selection. The rows are rebound by the tracker itself, with the "Selection-Changed" payload.
 */
public final class TrackerObserver extends SelectionTracker.SelectionObserver<Long> {
    public final ListCountersFragment fragment;
    public final int kind;

    public TrackerObserver(ListCountersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged() {
        refresh();
    }

    @Override
    public void onSelectionRestored() {
        refresh();
    }

    private void refresh() {
        // Nothing to update before the view's chips are bound.
        if (fragment.selectChip == null) {
            return;
        }
        fragment.updateActionMode();
        fragment.updateSelectChip();
        // The share provider lists its targets for the intent it already holds when tapped, so
        // the intent follows the selection.
        if (fragment.actionMode != null && fragment.actionModeCallback.primary != null) {
            AppExecutors.getInstance().submitTask(new app.counter.CounterSaveTask(fragment.actionModeCallback, 8));
        }
    }
}
