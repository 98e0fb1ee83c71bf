package selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import app.counter.list.CounterViewHolder;

/**
 * Finds the counter row under a touch; ad rows give no details, so they can't be selected. The
 * kind only picks this lookup and is not used otherwise.
 */
public final class ItemDetailsProvider extends ItemDetailsLookup<Long> {
    public final RecyclerView recyclerView;
    public final int kind;

    public ItemDetailsProvider(RecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public ItemDetails<Long> getItemDetails(MotionEvent e) {
        final View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view == null) {
            return null;
        }
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (!(holder instanceof CounterViewHolder)) {
            return null;
        }
        final int position = holder.getBindingAdapterPosition();
        final long id = holder.getItemId();
        return new ItemDetails<Long>() {
            @Override
            public int getPosition() {
                return position;
            }

            @Override
            public Long getSelectionKey() {
                return id;
            }
        };
    }
}
