package counterlist;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import app.counter.AppExecutors;
import app.counter.list.CounterViewHolder;
import app.counter.list.ListItem;
import app.counter.list.SwapTask;
import app.counter.db.TaggedHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Drags counter rows up and down; a drag starts from the row's move handle only, and rows are
 * never swiped. When a row is dropped the order shown is stored as each counter's position, the
 * order the "manual" sort uses.
 */
public final class CounterTouchCallback extends ItemTouchHelper.Callback {
    public final ListCountersFragment fragment;
    public boolean moved;
    // The last move's SwapTask, whose result is the order the drop stores.
    public Future<?> lastSwap;

    public CounterTouchCallback(ListCountersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Ad rows don't move.
        if (!(viewHolder instanceof CounterViewHolder)) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int from = viewHolder.getBindingAdapterPosition();
        final int to = target.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || fragment.counterAdapter == null) {
            return false;
        }
        moved = true;
        lastSwap = AppExecutors.getInstance().submitTask(new SwapTask(fragment.counterAdapter, from, to));
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        final Context context = fragment.getContext();
        if (!moved || context == null || fragment.counterAdapter == null) {
            return;
        }
        moved = false;
        final Future<?> swap = lastSwap;
        final Context appContext = context.getApplicationContext();
        // The drop may come before the adapter has the swapped list: the last swap's list, done
        // before this task runs, is the order shown after the move.
        AppExecutors.getInstance().submitTask(() -> {
            final List<Counter> counters = new ArrayList<>();
            for (ListItem item : (List<ListItem>) swap.get()) {
                if (item.item instanceof Counter) {
                    counters.add((Counter) item.item);
                }
            }
            final TaggedHolder holder = TaggedHolder.getInstance(appContext);
            for (int position = 0; position < counters.size(); position++) {
                final Counter counter = counters.get(position);
                if (counter.getPosition() == null || counter.getPosition() != position) {
                    counter.setPosition(position);
                    holder.saveCounter(counter);
                }
            }
            return null;
        });
    }
}
