/*
 * RecyclerView adapter showing HeaderItem rows from its current list, diffed by a shared
 * DiffCallback. Every row uses one layout and one HistoryViewHolder. Stable ids come from each
 * item's id, and the view type comes from ViewTypes. Binding fills three text views, hides those
 * whose value is null, and attaches a click listener holding the bound position. getItemOrNull is
 * the bounds-checked lookup used by the id, view-type, bind and click paths.
 */
package ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.about.DiffCallback;
import app.about.HeaderItem;
import app.about.ListItem;

import com.zaldevik.counter.R;

import java.util.List;

import types.ViewTypes;

public final class HistoryListAdapter extends ListAdapter {

    /**
     * Static, so every adapter instance shares one diff callback.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);

    private final LayoutInflater inflater;

    public HistoryListAdapter(Context context) {
        super(DIFF_CALLBACK);
        // Stable ids mean getItemId must return the same id for the same item across list updates.
        setHasStableIds(true);
        inflater = LayoutInflater.from(context);
    }

    // Returns null when the list is empty or the position is out of range
    public HeaderItem getItemOrNull(int position) {
        List currentList = getCurrentList();
        // With 3 items, position 3 or -1 gives null instead of an IndexOutOfBoundsException.
        HeaderItem item = (currentList.isEmpty() || (currentList.size() <= position || position < 0))
                ? null
                : (HeaderItem) currentList.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // An out-of-range position yields -1 rather than an exception.
        ListItem listItem = getItemOrNull(position);
        if (listItem == null)
            return -1;

        // id is a boxed Long; a null id also maps to -1 before unboxing.
        Long id = listItem.id;
        if (id == null)
            return -1;
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        HeaderItem item = getItemOrNull(position);
        // The view type is the ordinal that ViewTypes maps item.type to.
        return ViewTypes.ordinal(item.type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;

        // Don't rebind if the list has been cleared
        if (!getCurrentList().isEmpty()) {
            HeaderItem menuItem = getItemOrNull(pos);
            int viewType = menuItem.type;
            Log.d("ListRecyclerViewAdapter", "onBindViewHolder position " + pos + " item " + menuItem);

            // Only view types 1 and 2 are filled; a holder bound to any other type keeps its
            // previous text and listener.
            if (ViewTypes.isType(1, viewType) ||
                ViewTypes.isType(2, viewType)) {

                TextView titleView = holder.itemDescription;
                if (titleView != null) {
                    String title = menuItem.subtitle;
                    // Visibility is set from the same value that is then shown, so a null subtitle
                    // collapses its view with GONE instead of leaving a blank gap.
                    if (title != null) titleView.setVisibility(View.VISIBLE);
                    else titleView.setVisibility(View.GONE);
                    titleView.setText(title);
                }

                TextView keyView = holder.itemText;
                if (keyView != null) {
                    String key = menuItem.title;
                    if (key != null) keyView.setVisibility(View.VISIBLE);
                    else keyView.setVisibility(View.GONE);
                    keyView.setText(key);
                }

                TextView valueView = holder.itemValue;
                if (valueView != null) {
                    String val = menuItem.text;
                    if (val != null) valueView.setVisibility(View.VISIBLE);
                    else valueView.setVisibility(View.GONE);
                    valueView.setText(val);
                }

                // A new listener is made on each bind and captures the position as it was at bind
                // time.
                holder.itemView.setOnClickListener(new HistoryItemClickListener(this,pos));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("ListRecyclerViewAdapter", "onCreateViewHolder viewType " + viewType);
        // viewType is not used here, so every type gets the same layout; false leaves attaching
        // the row to RecyclerView.
        View view = inflater.inflate(R.layout.list_history_item_layout, viewGroup, false);
        return new HistoryViewHolder(view);
    }

}
