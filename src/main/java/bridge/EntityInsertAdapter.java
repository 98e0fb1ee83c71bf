/*
 * Gives Room the insert SQL and the row values for either counters or history summaries, chosen by
 * kind. Room prepares the statement from createQuery and calls bind for each entity. The
 * placeholder numbers in bind must therefore follow the column order of the query. Nullable values
 * go through two helpers that bind SQL NULL in place of a value.
 */
package bridge;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;

import converters.DateConverters;

/**
 * Binds one entity type to an INSERT statement chosen by kind: 7 counters, anything else history
 * summaries. createQuery and bind list the placeholders in the same order.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {

    public final Object dao;
    /**
     * 7 selects counters and any other value selects history_summary, so a Counter passed with
     * another kind fails its cast to HistorySummary.
     */
    public final int kind;

    public EntityInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 7) {
            // nullif(?, 0) sends NULL instead of 0 for _id: a counter whose id is 0 binds 0 at
            // slot 1, and the column receives NULL. OR ABORT makes a conflicting row fail the
            // insert.
            return "INSERT OR ABORT INTO `counters` (`_id`,`name`,`count`,`increment`,`down`,`top`,`reset`,`creation_date`,`modified_date`,`position`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
        // OR REPLACE makes a row that conflicts with a stored one replace it instead of failing.
        return "INSERT OR REPLACE INTO `history_summary` (`counter_id`,`last_date`,`previous`,`previous_date`,`min_value`,`min_date`,`max_value`,`max_date`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 7) {
            Counter counter = (Counter) entity;
            // Slots 1 to 11 follow the eleven columns listed in the counters query.
            statement.bindLong(1, counter.getId());
            bindText(statement, 2, counter.getName());
            statement.bindLong(3, counter.getCount());
            statement.bindLong(4, counter.getIncrement());
            bindInteger(statement, 5, counter.getDown());
            bindInteger(statement, 6, counter.getTop());
            bindInteger(statement, 7, counter.getReset());
            // The date is bound as the converter's text; a null result is bound as NULL by
            // bindText.
            bindText(statement, 8, DateConverters.toTimestamp(counter.getCreationDate()));
            bindText(statement, 9, DateConverters.toTimestamp(counter.getModifiedDate()));
            bindInteger(statement, 10, counter.getPosition());
            // The boolean is stored as 1 or 0.
            statement.bindLong(11, counter.isDeleted() ? 1 : 0);
            return;
        }
        HistorySummary summary = (HistorySummary) entity;
        statement.bindLong(1, summary.getCounterId());
        bindText(statement, 2, DateConverters.toTimestamp(summary.getLastDate()));
        statement.bindLong(3, summary.getPrevious());
        bindText(statement, 4, DateConverters.toTimestamp(summary.getPreviousDate()));
        statement.bindLong(5, summary.getMin());
        bindText(statement, 6, DateConverters.toTimestamp(summary.getMinDate()));
        statement.bindLong(7, summary.getMax());
        bindText(statement, 8, DateConverters.toTimestamp(summary.getMaxDate()));
    }

    /**
     * Binds NULL for a null string, so bindString is only ever given a value.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Unboxes only a non-null Integer, so a null column binds NULL instead of throwing a
     * NullPointerException.
     */
    private static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
