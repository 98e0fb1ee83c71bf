/*
 * Holds an ad row; the adapter places the banner view inside itemView.
 */
package app.counter.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    protected AdViewHolder(View view) {
        super(view);
    }
}
