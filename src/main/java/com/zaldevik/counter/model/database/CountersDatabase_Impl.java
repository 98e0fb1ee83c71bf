/*
 * Concrete Room database behind CountersDatabase. It builds the SQLite open helper around a schema
 * delegate, watches the counters and history_summary tables for changes, and hands out one lazily
 * created DAO of each kind. clearAllTables empties both tables in one transaction and then
 * compacts the file. onDatabaseCreated and onDatabaseOpened forward those events to the callbacks
 * registered on the builder, and the opened event also stores the connection and starts
 * invalidation tracking.
 */
package com.zaldevik.counter.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.counter.db.CounterDao;
import app.counter.db.HistorySummaryDao;

import schema.CountersOpenHelperDelegate;


public final class CountersDatabase_Impl extends CountersDatabase {
    public static final int ZERO = 0;

    /**
     * volatile so that the unsynchronized null check in counterDao sees a fully built DAO
     * published by another thread; the same holds for the history DAO field.
     */
    public volatile CounterDao _counterDao;

    public volatile HistorySummaryDao _historySummaryDao;

    @Override
    @androidx.annotation.NonNull
    protected final SupportSQLiteOpenHelper createOpenHelper(@androidx.annotation.NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper gets the schema delegate and two identity hash strings, which it compares
        // with those stored in an existing file before letting it open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CountersOpenHelperDelegate(this, 7, 1),
                "bcba0551d8eff6678b87bf9926761c1f", "2e0d77fc67aad9f44411d1cb6f73d980");
        final Context context = config.context;
        // Throws NullPointerException here if the configuration has no context, before any helper
        // is built.
        Intrinsics.checkNotNullParameter(context, "context");
        final String name = config.name;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        // The configured factory creates the real SQLite helper, with RoomOpenHelper as its
        // callback for create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @androidx.annotation.NonNull
    protected final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty; only the two named
        // tables are watched, and writes to them notify their observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "counters", "history_summary");
    }

    @Override
    @androidx.annotation.NonNull
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list because neither one needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CounterDao.class, Collections.emptyList());
        _typeConvertersMap.put(HistorySummaryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @androidx.annotation.NonNull
    public final Set getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs, and getAutoMigrations returns none, so every upgrade
        // step comes from the manual migrations registered in getInstance.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @androidx.annotation.NonNull
    public final List<Migration> getAutoMigrations(
            @androidx.annotation.NonNull final Map autoMigrationSpecs) {
        return Arrays.<Migration>asList();
    }

    @Override
    public final CounterDao counterDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (_counterDao != null) {
            return _counterDao;
        } else {
            synchronized(this) {
                if(_counterDao == null) {
                    _counterDao = new CounterDao(this);
                }
                return _counterDao;
            }
        }
    }

    @Override
    public final HistorySummaryDao historySummaryDao() {
        if (_historySummaryDao != null) {
            return _historySummaryDao;
        } else {
            synchronized(this) {
                if(_historySummaryDao == null) {
                    _historySummaryDao = new HistorySummaryDao(this);
                }
                return _historySummaryDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // getInstance never enables main-thread queries, so this throws when called on the main
        // thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes commit together or not at all.
            _db.execSQL("DELETE FROM `counters`");
            _db.execSQL("DELETE FROM `history_summary`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint copies pending pages into the
            // main file. VACUUM then rebuilds the file to reclaim space, but only outside any
            // enclosing transaction, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open helper's delegate when the database is created. */
    public final void onDatabaseCreated(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback _callback : mCallbacks) {
                _callback.onCreate(db);
            }
        }
    }

    /** Called by the open helper's delegate when the database is opened. */
    public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
        // The connection is stored and the tracker initialised before the onOpen callbacks run, so
        // those callbacks already see a usable, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback _callback : mCallbacks) {
                _callback.onOpen(db);
            }
        }
    }
}
