package app.about;

import androidx.recyclerview.widget.DiffUtil;

import com.zaldevik.counter.model.Counter;

/**
 * One item callback for four lists, chosen by the variant given at construction: 0 about rows
 * (ItemAdapter), 1 history rows (HistoryListAdapter), 2 counter list rows
 * (app.counter.list.ListItem), 3 counters (Counter).
 */
public final class DiffCallback extends DiffUtil.ItemCallback {

    // Variant tag given at construction.
    public final int variant;

    public DiffCallback(int variant) {
        this.variant = variant;
    }

    /**
     * Same row: about and history rows by class, id and type (their equals), list rows by view
     * type and item id, counters by id.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (variant == 2) {
            app.counter.list.ListItem oldRow = (app.counter.list.ListItem) oldItem;
            app.counter.list.ListItem newRow = (app.counter.list.ListItem) newItem;
            return oldRow.viewType == newRow.viewType && oldRow.getItemId() == newRow.getItemId();
        }
        return oldItem.equals(newItem);
    }

    /**
     * Same content: isContentEqual for about and history rows, equalsContent for counters, and
     * for list rows the content of the item they carry; a list row's counter only when it is the
     * same object, since the row must act on the counter the adapter holds.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (variant) {
            case 0:
            case 1:
                return ((ListItem) oldItem).isContentEqual((ListItem) newItem);
            case 2:
                Object oldContent = ((app.counter.list.ListItem) oldItem).item;
                Object newContent = ((app.counter.list.ListItem) newItem).item;
                if (oldContent instanceof Counter) {
                    return oldContent == newContent;
                }
                return oldContent == null ? newContent == null : oldContent.equals(newContent);
            default:
                return ((Counter) oldItem).equalsContent(newItem);
        }
    }

    /**
     * A list row whose reloaded counter has the same content is rebound to the new object without
     * animation; any other change gets a full bind.
     */
    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        if (variant == 2) {
            Object oldContent = ((app.counter.list.ListItem) oldItem).item;
            Object newContent = ((app.counter.list.ListItem) newItem).item;
            if (oldContent instanceof Counter && ((Counter) oldContent).equalsContent(newContent)) {
                return newContent;
            }
        }
        return null;
    }
}
