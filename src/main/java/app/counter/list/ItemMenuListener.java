package app.counter.list;

/**
 * Wraps the ItemClickListener that opened the item options menu.
 */
public final class ItemMenuListener{
    public final ItemClickListener listener;
    public ItemMenuListener(ItemClickListener item) {
        this.listener = item;
    }
}
