/*
 * Shows counters in a RecyclerView list backed by a ListAdapter, which diffs each submitted list
 * with Counter.DIFF_CALLBACK. Each bound row gets its counter, a clone kept as lastCounter, and a
 * DispatchRunnable posted with the counter's name and count. Attaching a row adds the shared touch
 * listener to its move button, and detaching removes it. Position lookups are checked against the
 * bounds of the current list.
 */
package app.callbacks;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import java.util.List;

public final class CounterPageAdapter
        extends ListAdapter<Counter, CounterPageViewHolder>
{
	public final View.OnTouchListener touchListener;
	
	public CounterPageAdapter(
			View.OnTouchListener touchListener)
	{
		super(Counter.DIFF_CALLBACK);
		// Stable ids let RecyclerView match rows across list updates; getItemId supplies them from
		// the counter ids.
		setHasStableIds(true);
		this.touchListener = touchListener;
	}

	/**
	 * Returns null for any position outside the current list, for example -1, or 3 when the list
	 * holds three counters.
	 */
	public Counter getCounterAt(int position)
	{
		final List<Counter> counters = getCurrentList();
		return !counters.isEmpty() && counters.size() > position
				&& position >= 0 ? counters.get(position) : null;
	}

	@Override
	public long getItemId(final int position)
	{
		final Counter counter = getCounterAt(position);
		// Out-of-range positions report NO_ID instead of throwing.
		return counter != null ? counter.getId() : RecyclerView.NO_ID;
	}
	
	// Create new views (invoked by the layout manager).
	@Override
    public CounterPageViewHolder onCreateViewHolder(
    		ViewGroup parent, 
    		int type) 
    {
        // Create a new view, which defines the UI of the list item
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View view = inflater.inflate(R.layout.view_counter, parent, false);
    	return new CounterPageViewHolder(
    			parent.getContext(),
    			view);
    }
 
    @Override
    public void onBindViewHolder(CounterPageViewHolder holder, final int pos)
    {
        final Counter counter;

        List<Counter> counters = getCurrentList();
        // A position past the list, or NO_POSITION, is logged and leaves counter null.
        if(!counters.isEmpty() && counters.size() > pos && RecyclerView.NO_POSITION != pos) 
        {
            counter = counters.get(pos);
        }
        else
        {
            Log.e("Counter:ViewAdapter", "Error not found position = " + pos + " list size = " + counters.size());
            counter = null;
        }
        
        holder.lastCounter = null;
        // A RuntimeException from the log or the clone is logged, and lastCounter then stays null
        // as set just above.
        try
        {
            Log.d("Counter:ViewHolder", 
                    "Counter cloned for initial snapshot " +
                        counter.getName());
            holder.lastCounter = 
                    counter.clone();
        }
        catch (RuntimeException e)
        {
            Log.e("Counter:ViewHolder", 
                    "counterOld ", e);
        }
        holder.counter = counter;

        final String name = counter.getName();
        final Integer value = counter.getCount();

        // post queues the runnable on the UI thread's message queue, so it runs after this bind
        // returns.
        holder.itemView.post(new DispatchRunnable(
                holder,
                name,
                value,
                15));
    }
    
    @Override
    public void onViewAttachedToWindow(CounterPageViewHolder holder) {
        Log.d("Counter:ViewAdapter", "onViewAttachedToWindow : " + holder.counter);
        holder.refresh();
        if (holder.moveButton != null)
        {
            // Only attached rows carry the listener, because detaching clears it again.
            holder.moveButton.setOnTouchListener(touchListener);
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(CounterPageViewHolder holder) {
        if (holder.moveButton != null)
        {
            holder.moveButton.setOnTouchListener(null);
        }
    }
}
