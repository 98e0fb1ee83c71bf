package schema;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zaldevik.counter.model.database.CountersDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * One upgrade step of the counters database: 1→3 (variant 5), 3→4 (4), 4→5 (3), 5→6 (2) and
 * 6→7 (1). What each older version held is not recorded, so every step rebuilds the counters
 * table with the version 7 columns, keeping its rows: a column the old table lacks gets its
 * default (count 0, increment 1, deleted 0, the others NULL). The history_summary table is added
 * when it is missing.
 */
public final class CountersMigration extends Migration {

    /** The counters table of version 7, under the name the rebuild fills. */
    public static final String CREATE_COUNTERS_NEW = "CREATE TABLE IF NOT EXISTS `counters_new` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `count` INTEGER NOT NULL, `increment` INTEGER NOT NULL, `down` INTEGER, `top` INTEGER, `reset` INTEGER, `creation_date` TEXT, `modified_date` TEXT, `position` INTEGER, `deleted` INTEGER NOT NULL)";

    /** The history_summary table of version 7. */
    public static final String CREATE_HISTORY_SUMMARY = "CREATE TABLE IF NOT EXISTS `history_summary` (`counter_id` INTEGER NOT NULL, `last_date` TEXT, `previous` INTEGER NOT NULL, `previous_date` TEXT, `min_value` INTEGER NOT NULL, `min_date` TEXT, `max_value` INTEGER NOT NULL, `max_date` TEXT, PRIMARY KEY(`counter_id`))";

    /** The version 7 columns of counters, each with the value a row gets without it (null: NULL). */
    private static final String[][] COLUMNS = {
            {"_id", null},
            {"name", null},
            {"count", "0"},
            {"increment", "1"},
            {"down", null},
            {"top", null},
            {"reset", null},
            {"creation_date", null},
            {"modified_date", null},
            {"position", null},
            {"deleted", "0"}
    };

    public final int variant;

    public CountersMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Set<String> oldColumns = columnsOf(database, "counters");
        database.execSQL("DROP TABLE IF EXISTS `counters_new`");
        database.execSQL(CREATE_COUNTERS_NEW);
        if (oldColumns.isEmpty()) {
            // No counters table yet: the empty new one takes its place.
            database.execSQL("ALTER TABLE `counters_new` RENAME TO `counters`");
            database.execSQL("CREATE INDEX IF NOT EXISTS `i_counters_name` ON `counters` (`name`)");
        } else {
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (String[] column : COLUMNS) {
                if (names.length() > 0) {
                    names.append(", ");
                    values.append(", ");
                }
                names.append('`').append(column[0]).append('`');
                if (!oldColumns.contains(column[0])) {
                    values.append(column[1] != null ? column[1] : "NULL");
                } else if (column[1] != null) {
                    // A NULL in a column that is now NOT NULL takes the default.
                    values.append("IFNULL(`").append(column[0]).append("`, ").append(column[1]).append(')');
                } else {
                    values.append('`').append(column[0]).append('`');
                }
            }
            database.execSQL("INSERT INTO `counters_new` (" + names + ") SELECT " + values + " FROM `counters`");
            CountersDatabase.migrateCountersTable(database);
        }
        database.execSQL(CREATE_HISTORY_SUMMARY);
    }

    /** The column names of a table; empty when there is no such table. */
    private static Set<String> columnsOf(SupportSQLiteDatabase database, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
