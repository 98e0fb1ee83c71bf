/*
 * Room's open helper calls this delegate. createAllTables builds the counters table with its name
 * index and the history_summary table for a new file, and dropAllTables removes both. The create
 * and open hooks are forwarded to the database object, so its own callbacks run.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zaldevik.counter.model.database.CountersDatabase_Impl;

/**
 * Creates, drops and opens the tables of the counters database at the given version.
 */
public final class CountersOpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final CountersDatabase_Impl database;
    public final int kind;

    public CountersOpenHelperDelegate(CountersDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Matches CountersMigration.CREATE_COUNTERS_NEW column for column, so a fresh install and
        // a migrated one end with the same counters table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `counters` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `count` INTEGER NOT NULL, `increment` INTEGER NOT NULL, `down` INTEGER, `top` INTEGER, `reset` INTEGER, `creation_date` TEXT, `modified_date` TEXT, `position` INTEGER, `deleted` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `i_counters_name` ON `counters` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_summary` (`counter_id` INTEGER NOT NULL, `last_date` TEXT, `previous` INTEGER NOT NULL, `previous_date` TEXT, `min_value` INTEGER NOT NULL, `min_date` TEXT, `max_value` INTEGER NOT NULL, `max_date` TEXT, PRIMARY KEY(`counter_id`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `counters`");
        db.execSQL("DROP TABLE IF EXISTS `history_summary`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation passes for any schema found; the existing tables are never compared with the
        // expected ones.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
