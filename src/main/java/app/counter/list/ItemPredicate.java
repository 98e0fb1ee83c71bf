/*
 * Keeps only rows whose viewType is 0, the counter rows, whatever the mode; ad rows, type 1, fail.
 */
package app.counter.list;

import java.util.function.Predicate;

public final class ItemPredicate implements Predicate<ListItem> {
    public final int mode;

    public ItemPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(ListItem listItem) {
        switch(mode){
        case 0:
            return listItem.viewType == 0;
        default:
           return listItem.viewType == 0;
        }
    }
}
