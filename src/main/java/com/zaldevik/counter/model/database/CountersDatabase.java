/*
 * Opens the app's single Room database file counters.db, which exposes one DAO for counters and
 * one for history summaries. The builder also gets a DatabaseCallback and the chain of schema
 * migrations. getInstance builds the database lazily under LOCK and returns that same instance on
 * every later call. migrateCountersTable swaps a prepared counters_new table in for counters.
 */
package com.zaldevik.counter.model.database;

import android.content.Context;

import androidx.room.Room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.counter.db.CounterDao;
import app.counter.db.HistorySummaryDao;

import dbcallback.DatabaseCallback;

import schema.CountersMigration;

import androidx.room.RoomDatabase;

public abstract class CountersDatabase extends RoomDatabase {
    /**
     * Guards the first build in getInstance so two threads cannot each create a database.
     */
    public static final Object LOCK = new Object();
    public static CountersDatabase INSTANCE;

    public abstract CounterDao counterDao();
    public abstract HistorySummaryDao historySummaryDao();

    public static final CountersMigration MIGRATION_1_3 = new CountersMigration(1, 3, 5);

    public static final CountersMigration MIGRATION_3_4 = new CountersMigration(3, 4, 4);

    public static final CountersMigration MIGRATION_4_5 = new CountersMigration(4, 5, 3);

    public static final CountersMigration MIGRATION_5_6 = new CountersMigration(5, 6, 2);

    public static final CountersMigration MIGRATION_6_7 = new CountersMigration(6, 7, 1);

    /**
     * LOCK is held for the whole check-and-build, so concurrent first callers wait and then get
     * the same INSTANCE; the application context is used so the singleton keeps no Activity alive.
     */
    public static CountersDatabase getInstance(Context context) {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                RoomDatabase.Builder<CountersDatabase> builder = Room.databaseBuilder(
                        context.getApplicationContext(),
                        CountersDatabase.class,
                        "counters.db"
                );

                builder.addCallback(new DatabaseCallback());
                // Room chains these registered migrations to bring an older file up to the current
                // version; no destructive fallback is set, so a version with no migration path
                // makes opening fail.
                builder.addMigrations(MIGRATION_1_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7);
                INSTANCE = builder.build();
            }
            return INSTANCE;
        }
    }

    /**
     * Precondition: counters_new already exists with the new schema and rows; DROP TABLE has no IF
     * EXISTS, so a missing counters table makes the first statement throw. The old indexes are
     * dropped with IF EXISTS, so their absence is no error, and after the rename only the name
     * index is built.
     */
    public static void migrateCountersTable(SupportSQLiteDatabase database) {
        // Replace old table
        database.execSQL("DROP TABLE counters");
        database.execSQL("DROP INDEX IF EXISTS i_counters__id");
        database.execSQL("DROP INDEX IF EXISTS i_counters_deleted");
        database.execSQL("ALTER TABLE counters_new RENAME TO counters");

        // Recreate indexes
        database.execSQL("CREATE INDEX IF NOT EXISTS `i_counters_name` ON `counters` (`name`)");
    }
}
