/*
 * Builds a version 6 counters.db by hand with raw SQLite and then opens it through TaggedHolder,
 * so the app's database class upgrades it. The test checks the resulting version, the values
 * carried over, and that the version 7 tables and row ids work. reset drops the singletons first,
 * so getInstance opens the file written here and not a database kept from an earlier test.
 */
package com.zaldevik.counter.model.database;

import static com.zaldevik.counter.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.counter.db.TaggedHolder;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;

import converters.DateConverters;

import com.zaldevik.counter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J24: counters.db of an older version is brought to version 7 by the app, keeping its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CountersDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** A version 6 file: counters without reset, its old indexes, no history_summary. */
    private void writeVersion6() {
        // getDatabasePath resolves the file the app opens by the name counters.db; its directory
        // may not exist yet.
        File file = app.getDatabasePath("counters.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE counters (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER, increment INTEGER, "
                + "down INTEGER, top INTEGER, creation_date TEXT, modified_date TEXT, position INTEGER, deleted INTEGER)");
        db.execSQL("CREATE INDEX i_counters__id ON counters (_id)");
        db.execSQL("CREATE INDEX i_counters_deleted ON counters (deleted)");
        // Row 3 fills every version 6 column, while row 8 leaves increment and deleted NULL and
        // omits down, top and the dates, to check how the upgrade treats missing values.
        db.execSQL("INSERT INTO counters (_id, name, count, increment, down, top, creation_date, position, deleted) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{3, "laps", 42, 2, -5, 100, "2020-01-02 03:04:05", 1, 0});
        db.execSQL("INSERT INTO counters (_id, name, count, increment, deleted) VALUES (?, ?, ?, NULL, NULL)", new Object[]{8, "sets", -7});
        // Marking the file as version 6 makes the open helper see an older version and run the
        // upgrade.
        db.setVersion(6);
        db.close();
    }

    @Test
    public void version6DatabaseOpensAtVersion7KeepingItsRows() throws Exception {
        writeVersion6();

        // The first getInstance after reset opens, and so upgrades, the file.
        TaggedHolder repository = TaggedHolder.getInstance(app);
        Counter laps = onWorker(() -> repository.getCounterById(3));
        Counter sets = onWorker(() -> repository.getCounterById(8));

        assertEquals(7, (int) onWorker(() -> CountersDatabase.getInstance(app).getOpenHelper().getReadableDatabase().getVersion()));
        assertEquals("laps", laps.getName());
        assertEquals(42, laps.getCount());
        assertEquals(2, laps.getIncrement());
        assertEquals(Integer.valueOf(-5), laps.getDown());
        assertEquals(Integer.valueOf(100), laps.getTop());
        assertEquals(DateConverters.fromTimestamp("2020-01-02 03:04:05"), laps.getCreationDate());
        // Version 6 had no reset column, so the upgraded row comes back with null.
        assertNull(laps.getReset());
        assertEquals(-7, sets.getCount());
        // Row 8's NULL increment reads as 1 and its NULL deleted reads as false, so NULLs are
        // replaced by defaults on the way.
        assertEquals(1, sets.getIncrement());
        assertFalse(sets.isDeleted());

        // The tables of version 7 take new rows.
        HistorySummary summary = new HistorySummary(8L);
        // Saving and reading a summary proves the history_summary table exists after the upgrade.
        summary.setMax(3);
        onWorker(() -> {
            CountersDatabase.getInstance(app).historySummaryDao().save(summary);
            return null;
        });
        assertEquals(3, onWorker(() -> CountersDatabase.getInstance(app).historySummaryDao().findByCounterId(8)).getMax());
        Counter added = new Counter();
        added.setName("new");
        // With AUTOINCREMENT, SQLite tracks the largest id used, 8, so the next counter must get
        // id 9; this holds only if the upgrade kept that sequence.
        assertEquals(9L, (long) onWorker(() -> repository.saveCounter(added)));
    }
}
