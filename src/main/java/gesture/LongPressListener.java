package gesture;

import android.view.View;

import androidx.recyclerview.selection.SelectionTracker;

import com.zaldevik.counter.model.Counter;

import app.counter.list.CounterViewHolder;

/**
 * Long-click listener of the app's rows: the row in holder, its item in item, the action in kind.
 * Kind 1: a long press on a counter row of the list selects it, or removes it from the selection.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final int kind;
    public final Object holder;
    public final Object item;

    public LongPressListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind != 1) {
            return false;
        }
        final SelectionTracker<Long> tracker = ((CounterViewHolder) holder).adapter.selectionTracker;
        final long id = ((Counter) item).getId();
        if (tracker == null) {
            return false;
        }
        if (tracker.isSelected(id)) {
            tracker.deselect(id);
        } else {
            tracker.select(id);
        }
        return true;
    }
}
