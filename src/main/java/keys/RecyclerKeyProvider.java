/*
 * Maps RecyclerView positions to Long selection keys and back for the selection library's tracker.
 * Each call reads the adapter attached at that moment, so both directions follow list changes
 * without any cache of their own.
 */
package keys;

import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Selection keys are the adapter's stable ids: the counter id for counter rows.
 */
public final class RecyclerKeyProvider extends ItemKeyProvider<Long> {
    public final RecyclerView recyclerView;

    public RecyclerKeyProvider(RecyclerView recyclerView) {
        // SCOPE_MAPPED lets the tracker ask for the key of any adapter position, not only
        // positions that are laid out.
        super(SCOPE_MAPPED);
        this.recyclerView = recyclerView;
    }

    @Override
    public Long getKey(int position) {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        final long id = adapter.getItemId(position);
        // NO_ID (-1) means the adapter gave no stable id, so that position gets no key.
        return id == RecyclerView.NO_ID ? null : id;
    }

    @Override
    public int getPosition(Long key) {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && key != null) {
            // Linear search over all rows on each call; a key no longer in the list, such as a
            // deleted counter's id, yields NO_POSITION.
            for (int position = 0; position < adapter.getItemCount(); position++) {
                if (adapter.getItemId(position) == key) {
                    return position;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
