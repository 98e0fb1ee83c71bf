package app.counter.list;

import app.counter.AppExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Moves a row by swapping two positions in a copy of the adapter's current list, then submits the
 * copy to the adapter on the main thread and returns it.
 */
public final class SwapTask implements Callable<Object> {
    public final CounterListAdapter adapter;
    public final int fromPosition;
    public final int toPosition;

    public SwapTask(CounterListAdapter adapter, int fromPosition, int toPosition){
        this.adapter = adapter;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public Object call() throws InterruptedException {
        // Stops before the list is touched if the task was cancelled; Thread.interrupted also
        // clears the flag.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        List<ListItem> newList = new ArrayList<>(adapter.getCurrentList());
        // Collections.swap throws IndexOutOfBoundsException if either position is outside the
        // copied list.
        Collections.swap(newList, fromPosition, toPosition);
        AppExecutors.getInstance().runOnMain(() -> adapter.submitList(newList));
        return newList;
    }
}
