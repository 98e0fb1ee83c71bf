/*
 * Background query for the counters that are not marked deleted, optionally filtered by name and
 * ordered by the sort field and direction in the default shared preferences. It builds the SQL
 * with SupportSQLiteQueryBuilder on the counters table and runs it through the CounterDao held in
 * TaggedHolder's second field. It then posts the list to the main thread inside a UiUpdateTask
 * together with the callback. call returns null, so results reach callers only through the
 * callback.
 */
package app.counter;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import text.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.counter.db.CounterDao;
import app.counter.db.TaggedHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CountersLoadTask implements Callable {

    public final CounterManager counterManager;

    public final Context context;

    public final String nameFilter;

    public final CountersLoadCallback callback;

    public CountersLoadTask(CounterManager counterManager, Context context, String nameFilter, CountersLoadCallback callback) {
        this.counterManager = counterManager;
        this.context = context;
        this.nameFilter = nameFilter;
        this.callback = callback;
    }

    @Override
    public final Object call() throws InterruptedException {
        // Stops before any work if the task was cancelled while queued. Thread.interrupted also
        // clears the flag.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        Log.i("Counter", "Fetching counters ... ");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean directionAsc = prefs.getBoolean("SORT_DIRECTION_ASC", true);
        // The stored field is used as ORDER BY text unchanged; with descending order, " DESC" is
        // added after it, for example "name DESC".
        String nameOrder = prefs.getString("SORT_FIELD", "name");

        if (!directionAsc) {
            nameOrder = StringUtils.append(nameOrder, " DESC");
        }

        // A filter without % is wrapped so it matches anywhere in the name, for example "ab"
        // becomes "%ab%". A filter that already contains % is used exactly as given.
        final String nameFilter = this.nameFilter != null && !this.nameFilter.contains("%") ?
                StringUtils.concat("%", this.nameFilter, "%") : this.nameFilter;
        final TaggedHolder repository = TaggedHolder.getInstance(context);
        SupportSQLiteQueryBuilder query = SupportSQLiteQueryBuilder.builder("counters");
        // An empty or null filter leaves out the LIKE clause, so all non-deleted counters are
        // returned.
        if (nameFilter != null && !nameFilter.isEmpty()) {
            query.selection(" name LIKE ?  AND deleted = 0 ", new String[]{nameFilter});
        } else {
            query.selection(" deleted = 0", new Object[0]);
        }
        if (nameOrder != null && !nameOrder.isEmpty()) {
            query.orderBy(nameOrder);
        }
        final ArrayList fetchedCounters = ((CounterDao) repository.second).queryCounters(query.create());

        Log.d("Counter:Service", "findCounters: Found " + fetchedCounters.size());

        // Without a callback, the counters are fetched and then discarded.
        if (callback != null) {
            AppExecutors.getInstance().runOnMain(new UiUpdateTask(5, callback, fetchedCounters));
        }

        return null;
    }

}
