/*
 * Base of every adapter row: a view type, the wrapped object, and an id each subclass derives from
 * it.
 */
package app.counter.list;

import app.about.DiffCallback;

public abstract class ListItem {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(2);
    public final int viewType;
    public final Object item;

    public ListItem(int viewType, Object item){
        this.viewType = viewType;
        this.item = item;
    }

    public abstract long getItemId();
}
