/*
 * Runs off the main thread. It reads the sort field and direction from the default
 * SharedPreferences and asks countersViewModel to reorder. Any chip change is posted back to the
 * main thread.
 */
package app.counter.list;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.zaldevik.counter.list.ListCountersFragment;

import app.counter.AppExecutors;

import java.util.concurrent.Callable;

/**
 * Mode 0 flips the stored sort direction, re-sorts and updates the sort chip on the main thread;
 * other modes re-sort with the stored settings. The defaults are field "name" and ascending.
 */
public final class SortTask implements Callable<Object> {
    public final int mode;
    public final ListCountersFragment fragment;

    public SortTask(ListCountersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object call(){
        switch(mode) {
        case 0:
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
            final boolean isSortAsc = prefs.getBoolean("SORT_DIRECTION_ASC", true);
            final String orderBy = prefs.getString("SORT_FIELD", "name");
            // E.g. a stored true gives false, so the list turns descending.
            final boolean ascending = !isSortAsc;
            // commit writes synchronously, which suits this background thread, so the stored
            // direction is already flipped when the sort runs and when the next tap reads it.
            prefs.edit()
                    .putBoolean("SORT_DIRECTION_ASC", ascending)
                    .commit();
            fragment.countersViewModel.sortCounters(orderBy, ascending);
            // The chip is a view, so its update goes to the main thread with the values just used.
            AppExecutors.getInstance().runOnMain(() -> fragment.updateSortChip(orderBy, ascending));
            break;
        default:
            // Same keys and defaults as mode 0, but nothing is written.
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
            final boolean ascend = preferences.getBoolean("SORT_DIRECTION_ASC", true);
            final String order = preferences.getString("SORT_FIELD", "name");
            Log.d("Counter", "ListCountersActivity sortCounters");
            fragment.countersViewModel.sortCounters(order, ascend);
            break;
        }
        return null;
    }
}
