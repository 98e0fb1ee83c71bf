package app.counter.list;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.selection.SelectionTracker;

import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

/**
 * Click listener of the app's rows: the row in holder, its item in item, the action in kind. Kind
 * 4: a counter row of the list. While counters are selected a tap adds or removes the row from the
 * selection; otherwise the counter opens on the pager.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object item;

    public RowClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 4:
            final CounterViewHolder row = (CounterViewHolder) holder;
            final Counter counter = (Counter) item;
            final SelectionTracker<Long> tracker = row.adapter.selectionTracker;
            if (tracker != null && tracker.hasSelection()) {
                if (tracker.isSelected(counter.getId())) {
                    tracker.deselect(counter.getId());
                } else {
                    tracker.select(counter.getId());
                }
                break;
            }
            final Bundle bundle = new Bundle();
            bundle.putLong("counterId", counter.getId());
            // The pager replaces itself, so back from it leaves the app as from the start screen.
            final NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build();
            Navigation.findNavController(v).navigate(R.id.nav_home, bundle, options);
            break;
        default:
            break;
        }
    }
}
