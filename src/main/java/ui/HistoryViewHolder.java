/*
 * Caches the three TextViews of one history row, looked up once when the row is inflated. Any of
 * them is null if the layout lacks that id, which is why the adapter null-checks each.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevik.counter.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView itemText;
    public final TextView itemDescription;
    public final TextView itemValue;

    public HistoryViewHolder(View v) {
        super(v);
        itemText        = v.findViewById(R.id.itemText);
        itemDescription = v.findViewById(R.id.itemDescription);
        itemValue       = v.findViewById(R.id.itemValue);
    }

}
