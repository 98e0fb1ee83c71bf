/*
 * Reads and writes history_summary rows through Room. The read methods build a RoomSQLiteQuery and
 * pass it to select, which maps each cursor row with fromCursor. save inserts through the insert
 * adapter inside a transaction, and deleteByCounterId hands its prepared delete statement to
 * CounterDao.executeDelete. save and select first assert that no suspending transaction is open.
 */
package app.counter.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.model.database.CountersDatabase;

import java.util.ArrayList;
import java.util.List;

import app.bridge.EntityUpdateAdapter;

import bridge.EntityInsertAdapter;

import converters.DateConverters;

/**
 * Room DAO over the history_summary table: one row per counter.
 */
public final class HistorySummaryDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityUpdateAdapter updateAdapter;
    public final DeleteHistoryQuery deleteByCounterIdQuery;
    public final DeleteHistoryQuery deleteAllQuery;

    public HistorySummaryDao(CountersDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(this, database, 8);
        this.updateAdapter = new EntityUpdateAdapter(this, database, 2);
        this.deleteByCounterIdQuery = new DeleteHistoryQuery(database, 0);
        this.deleteAllQuery = new DeleteHistoryQuery(database, 1);
    }

    /**
     * Columns are found by name, so a missing column throws IllegalArgumentException; the three
     * dates are stored as strings and turned back into dates by DateConverters.fromTimestamp.
     */
    public static HistorySummary fromCursor(Cursor cursor) {
        HistorySummary summary = new HistorySummary(cursor.getLong(cursor.getColumnIndexOrThrow("counter_id")));
        summary.setLastDate(DateConverters.fromTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("last_date"))));
        summary.setPrevious(cursor.getInt(cursor.getColumnIndexOrThrow("previous")));
        summary.setPreviousDate(DateConverters.fromTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("previous_date"))));
        summary.setMin(cursor.getInt(cursor.getColumnIndexOrThrow("min_value")));
        summary.setMinDate(DateConverters.fromTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("min_date"))));
        summary.setMax(cursor.getInt(cursor.getColumnIndexOrThrow("max_value")));
        summary.setMaxDate(DateConverters.fromTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("max_date"))));
        return summary;
    }

    public final List<HistorySummary> getAll() {
        return select(RoomSQLiteQuery.acquire("SELECT * FROM history_summary", 0));
    }

    /** The summary row of one counter, or null when it has none. */
    public final HistorySummary findByCounterId(long counterId) {
        // LIMIT 1 stops the read after the first match, so at most one row is returned even if
        // several share the counter id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_summary WHERE counter_id = ? LIMIT 1", 1);
        query.bindLong(1, counterId);
        List<HistorySummary> rows = select(query);
        // An empty result, such as for a counter never saved to history, gives null.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Inserts the row, or replaces the counter's existing one. */
    public final void save(HistorySummary summary) {
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.beginTransaction();
        try {
            insertAdapter.insert(summary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteByCounterId(long counterId) {
        CounterDao.executeDelete(database, deleteByCounterIdQuery, counterId);
    }

    private List<HistorySummary> select(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount sizes the list up front, so adding rows never grows it.
            List<HistorySummary> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
            return rows;
        } finally {
            // Closing the cursor and releasing the query run in finally, so a throw in fromCursor
            // still frees both and returns the query to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
