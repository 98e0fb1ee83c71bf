/*
 * Holds six untyped public fields whose meaning depends on which constructor filled them, so one
 * class serves as a Room DAO over the counters table, a holder for background-synced key maps, a
 * reporting context, a popup menu owner, a set of layout views and a bag of event parameters. The
 * instance methods and buildEventScript cast these fields to the types one constructor stores, so
 * each must only be used on an instance built that way; any other object in a field makes the cast
 * throw ClassCastException. On the Room path, rows are mapped by fromCursor and deletes run
 * through pooled DeleteCountersQuery statements in executeDelete.
 */
package app.counter.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import metadata.KeyMap;
import metadata.MetadataStore;
import metadata.SyncedKeys;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.ads.zzbbj;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzcaa;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;

import util.InputValidator;

import androidx.appcompat.view.menu.MenuBuilder;
import app.counter.popup.MenuPopupHelper;
import support.PopupDismissListener;
import support.PopupMenuCallback;


import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.EntityInsertAdapter;
import app.bridge.EntityUpdateAdapter;
import app.bridge.ThreadGuard;

import files.FileStorage;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import tasks.SyncTask;

import converters.DateConverters;

public final class CounterDao {

    /**
     * Typed Object because each constructor stores something different here: the CountersDatabase
     * for the Room DAO, a MetadataStore for key maps, the application Context for reporting, and a
     * Long object id for event scripts.
     */
    public Object database;
    public final Object name;
    public Object cache;
    public Object deleteDeletedQuery;
    public Object deleteByIdQuery;
    public Object deleteAllQuery;

    // Event parameters for the h5ads script
    public CounterDao(String name) {
        this.name = name;
    }

    // Room DAO over the counters table
    public CounterDao(CountersDatabase database) {
        this.database = database;
        this.name = new EntityInsertAdapter(this, database, 7);
        this.cache = new EntityUpdateAdapter(this, database, 1);
        // Each mode picks its SQL in DeleteCountersQuery: 0 removes soft-deleted rows, 1 removes
        // one row by _id, and 2 reaches the default branch, which removes every row.
        this.deleteDeletedQuery = new DeleteCountersQuery(database, 0);
        this.deleteByIdQuery = new DeleteCountersQuery(database, 1);
        this.deleteAllQuery = new DeleteCountersQuery(database, 2);
    }

    // Key maps persisted in the background
    public CounterDao(String cache, FileStorage config, ThreadGuard guard) {
        // Both SyncedKeys get this object; claimAndDispatch uses the one built with true, held in
        // deleteByIdQuery, and posts its work to the ThreadGuard stored in name below.
        this.deleteDeletedQuery = new SyncedKeys(this, false);
        this.deleteByIdQuery = new SyncedKeys(this, true);
        this.deleteAllQuery = new AtomicMarkableReference(null, false);
        this.cache = cache;
        this.database = new MetadataStore(config);
        this.name = guard;
    }

    // Reporting context: application context, tag and package version
    public CounterDao(Context context, String str) {
        this.database = context.getApplicationContext();
        this.name = str;
        this.cache = new TreeMap();
        // For package com.example.app with versionName 1.2 the tag becomes com.example.app-1.2; if
        // the lookup throws NameNotFoundException it becomes com.example.app-missing instead.
        Object tag = context.getPackageName();
        try {
            tag = String.valueOf(tag).concat("-" + Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            zzcaa.zzh("Unable to get package version name for reporting", e);
            tag = String.valueOf(tag).concat("-missing");
        }
        // The tag ends up in deleteAllQuery, while the TreeMap in cache starts empty.
        this.deleteAllQuery = tag;
    }

    // Popup menu anchored to a button
    public CounterDao(Context context, ImageButton imageButton) {
        int styleAttr = androidx.appcompat.R.attr.popupMenuStyle;
        this.database = context;
        this.cache = imageButton;
        this.name = new MenuBuilder(context);
        ((MenuBuilder) this.name).setCallback(new PopupMenuCallback(this, 7));
        this.deleteDeletedQuery = new MenuPopupHelper(styleAttr, 0, context, imageButton, (MenuBuilder) this.name, false);
        ((MenuPopupHelper) this.deleteDeletedQuery).gravity = 0;
        ((MenuPopupHelper) this.deleteDeletedQuery).dismissListener = new PopupDismissListener(this, 1);
    }

    // Views of a layout
    public CounterDao(ConstraintLayout constraintLayout, LinearLayout linearLayout, CheckBox checkBox, CheckBox checkBox2, ConstraintLayout constraintLayout2, ProgressBar progressBar) {
        this.database = constraintLayout;
        this.name = linearLayout;
        this.cache = checkBox;
        this.deleteDeletedQuery = checkBox2;
        this.deleteByIdQuery = constraintLayout2;
        this.deleteAllQuery = progressBar;
    }

    /**
     * Maps a [Cursor] returned from a query on the {@code counters} table to a [Counter] entity.
     *
     * @param cursor [Cursor] from which a [Counter] is to be read.
     *
     * @return [Counter] mapped from [cursor].
     */
    public static Counter fromCursor(Cursor cursor) {
        // The checks below treat -1 as a column absent from the cursor, so a projection with only
        // some columns still maps and leaves the other Counter properties unset.
        int idIndex = InputValidator.columnIndex(cursor, "_id");
        int nameIndex = InputValidator.columnIndex(cursor, "name");
        int countIndex = InputValidator.columnIndex(cursor, "count");
        int incrementIndex = InputValidator.columnIndex(cursor, "increment");
        int downIndex = InputValidator.columnIndex(cursor, "down");
        int topIndex = InputValidator.columnIndex(cursor, "top");
        int resetIndex = InputValidator.columnIndex(cursor, "reset");
        int creationDateIndex = InputValidator.columnIndex(cursor, "creation_date");
        int modifiedDateIndex = InputValidator.columnIndex(cursor, "modified_date");
        int positionIndex = InputValidator.columnIndex(cursor, "position");
        int deletedIndex = InputValidator.columnIndex(cursor, "deleted");
        Counter counter = new Counter();
        // _id, count, increment and deleted are read as primitives without an isNull check, while
        // name, down, top, reset, both dates and position turn a NULL column into null.
        if (idIndex != -1) {
            counter.setId(cursor.getLong(idIndex));
        }
        if (nameIndex != -1) {
            counter.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        }
        if (countIndex != -1) {
            counter.setCount(cursor.getInt(countIndex));
        }
        if (incrementIndex != -1) {
            counter.setIncrement(cursor.getInt(incrementIndex));
        }
        if (downIndex != -1) {
            counter.setDown(cursor.isNull(downIndex) ? null : Integer.valueOf(cursor.getInt(downIndex)));
        }
        if (topIndex != -1) {
            counter.setTop(cursor.isNull(topIndex) ? null : Integer.valueOf(cursor.getInt(topIndex)));
        }
        if (resetIndex != -1) {
            counter.setReset(cursor.isNull(resetIndex) ? null : Integer.valueOf(cursor.getInt(resetIndex)));
        }
        if (creationDateIndex != -1) {
            // Dates are stored as strings and converted by DateConverters.fromTimestamp, which is
            // handed null for a NULL column.
            counter.setCreationDate(DateConverters.fromTimestamp(cursor.isNull(creationDateIndex) ? null : cursor.getString(creationDateIndex)));
        }
        if (modifiedDateIndex != -1) {
            counter.setModifiedDate(DateConverters.fromTimestamp(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex)));
        }
        if (positionIndex != -1) {
            counter.setPosition(!cursor.isNull(positionIndex) ? Integer.valueOf(cursor.getInt(positionIndex)) : null);
        }
        if (deletedIndex != -1) {
            // Any nonzero integer counts as deleted: 1 gives true, 0 gives false.
            counter.setDeleted(cursor.getInt(deletedIndex) != 0);
        }
        return counter;
    }

    /**
     * Returns the _id of each counter whose deleted flag is 0; assertNotSuspendingTransaction
     * rejects a call made while a suspending transaction is open.
     */
    public final ArrayList selectActiveIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM counters WHERE deleted = 0", 0);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = InputValidator.query((RoomDatabase) this.database, query);
        try {
            // The list is sized from the row count up front; a NULL _id is added as null rather
            // than skipped.
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return ids;
        } finally {
            // The cursor and the pooled RoomSQLiteQuery are released even when reading throws, and
            // the query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Adds key to the KeyMap held by the SyncedKeys in deleteByIdQuery; if put returns false
     * nothing is marked or scheduled, otherwise the map is marked and one SyncTask is posted to
     * the ThreadGuard.
     */
    public final void claimAndDispatch(String key) {
        SyncedKeys keys = (SyncedKeys) this.deleteByIdQuery;
        boolean scheduled;
        // Holding the lock on keys makes the put and the mark update one step, so the mark is only
        // set after a put that returned true.
        synchronized (keys) {
            if (!((KeyMap) keys.map.getReference()).put(key)) {
                return;
            }
            AtomicMarkableReference atomicMarkableReference = keys.map;
            scheduled = true;
            // Keeps the same map reference and only sets its mark to true.
            atomicMarkableReference.set((KeyMap) atomicMarkableReference.getReference(), true);
        }
        SyncTask task = new SyncTask(keys, 1);
        AtomicReference atomicReference = keys.pendingTask;
        // Only the caller that installs the pending task submits it
        while (!atomicReference.compareAndSet(null, task)) {
            // If compareAndSet failed because another task is already pending, this task is
            // dropped; if the slot reads null again, the loop retries the install.
            if (atomicReference.get() != null) {
                scheduled = false;
                break;
            }
        }
        if (scheduled) {
            ((ThreadGuard) keys.owner.name).post(task);
        }
    }

    /**
     * Deletes every counter row (not a soft delete). Returns the number of rows deleted.
     */
    public final int deleteAll() {
        // Needs the Room constructor, because deleteAllQuery must hold the DeleteCountersQuery in
        // mode 2, which has no placeholder, so null is passed as the id.
        return executeDelete((RoomDatabase) this.database, (DeleteCountersQuery) this.deleteAllQuery, null);
    }

    /**
     * Deletes the counter row with the id (not a soft delete). Returns the number of rows deleted.
     */
    public final int deleteById(long id) {
        return executeDelete((RoomDatabase) this.database, (DeleteCountersQuery) this.deleteByIdQuery, id);
    }

    /**
     * Runs a DELETE statement in a transaction, with the id bound when one is given. Returns the
     * number of rows deleted.
     */
    public static int executeDelete(RoomDatabase db, SharedSQLiteStatement query, Long id) {
        // The id is bound to the single placeholder at index 1; with a null id the statement must
        // have no placeholder, as in deleteAll.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = query.acquire();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // setTransactionSuccessful runs only if executeUpdateDelete returns, so an exception
        // leaves the transaction unmarked and endTransaction rolls it back.
        db.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return deleted;
        } finally {
            db.endTransaction();
            // The statement goes back to the shared pool after the transaction ends, on both the
            // success and the exception path.
            query.release(statement);
        }
    }

    /**
     * Runs any caller-built query and maps each row with fromCursor, so columns missing from its
     * projection stay unset; an empty result gives an empty list.
     */
    public final ArrayList queryCounters(SupportSQLiteQuery sqlQuery) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = InputValidator.query((RoomDatabase) this.database, sqlQuery);
        try {
            ArrayList counters = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                counters.add(fromCursor(cursor));
            }
            return counters;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a script string: a prefix read through zzba.zzc().zzb for the flag, then
     * ("h5adsEvent", json);. With category c, event e and the other fields null, the JSON is
     * {"eventCategory":"c","event":"e"}, since putOpt skips null values.
     */
    public static String buildEventScript(CounterDao dao) {
        zzbbj flag = zzbbr.zzjl;
        String prefix = (String) zzba.zzc().zzb(flag);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("objectId", (Long) dao.database);
            json.put("eventCategory", (String) dao.name);
            json.putOpt("event", (String) dao.cache);
            json.putOpt("errorCode", (Integer) dao.deleteDeletedQuery);
            json.putOpt("rewardType", (String) dao.deleteByIdQuery);
            json.putOpt("rewardAmount", (Integer) dao.deleteAllQuery);
        } catch (JSONException e) {
            // On JSONException the partly filled object is still used to build the script.
            zzcaa.zzj("Could not convert parameters to JSON.");
        }
        return prefix + "(\"h5adsEvent\"," + json.toString() + ");";
    }
}
