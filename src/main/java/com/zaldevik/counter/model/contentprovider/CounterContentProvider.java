/*
 * Exposes counters to other components through content URIs under one authority: counters for all
 * rows, counters/<digits> for one row, and counters/COUNT for a row count. insert and update turn
 * ContentValues into a Counter with fromContentValues and save it through the TaggedHolder set in
 * onCreate. delete goes through the holder's CounterDao. query builds a SupportSQLiteQuery over
 * the counters table and runs it on CountersDatabase. Each change notifies observers of its URI,
 * and each query cursor registers for those notices so it learns of later writes.
 */
package com.zaldevik.counter.model.contentprovider;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.counter.db.CounterDao;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;

import converters.DateConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CounterContentProvider extends ContentProvider {

    private static final String BROWSABLE_URI = "counters";

    private static final String AUTHORITY   = "com.zaldevik.counter.model.contentprovider.CounterContentProvider";

    private static final String COUNTERS_URI = "content://" + AUTHORITY + '/' + BROWSABLE_URI;
    public  static final Uri CONTENT_URI = Uri.parse(COUNTERS_URI);

    /**
     * Only these names may appear in a query projection; query throws for any other.
     */
    public static final String[] COLUMNS = {
            "_id",
            "name",
            "count",
            "creation_date",
            "modified_date",
            "increment",
            "down",
            "top",
            "position",
            "deleted"
    };

    public static final UriMatcher URI_MATCHER;

    /**
     * Codes that UriMatcher returns for the three URI shapes registered in the static block.
     */
    private static final int ALL_COUNTERS  = 100, ONE_COUNTER = 110, COUNT_ROWS = 120;

    /**
     * Set in onCreate; insert and update save through it, and delete reaches its DAO through
     * second.
     */
    public TaggedHolder database;

    public CounterContentProvider() {
        super();
    }

    static {
        // # matches digits only, so counters/COUNT reaches COUNT_ROWS and never ONE_COUNTER; any
        // other path gives NO_MATCH, and the handlers throw.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, BROWSABLE_URI, ALL_COUNTERS);
        URI_MATCHER.addURI(AUTHORITY, BROWSABLE_URI + "/#", ONE_COUNTER);
        URI_MATCHER.addURI(AUTHORITY, BROWSABLE_URI + "/COUNT", COUNT_ROWS);
    }

    /**
     * Builds a Counter from ContentValues keyed by the COLUMNS names, or returns null for null
     * values. _id must be a Long, and count and increment must be present as Integers, since they
     * are cast and unboxed. creation_date is always read, so it replaces the constructor's
     * current-time stamp; other keys that are absent leave the defaults.
     */
    public static Counter fromContentValues(ContentValues values) {
        Counter counter = null;
        if (values != null) {
            counter = new Counter();
            if (values.get("_id") != null) {
                counter.setId((Long) values.get("_id"));
            }
            counter.setName((String) values.get("name"));
            counter.setCount((Integer) values.get("count"));
            counter.setCreationDate(DateConverters.fromTimestamp((String) values.get("creation_date")));
            if (values.get("modified_date") != null) {
                counter.setModifiedDate(DateConverters.fromTimestamp((String) values.get("modified_date")));
            }
            counter.setIncrement((Integer) values.get("increment"));
            if (values.get("down") != null) {
                counter.setDown((Integer) values.get("down"));
            }
            if (values.get("top") != null) {
                counter.setTop((Integer) values.get("top"));
            }
            if (values.get("position") != null) {
                counter.setPosition((Integer) values.get("position"));
            }
            if (values.get("deleted") != null) {
                // Only the integer 1 marks the counter deleted; any other value leaves the flag
                // false.
                counter.setDeleted(((Integer) values.get("deleted")).intValue() == 1);
            }
        }

        return counter;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int deleted;
        switch (URI_MATCHER.match(uri)) {
            case ALL_COUNTERS:
                // A bare counters URI removes every row, and counters/<id> removes only that id;
                // the returned count is what the DAO reports.
                deleted = ((CounterDao) database.second).deleteAll();
                break;
            case ONE_COUNTER:
                long id = ContentUris.parseId(uri);
                deleted = ((CounterDao) database.second).deleteById(id);
                break;
            default: throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }

        // Observers of this URI, including cursors returned by query, are told that the data
        // changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != ALL_COUNTERS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // values must be non-null, because fromContentValues returns null for null values; an id
        // of 0 from saveCounter is treated as a failed insert.
        long id = database.saveCounter(fromContentValues(values));

        if (id == 0) {
            throw new IllegalArgumentException("Failed to insert row into: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        // The new row's URI is the base plus the id: id 12 gives .../counters/12.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        // Every other method uses database, so it must be set here; the platform calls onCreate
        // before it dispatches any other call.
        database = TaggedHolder.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {

        String where = selection;
        // Caller arguments are copied into an Object list so that ONE_COUNTER can append the URI's
        // id after them, keeping placeholders and values in order.
        List<Object> args = selectionArgs != null ? new ArrayList(Arrays.asList(selectionArgs)) : new ArrayList();

        // A null projection skips the check; otherwise any name outside COLUMNS throws before any
        // SQL is built.
        if (projection != null) {
            Set<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            Set<String> availableColumns = new HashSet<>(Arrays.asList(COLUMNS));

            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException("Unknown columns in projection");
            }
        }

        SupportSQLiteQueryBuilder qb = SupportSQLiteQueryBuilder.builder(BROWSABLE_URI);
        // The checked projection picks the columns; none means all of them.
        qb.columns(projection);

        switch (URI_MATCHER.match(uri)) {
            case ALL_COUNTERS:
                if (TextUtils.isEmpty(orderBy)) {
                    // Only the all-counters query gets a default order, ascending by id; the other
                    // cases keep the caller's orderBy, which may be null.
                    orderBy = "_ID ASC";
                }
                break;
            case ONE_COUNTER:
                // The id condition is ANDed after any caller selection: selection "deleted = 0"
                // with counters/7 becomes "deleted = 0 AND _id = ? ", with 7 as the last argument.
                long id = ContentUris.parseId(uri);
                where = where == null ? "" : where;
                where += where.length() > 0 ? " AND " : "";
                where += "_id = ? ";
                args.add(id);
                break;
            case COUNT_ROWS:
                // Replaces the projection set earlier, so the cursor holds a single count(*)
                // column whatever was requested; the selection still applies.
                qb.columns(new String[]{"count(*)"});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        qb.selection(where, args.toArray());
        qb.orderBy(orderBy);
        SupportSQLiteQuery query = qb.create();

        // The rows come back as a Cursor, straight from the counters table.
        Cursor cursor = CountersDatabase.getInstance(getContext()).query(query);
        // Registers the cursor for the change notices that delete, insert and update send on this
        // URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

        // On the bare counters URI the row saved is chosen by any _id in values; on counters/<id>
        // the URI's id overrides it before saving.
        switch (URI_MATCHER.match(uri)) {
            case ALL_COUNTERS: database.saveCounter(fromContentValues(values)); break;
            case ONE_COUNTER:
                long id = ContentUris.parseId(uri);
                Counter counter = fromContentValues(values);
                counter.setId(id);
                database.saveCounter(counter);
                break;

            default: throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        // The counter of the values is the one row written.
        return 1;
    }
}
