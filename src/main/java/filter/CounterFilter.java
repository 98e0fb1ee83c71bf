package filter;

import android.widget.Filter;

import com.zaldevik.counter.model.Counter;

import app.counter.list.CounterListAdapter;
import app.counter.list.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the counter rows whose name contains the text, ignoring case; an empty text keeps every
 * row. It filters the rows the adapter shows at the time, so a wider text needs a reload first.
 */
public final class CounterFilter extends Filter {
    public final CounterListAdapter adapter;

    public CounterFilter(CounterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final List<ListItem> rows = new ArrayList<>(adapter.getCurrentList());
        final List<ListItem> kept = new ArrayList<>();
        final String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
        for (ListItem row : rows) {
            if (text.isEmpty() || (row.item instanceof Counter && ((Counter) row.item).getName() != null
                    && ((Counter) row.item).getName().toLowerCase(Locale.getDefault()).contains(text))) {
                kept.add(row);
            }
        }
        final FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.submitList((List<ListItem>) results.values);
    }
}
