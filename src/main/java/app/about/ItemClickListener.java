package app.about;

import android.view.View;

/**
 * Stores a position, not an item, so a click acts on whatever item sits at that position when
 * clicked.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {

    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ListItem item = adapter.getItemAt(position);
        item.performAction(adapter.context);
    }

}
