/*
 * Collects the chosen backup parts into a Data object, serializes it to JSON with Gson and hands
 * the text to the fragment for writing. call returns Boolean true when saveContent returns
 * normally and false when it throws; in that case it also posts BackupUiTask action 2 to the main
 * thread. Counters come from InputValidator.getCounters, while history summaries are read row by
 * row from the history_summary table into HistorySummary objects. Parts that weren't selected stay
 * null in Data and are still written as JSON nulls.
 */
package com.zaldevik.counter.backup;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.counter.AppExecutors;
import app.counter.CounterApp;

import app.counter.db.HistorySummaryDao;

import com.zaldevik.counter.model.database.CountersDatabase;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.preferences.CounterPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import util.InputValidator;

import converters.DateConverters;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class BackupExportTask implements Callable {
    public final BackupFragment fragment;
    public final Uri uri;
    /**
     * Flags chosen by the caller; with both false the file holds only null fields.
     */
    public final boolean includePreferences;
    public final boolean includeCounters;

    public BackupExportTask(BackupFragment fragment, boolean preferences, boolean counters, Uri uri) {
        this.fragment = fragment;
        this.includePreferences = preferences;
        this.includeCounters = counters;
        this.uri = uri;
    }

    @Override
    public Object call() {
        GsonBuilder builder = new GsonBuilder();
        // NaN and infinite values are written instead of making Gson throw.
        builder.serializeSpecialFloatingPointValues();
        // Unselected parts are written as null entries rather than left out, so the JSON always
        // has all three keys.
        builder.serializeNulls();
        builder.enableComplexMapKeySerialization();
        Gson gson = builder.create();
        List<Counter> counters = null;
        List<HistorySummary> history = null;
        Data data = new Data();
        if (includeCounters) {


            counters = InputValidator.getCounters(null, fragment.requireContext());
            List<HistorySummary> summaries;

            HistorySummaryDao dao = CountersDatabase.getInstance(fragment.requireContext()).historySummaryDao();

            RoomSQLiteQuery _roomSql = RoomSQLiteQuery.acquire(
                    "SELECT * FROM history_summary", 0);
            // Room throws here if this runs inside a suspending transaction.
            dao.database.assertNotSuspendingTransaction();
            Cursor _cursor = InputValidator.query(dao.database, _roomSql);
            try {
                // Each lookup throws if its column is absent, before any row is read.
                int _cursorIndexOfCounterId = InputValidator.getColumnIndexOrThrow(_cursor, "counter_id");
                int _cursorIndexOfLastDate = InputValidator.getColumnIndexOrThrow(_cursor, "last_date");
                int _cursorIndexOfPrevious = InputValidator.getColumnIndexOrThrow(_cursor, "previous");
                int _cursorIndexOfPreviousDate = InputValidator.getColumnIndexOrThrow(_cursor, "previous_date");
                int _cursorIndexOfMin = InputValidator.getColumnIndexOrThrow(_cursor, "min_value");
                int _cursorIndexOfMinDate = InputValidator.getColumnIndexOrThrow(_cursor, "min_date");
                int _cursorIndexOfMax = InputValidator.getColumnIndexOrThrow(_cursor, "max_value");
                int _cursorIndexOfMaxDate = InputValidator.getColumnIndexOrThrow(_cursor, "max_date");
                // Sized to the row count so the list doesn't grow during the loop.
                summaries = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    HistorySummary item;
                    final Long _tmpCounterId;
                    _tmpCounterId = _cursor.getLong(_cursorIndexOfCounterId);
                    item = new HistorySummary(_tmpCounterId);
                    final String _tmpLastDate;
                    // A null date column stays null instead of being read as a string, so the
                    // converter receives null.
                    _tmpLastDate = _cursor.isNull(_cursorIndexOfLastDate) ? null : _cursor.getString(_cursorIndexOfLastDate);
                    item.setLastDate(DateConverters.fromTimestamp(_tmpLastDate));
                    final int _tmpPrevious;
                    _tmpPrevious = _cursor.getInt(_cursorIndexOfPrevious);
                    item.setPrevious(_tmpPrevious);
                    final String _tmpPreviousDate;
                    _tmpPreviousDate = _cursor.isNull(_cursorIndexOfPreviousDate) ? null : _cursor.getString(_cursorIndexOfPreviousDate);
                    item.setPreviousDate(DateConverters.fromTimestamp(_tmpPreviousDate));
                    final int _tmpMin;
                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                    item.setMin(_tmpMin);
                    final String _tmpMinDate;
                    _tmpMinDate = _cursor.isNull(_cursorIndexOfMinDate) ? null : _cursor.getString(_cursorIndexOfMinDate);
                    item.setMinDate(DateConverters.fromTimestamp(_tmpMinDate));
                    final int _tmpMax;
                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                    item.setMax(_tmpMax);
                    final String _tmpMaxDate;
                    _tmpMaxDate = _cursor.isNull(_cursorIndexOfMaxDate) ? null : _cursor.getString(_cursorIndexOfMaxDate);
                    item.setMaxDate(DateConverters.fromTimestamp(_tmpMaxDate));
                    summaries.add(item);
                }
            } finally {
                // Closing the cursor and releasing the query sit in finally so both happen even
                // when a column lookup or conversion throws.
                _cursor.close();
                _roomSql.release();
            }


            history = summaries;
            data.counters = counters;
            data.historySummaries = history;
        }
        if (includePreferences) {
            CounterPreferences prefs = CounterApp.getInstance().preferences;
            // The preference object already held by the app instance is reused; otherwise it's
            // loaded with the fragment's context.
            data.preferences = prefs != null ? prefs : CounterApp.getInstance().getPreferences(fragment.getContext());
        }
        StringWriter stringWriter = new StringWriter();
        try {

            // newJsonWriter applies the Gson options (prefix, indent, html-safe, nulls, lenient).
            JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
            gson.toJson(data, Data.class, jsonWriter);
        } catch (IOException e) {
            // Serialization errors are rethrown unchecked, and the write handling below doesn't
            // catch them, so call ends with an exception instead of false.
            throw new JsonIOException(e);
        }
        String content = stringWriter.toString();
        try {
            // saveContent returns quietly for empty content or a null uri, and this method reports
            // that as true.
            fragment.saveContent(uri, content);
        } catch (Exception e) {
            Log.e("Counter", "Error writing file", e);
            AppExecutors.getInstance().runOnMain(new BackupUiTask(fragment, 2));
            return false;
        }
        return true;
    }
}
