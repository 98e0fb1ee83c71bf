package com.zaldevik.counter.model.database;

import a3.f_2;

import android.content.Context;

import kotlin.reflect.internal.h_2;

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

import w2.a0_2;
import w2.m_2;

import x2.a_2;

/**
 * Fills in the abstract DAO accessors of CountersDatabase. Each DAO is created lazily, at most
 * once per database object.
 */
public final class CountersDatabase_Impl extends CountersDatabase {
    public static final int ZERO = 0;

    public volatile CounterDao _counterDao;

    public volatile HistorySummaryDao _historySummaryDao;

    @Override
    @androidx.annotation.NonNull
    public final f_2 e(@androidx.annotation.NonNull final w2.d_2 config) {
        final a0_2 _c = new a0_2(config, new CountersOpenHelperDelegate(this, 7, 1),
                "bcba0551d8eff6678b87bf9926761c1f", "2e0d77fc67aad9f44411d1cb6f73d980");
        final Context context = config.a;
        h_2.o(context, "context");
        final String name = config.b;
        final a3.d_2 _sqliteConfig = new a3.d_2(context, name, _c, false, false);
        return config.c.a(_sqliteConfig);
    }

    @Override
    @androidx.annotation.NonNull
    public final m_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only "counters" and "history_summary" are listed. There are no shadow tables or views,
        // so both maps stay empty.
        return new m_2(this, _shadowTablesMap, _viewTables, "counters", "history_summary");
    }

    @Override
    @androidx.annotation.NonNull
    public final Map i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO declares type converters, so each one maps to an empty list rather than
        // being left out.
        _typeConvertersMap.put(CounterDao.class, Collections.emptyList());
        _typeConvertersMap.put(HistorySummaryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @androidx.annotation.NonNull
    public final Set h() {
        // There are no auto-migration specs. Upgrades rely only on the migrations registered in
        // CountersDatabase.getInstance.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @androidx.annotation.NonNull
    public final List f(
            @androidx.annotation.NonNull final LinkedHashMap autoMigrationSpecs) {
        return Arrays.<a_2>asList();
    }

    @Override
    public final CounterDao counterDao() {
        // Double-checked locking. The volatile read lets later calls skip the lock. The second
        // check inside the lock stops two threads that both saw null from each creating a DAO.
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
        // Same double-checked pattern as counterDao, so there is one HistorySummaryDao per
        // database object.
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
}
