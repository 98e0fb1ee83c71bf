/*
 * Gson container for a backup file, with JSON key names fixed by SerializedName. Each field stays
 * null unless the export filled it, and the getters return the fields as stored.
 */
package com.zaldevik.counter.backup;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.preferences.CounterPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("counters")
    List<Counter> counters;

    @SerializedName("historySummaries")
    List<HistorySummary> historySummaries;

    @SerializedName("preferences")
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
