/*
 * A pooled Room DELETE statement on the counters table whose SQL is chosen by mode, letting
 * CounterDao keep one shared statement per delete variant.
 */
package app.counter.db;

import com.zaldevik.counter.model.database.CountersDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteCountersQuery extends SharedSQLiteStatement {

    public final int mode;

    public DeleteCountersQuery(CountersDatabase countersDatabase, int mode) {
        super(countersDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM counters where deleted = 1";
            case 1:
                return "DELETE FROM counters where _id = ?";
            // Any mode other than 0 or 1 deletes every row.
            default:
                return "DELETE FROM counters";
        }
    }
}
