package com.zaldevik.counter.backup;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.preferences.CounterPreferences;

import java.util.List;

/**
 * Serialized field names are fixed by the annotations, so renaming the Java fields keeps backups
 * readable. Sections that were not selected stay null.
 */
public class Data {
    @e8.b_2("counters")
    List<Counter> counters;

    @e8.b_2("historySummaries")
    List<HistorySummary> historySummaries;

    @e8.b_2("preferences")
    CounterPreferences preferences;

    public List<Counter> getCounters() {
        return counters;
    }

    public CounterPreferences getPreferences() {
        return preferences;
    }

    public List<HistorySummary> getHistorySummaries() {
        return historySummaries;
    }
}
