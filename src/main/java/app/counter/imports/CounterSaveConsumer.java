/*
 * Saves one counter from a backup, as the forEach action over the counters the import keeps. A
 * counter whose name is already stored takes that row's id and replaces it; any other is inserted,
 * with the current time as creation date when it has none. Either way its history is updated with
 * the summary mapped to its name, which may be null. The context comes from the fragment's
 * activity, so the fragment must still be attached.
 */
package app.counter.imports;

import android.content.Context;
import android.util.Log;

import app.counter.db.TaggedHolder;

import com.zaldevik.counter.imports.ImportBackupFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;

import helpers.HistoryUpdater;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class CounterSaveConsumer implements Consumer {
    public final Map summaries;
    public final ImportBackupFragment fragment;

    public CounterSaveConsumer(ImportBackupFragment fragment, HashMap summaries) {
        this.fragment = fragment;
        this.summaries = summaries;
    }

    @Override
    public void accept(Object object) {
        Counter counter = (Counter) object;
        String counterName = counter.getName();
        HistorySummary summary = (HistorySummary) summaries.get(counterName);
        Context context = fragment.requireActivity().getApplicationContext();
        Counter counterByName =
                TaggedHolder.getInstance(context).getCounterByName(counterName);
        if (counterByName != null) {
            Log.d("Counter:Service", "Overriding Counter " + counter.getName());
            counter.setId(counterByName.getId());
        }

        long id = counter.getId();
        // The backup import sets id 0 first, so only a name match above gives a positive id and an
        // update.
        if (id <= 0) {
            Date now = Calendar.getInstance().getTime();
            if (counter.getCreationDate() == null) {
                counter.setCreationDate(now);
            }
            id = TaggedHolder.getInstance(context).saveCounter(counter);
            if (id >= 0) {
                counter.setId(id);
                HistoryUpdater.updateHistory(null, counter, summary, context);
            }
        } else {
            Log.d("Counter:Service", "updateCounter " + counter.getName() + " " + counter.getCount());
            counter.setModifiedDate(Calendar.getInstance().getTime());
            // The stored row is read before saving so updateHistory gets the prior state as old.
            Counter old = TaggedHolder.getInstance(context).getCounterById(id);
            id = TaggedHolder.getInstance(context).saveCounter(counter);
            HistoryUpdater.updateHistory(old, counter, summary, context);
        }
    }
}
