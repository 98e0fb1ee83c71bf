package ui;

import android.view.View;

/**
 * Click handler for one history row. It keeps the position it was bound at, and the looked-up item
 * is not used.
 */
public final class HistoryItemClickListener implements View.OnClickListener {

    private final HistoryListAdapter adapter;

    private final int position;

    public HistoryItemClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up the clicked item; no further action is taken on click
        adapter.getItemOrNull(position);
    }
}
