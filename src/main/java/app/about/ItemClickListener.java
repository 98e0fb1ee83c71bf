package app.about;

import android.view.View;

/**
 * Keeps the row's holder and reads its current adapter position on click, so a row moved by a
 * list update acts on its own item; a row being removed does nothing.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {

    public final ItemAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickListener(ItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ListItem item = adapter.getItemAt(holder.getBindingAdapterPosition());
        if (item != null) item.performAction(adapter.context);
    }

}
