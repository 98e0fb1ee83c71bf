/*
 * Exercises the counter content provider through the application's ContentResolver, as another app
 * would. It covers insert, query by row URI and by collection URI, the COUNT path, update, delete,
 * and the refusal of unknown columns and paths. Each call that touches data goes through onWorker
 * and blocks until it returns, so the rows are written before they are asserted.
 */
package com.zaldevik.counter.model.contentprovider;

import static com.zaldevik.counter.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaldevik.counter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J22: other apps read and change the counters through the manifest's provider. Their calls come
 * in on binder threads, so they run here off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterContentProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The provider's column names; creation_date is given as "yyyy-MM-dd HH:mm:ss" text, and
     * increment is 1 for every counter.
     */
    private static ContentValues counter(String name, int count) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("count", count);
        values.put("increment", 1);
        values.put("creation_date", "2024-05-01 10:00:00");
        return values;
    }

    /** Each row as "name=count", in the cursor's order. */
    private List<String> rows(Uri uri) throws Exception {
        return onWorker(() -> {
            List<String> rows = new ArrayList<>();
            // The projection lists name before count, so columns 0 and 1 are read in that order;
            // try-with-resources closes the cursor.
            try (Cursor cursor = resolver.query(uri, new String[]{"name", "count"}, null, null, null)) {
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(0) + "=" + cursor.getInt(1));
                }
            }
            return rows;
        });
    }

    private int countRows() throws Exception {
        return onWorker(() -> {
            // The COUNT path answers with one row whose first column is the number of counters, so
            // moveToFirst comes before the read.
            try (Cursor cursor = resolver.query(Uri.withAppendedPath(CounterContentProvider.CONTENT_URI, "COUNT"), null, null, null, null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    @Test
    public void resolverQueriesInsertsUpdatesAndDeletesCounters() throws Exception {
        // insert returns the new row's URI, which is reused for the row query, the update and the
        // delete.
        Uri laps = onWorker(() -> resolver.insert(CounterContentProvider.CONTENT_URI, counter("laps", 4)));
        onWorker(() -> resolver.insert(CounterContentProvider.CONTENT_URI, counter("sets", 2)));
        assertEquals(List.of("laps=4"), rows(laps));
        // The collection query returns both rows in the order they were inserted.
        assertEquals(List.of("laps=4", "sets=2"), rows(CounterContentProvider.CONTENT_URI));
        assertEquals(2, countRows());

        assertEquals(1, (int) onWorker(() -> resolver.update(laps, counter("laps", 9), null, null)));
        assertEquals(List.of("laps=9"), rows(laps));

        assertEquals(1, (int) onWorker(() -> resolver.delete(laps, null, null)));
        assertEquals(List.of("sets=2"), rows(CounterContentProvider.CONTENT_URI));
        // Only "sets" is left, so deleting the collection URI removes all remaining rows and
        // reports 1.
        assertEquals(1, (int) onWorker(() -> resolver.delete(CounterContentProvider.CONTENT_URI, null, null)));
        assertEquals(0, countRows());
        // The shadow resolver records notifyChange calls; at least one must name the "laps" row
        // URI.
        assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(laps)));
    }

    @Test
    public void unknownColumnsAndUrisAreRefused() {
        // "secret" is not a known column, so the query must throw IllegalArgumentException instead
        // of returning a cursor.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(CounterContentProvider.CONTENT_URI, new String[]{"name", "secret"}, null, null, null));
        // "all/1" is not a path the provider matches, so the delete is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.delete(Uri.withAppendedPath(CounterContentProvider.CONTENT_URI, "all/1"), null, null));
    }
}
