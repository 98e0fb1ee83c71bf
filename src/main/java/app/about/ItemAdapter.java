/*
 * Feeds the about screen's item list to RecyclerView rows through ListAdapter, which diffs each
 * submitted list with the shared variant-0 DiffCallback. Every row inflates one layout; ids and
 * view types come from the item at the position, and binding fills title, subtitle and icon for
 * items ViewTypes.isType matches to 1 or 2, then attaches a click listener that runs the item's
 * performAction.
 */
package app.about;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.zaldevik.counter.R;

import helpers.ViewHelpers;
import types.ViewTypes;

public final class ItemAdapter extends ListAdapter<ListItem,
        ItemViewHolder> {

    private static final String TAG = "ListRecyclerViewAdapter";
    /**
     * Static, so every adapter shares one callback; variant 0 compares rows by ListItem.equals and
     * isContentEqual.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(0);

    public final Context context;
    public final LayoutInflater inflater;

    public ItemAdapter(Context context) {
        super(DIFF_CALLBACK);
        // Stable ids must be switched on before the adapter is attached to a RecyclerView, so this
        // is set in the constructor.
        setHasStableIds(true);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // Returns the item at the position, or null when the position is out of range.
    public final ListItem getItemAt(int position) {
        java.util.List<ListItem> items = getCurrentList();
        // Any index outside 0 to size-1, including the -1 a detached holder reports, yields null
        // rather than an exception.
        return !items.isEmpty() && items.size() > position && position >= 0 ?
                items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        ListItem item = getItemAt(position);
        // A missing item and a null id both give -1; an item with id 7 gives 7.
        return item != null && item.id != null ? item.id : -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        return ViewTypes.ordinal(getItemAt(position).type);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        Log.d(TAG, "onCreateViewHolder viewType " + viewType);
        // The viewType is only logged; all types share this layout, so any holder can bind any
        // row.
        View root = inflater.inflate(R.layout.list_app_item_layout, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(final ItemViewHolder holder,
                                       int position) {
        if (getCurrentList().isEmpty()) return;
        ListItem item = getItemAt(position);
        final int type = item.type;
        Log.d(TAG, "onBindViewHolder position " + position
                + " item " + item);
        if (ViewTypes.isType(1, type) ||
                ViewTypes.isType(2, type)) {
            TextView tv = holder.description;
            if (tv != null) {
                CharSequence text = item.subtitle;
                // A null subtitle hides the view so it takes no space; a later bind with a
                // subtitle shows it again.
                if (text != null) tv.setVisibility(View.VISIBLE);
                else tv.setVisibility(View.GONE);
                tv.setText(text);
            }
            tv = holder.title;
            CharSequence text = item.title;
            if (tv != null) {
                if (text != null) tv.setVisibility(View.VISIBLE);
                else tv.setVisibility(View.GONE);
                tv.setText(item.title);
            }
            ImageView img = holder.icon;
            if (img != null) {
                int iconRes = item.iconRes;
                ViewHelpers.setIcon(img, iconRes);
                // An iconRes of -1 means no icon, as header items pass; the title doubles as the
                // icon's content description.
                if (iconRes != -1) {
                    img.setVisibility(View.VISIBLE);
                    if (text != null) img.setContentDescription(text);
                } else img.setVisibility(View.GONE);
            }
            View root = holder.itemView;
            // The listener reads the holder's position when clicked, not the position of this bind.
            root.setOnClickListener(new ItemClickListener(this, holder));
        }
    }

}
