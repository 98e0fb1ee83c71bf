/*
 * A pooled Room DELETE statement on history_summary: mode 0 removes one counter's rows by the
 * bound counter_id, and any other mode removes all rows.
 */
package app.counter.db;

import com.zaldevik.counter.model.database.CountersDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryQuery extends SharedSQLiteStatement {

    public final int mode;

    public DeleteHistoryQuery(CountersDatabase countersDatabase, int mode) {
        super(countersDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM history_summary where counter_id = ?";
            default:
                return "DELETE FROM history_summary";
        }
    }
}
