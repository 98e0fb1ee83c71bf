/*
 * Feeds the counter list's RecyclerView from a read-only list of ListItem rows that mixes counters
 * (view type 0) and banner ads (view type 1). Rows are created by view type and bound fully or
 * partially, depending on the payloads. They are identified by stable ids taken from the items.
 * Counts can be patched in place under the shared LOCK, the same monitor the add button holds
 * while incrementing. Selection is read from a SelectionTracker that the owner assigns after
 * construction.
 */
package app.counter.list;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import ads.consent.BannerAdView;
import app.counter.AppExecutors;
import app.counter.UiUpdateTask;
import filter.CounterFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CounterListAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> implements Filterable {
    /**
     * Monitor shared with the add button's click handler, so a tap's increment and an in-place
     * count overwrite do not interleave on the same Counter.
     */
    public static final Object LOCK = new Object();
    /**
     * Assigned from outside after construction; getSelectedIds and every row's updateSelection
     * dereference it, so it must be set before any row binds.
     */
    public SelectionTracker<Long> selectionTracker;

    public CounterListAdapter() {
        super(ListItem.DIFF_CALLBACK);
        // Stable ids let RecyclerView and the Long-keyed selection follow a row when the list is
        // resubmitted or reordered; getItemId supplies them.
        this.setHasStableIds(true);
    }

    /**
     * Unlike ListAdapter's own getItem, answers null for any position outside 0..size-1, so stale
     * positions from callbacks do not throw.
     */
    public ListItem getItem(final int position) {
        final List<ListItem> items = getCurrentList();
        if (items.isEmpty() || items.size() <= position || position < 0) {
            return null;
        } else {
            return items.get(position);
        }
    }

    /**
     * Index in the current list, ad rows included, of the first counter row with this id, or -1
     * when none matches; e.g. with an ad after the 8th counter, the 9th counter sits at 9.
     */
    public int findPosition(final long counterId) {
        int result = -1;
        int pos = 0;
        for (final ListItem listItem : this.getCurrentList()) {
            if (listItem.item instanceof Counter) {
                if (counterId == ((Counter) listItem.item).getId()) {
                    result = pos;
                    break;
                }
            }
            pos++;
        }
        return result;
    }

    /**
     * Copies the entries of selectionTracker's selection into a new set, dropping nulls.
     */
    public HashSet<Long> getSelectedIds(){
        final Iterator<Long> selection = selectionTracker.getSelection().iterator();
        final HashSet<Long> selectedIds = new HashSet<>();
        while (selection.hasNext()) {
            final Long selected = selection.next();
            if (selected != null) {
                selectedIds.add(selected);
            }
        }
        return selectedIds;
    }

    /**
     * Overwrites counts in place for ids that have a non-null value in counts. The payload
     * passed is the ListItem, which is neither a Counter nor the selection string, so each changed
     * row gets a full bind.
     */
    public void updateCounts(final Map<Long, Integer> counts) {
      	// Counters are changed in the list's own objects rather than through submitList, so
      	// notifyItemChanged is what redraws each row; positions count ad rows too.
      	synchronized (LOCK) {
            int position =0;
            for (final ListItem listItem : this.getCurrentList()) {
                if (listItem.item instanceof Counter) {
                    final Counter counter = (Counter) listItem.item;
                    // A missing id and an id mapped to null both leave the counter as it is.
                    if(null != counts.get(counter.getId())) {
                        counter.setCount(counts.get(counter.getId()));
                        this.notifyItemChanged(position, listItem);
                    }
                }
                position++;
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new CounterFilter(this);
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions report NO_ID instead of throwing.
        final ListItem item = getItem(position);
        if (null != item) {
            return item.getItemId();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // INVALID_TYPE for out-of-range positions falls into the default, counter, branches of
        // both bind and create.
        final ListItem item = getItem(position);
        if (null != item) {
            return item.viewType;
        } else {
            return RecyclerView.INVALID_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        // No payload means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // Ad rows ignore payloads entirely and keep their current content.
            if (1 != this.getItemViewType(position)) {
                Log.d("Counter:ListAdapter", "onBindViewHolder position = " + position + " with payload = " + payloads);
                final CounterViewHolder counterHolder = (CounterViewHolder) holder;
                // Each payload is applied in turn, so a row that got several may be bound more
                // than once in one pass: a Counter redraws from that object with true as second
                // argument, the selection marker touches only selection visuals, and anything
                // else, such as the ListItem from updateCounts, triggers a full bind.
                for(final Object payload : payloads) {
                    if (payload instanceof Counter) {
                        counterHolder.bind((Counter) payload, true);
                    } else if("Selection-Changed".equals(payload)){
                        final ListItem listItem = getItem(position);
                        if (listItem != null) {
                            final Counter counter = (Counter) listItem.item;
                            counterHolder.updateSelection(counter.getId());
                        }
                    } else {
                        this.onBindViewHolder(holder, position);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every type other than 1, including INVALID_TYPE, is treated as a counter row.
        switch (getItemViewType(position)) {
        default:
            final ListItem listItem = getItem(position);
            if (listItem != null) {
                final Counter counter = (Counter) listItem.item;
                ((CounterViewHolder) holder).bind(counter, false);
            } else {
                Log.e("Counter:ListAdapter", "Error not found position = "+ position +" list size = "+ this.getItemCount() );
            }
            break;
        case 1:
            final BannerAdView ad = (BannerAdView) getItem(position).item;
            final AdViewHolder adHolder = (AdViewHolder) holder;
            final ViewGroup adCardView = (ViewGroup) adHolder.itemView;
            // The UI task gets null instead of an activity when the view's context is not itself
            // an Activity.
            final Activity activity = adCardView.getContext() instanceof Activity ? (Activity) adCardView.getContext() : null;
            AppExecutors.getInstance().runOnMain(new UiUpdateTask(1, ad, activity));
            // A recycled container may still hold the ad it showed before.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // A View can have only one parent and addView throws otherwise, so the ad is first
            // detached from wherever it was last shown.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }

            adCardView.addView(ad);
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
        case 1:
            // attachToRoot is false because RecyclerView attaches the row itself.
            final View adLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(adLayout);
        // Any other type, INVALID_TYPE included, gets a counter row with a back reference to this
        // adapter for selection lookups.
        default:
            final View listLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_counter, parent, false);
            return new CounterViewHolder(this, listLayout);
        }
    }


}
