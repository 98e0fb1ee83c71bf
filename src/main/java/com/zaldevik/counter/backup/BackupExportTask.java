package com.zaldevik.counter.backup;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.counter.CounterApp;

import app.counter.db.HistorySummaryDao;

import app.counter2.SessionContext;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.preferences.CounterPreferences;

import d8.n_2;
import d8.o_2;
import d8.r_2;

import util.InputValidator;

import converters.DateConverter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import w2.b0_2;
import w2.y_2;

/**
 * Builds the backup JSON and writes it to the uri. Returns Boolean false only if saveContent
 * throws; other failures propagate.
 */
public final class BackupExportTask implements Callable {
    public final BackupFragment fragment;
    public final Uri uri;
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
        Uri uri = this.uri;
        String fileName = BackupFragment.fileName;
        BackupFragment backup = fragment;
        o_2 builder = new o_2();
        builder.l = true;
        builder.g = true;
        builder.k = true;
        n_2 gson = builder.a();
        List<Counter> counters = null;
        List<HistorySummary> history = null;
        Data data = new Data();
        // Counters and history summaries are exported together or not at all.
        if (includeCounters) {


            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time this runs.
            counters = InputValidator.getCounters(null, backup.requireContext());
            List<HistorySummary> h;

            HistorySummaryDao dao = (HistorySummaryDao) SessionContext.get(backup.requireContext()).historySummaryDao;

            b0_2 _roomSql = b0_2.i(0,
                    "SELECT * FROM history_summary");
            ((y_2) dao.database).b();
            // Reads every history_summary row; an empty table yields an empty list, not null.
            Cursor _cursor = InputValidator.query((y_2) dao.database, _roomSql);
            try {
                int _cursorIndexOfCounterId = InputValidator.getColumnIndexOrThrow(_cursor, "counter_id");
                int _cursorIndexOfLastDate = InputValidator.getColumnIndexOrThrow(_cursor, "last_date");
                int _cursorIndexOfPrevious = InputValidator.getColumnIndexOrThrow(_cursor, "previous");
                int _cursorIndexOfPreviousDate = InputValidator.getColumnIndexOrThrow(_cursor, "previous_date");
                int _cursorIndexOfMin = InputValidator.getColumnIndexOrThrow(_cursor, "min_value");
                int _cursorIndexOfMinDate = InputValidator.getColumnIndexOrThrow(_cursor, "min_date");
                int _cursorIndexOfMax = InputValidator.getColumnIndexOrThrow(_cursor, "max_value");
                int _cursorIndexOfMaxDate = InputValidator.getColumnIndexOrThrow(_cursor, "max_date");
                // Presized to the row count to avoid regrowing.
                h = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    HistorySummary item;
                    final Long _tmpCounterId;
                    _tmpCounterId = _cursor.getLong(_cursorIndexOfCounterId);
                    item = new HistorySummary(_tmpCounterId);
                    final String _tmpLastDate;
                    // Nullable date columns map to null before conversion; the integer columns are
                    // read directly.
                    _tmpLastDate = _cursor.isNull(_cursorIndexOfLastDate) ? null : _cursor.getString(_cursorIndexOfLastDate);
                    item.setLastDate(DateConverter.toDate(_tmpLastDate));
                    final int _tmpPrevious;
                    _tmpPrevious = _cursor.getInt(_cursorIndexOfPrevious);
                    item.setPrevious(_tmpPrevious);
                    final String _tmpPreviousDate;
                    _tmpPreviousDate = _cursor.isNull(_cursorIndexOfPreviousDate) ? null : _cursor.getString(_cursorIndexOfPreviousDate);
                    item.setPreviousDate(DateConverter.toDate(_tmpPreviousDate));
                    final int _tmpMin;
                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                    item.setMin(_tmpMin);
                    final String _tmpMinDate;
                    _tmpMinDate = _cursor.isNull(_cursorIndexOfMinDate) ? null : _cursor.getString(_cursorIndexOfMinDate);
                    item.setMinDate(DateConverter.toDate(_tmpMinDate));
                    final int _tmpMax;
                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                    item.setMax(_tmpMax);
                    final String _tmpMaxDate;
                    _tmpMaxDate = _cursor.isNull(_cursorIndexOfMaxDate) ? null : _cursor.getString(_cursorIndexOfMaxDate);
                    item.setMaxDate(DateConverter.toDate(_tmpMaxDate));
                    h.add(item);
                }
            } finally {
                _cursor.close();
                _roomSql.release();
            }


            history = h;
            data.counters = counters;
            data.historySummaries = history;
        }
        if (includePreferences) {
            CounterPreferences prefs = CounterApp.getInstance().preferences;
            // Uses the cached preferences when present; otherwise loads them through the
            // fragment's context.
            data.preferences = prefs != null ? prefs : CounterApp.getInstance().getPreferences(backup.getContext());
        }
        StringWriter stringify = new StringWriter();
        try {

            if (gson.h) {
                stringify.write(")]}'\n");
            }

            l8.b_2 jsonWriter = new l8.b_2(stringify);
            if (gson.j) {
                jsonWriter.f = "  ";
                jsonWriter.g = ": ";
            }

            jsonWriter.i = gson.i;

            jsonWriter.k = gson.g;
            jsonWriter.h = gson.k;
            gson.c(data, Data.class, jsonWriter);
        } catch (IOException e) {
            // Rethrown unchecked, since call() declares no checked exceptions.
            throw new r_2(e);
        }
        String content = stringify.toString();
        try {
            // The full JSON is built in memory first, so nothing is written if serialization
            // fails.
            backup.saveContent(uri, content);
        } catch (Exception e) {
            Log.e("Counter", "Error writing file", e);
            return false;
        }
        return true;
    }
}
