/*
 * Holds the icon, title and description views of one inflated row, looked up once per holder
 * rather than on every bind.
 */
package app.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevik.counter.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView description;
    public final ImageView icon;

    public ItemViewHolder(View root) {
        super(root);
        // findViewById returns null when the layout lacks an id; the adapter checks each view
        // before using it.
        icon = root.findViewById(R.id.item_image);
        title = root.findViewById(R.id.item_text);
        description = root.findViewById(R.id.item_text_description);
    }
}
