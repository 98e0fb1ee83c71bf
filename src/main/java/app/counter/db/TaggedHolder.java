/*
 * Holds two untyped slots, first and second, whose contents and meaning are picked by kind, so one
 * class serves many unrelated roles. Kind 0 is a lazily created shared instance that keeps the
 * counters database and its DAO and runs Room queries and writes against the counters table. The
 * int constructor's default kinds pair a lock object with a LinkedHashMap keyed by
 * WorkGenerationalId, and the map methods all synchronize on that lock. Other constructors fill
 * the slots with gradient colors and stops, a card view, or ad callback objects. Each method casts
 * the slots to the types its kind stores, so it works only on an instance built for that kind.
 */
package app.counter.db;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewAccess;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bridge.BridgeCallback;
import app.bridge.WorkGenerationalId;
import app.counter.CounterCallable;
import app.events.EventQueue;
import app.futures.PendingFuture;
import app.pool.TaggedObject;
import app.recycler.RecyclerCallback;
import app.source.CounterSource;
import app.worksession.StartStopToken;

import com.android.billingclient.api.p_2;
import com.android.billingclient.api.x;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.d_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.k4_2;
import com.google.android.gms.internal.ads.zzalt;
import com.google.android.gms.internal.ads.zzaly;
import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzbej;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbow;
import com.google.android.gms.internal.ads.zzbpf;
import com.google.android.gms.internal.ads.zzbpk;
import com.google.android.gms.internal.ads.zzbpw;
import com.google.android.gms.internal.ads.zzcaa;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcsl;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzdhx;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzdts;
import com.google.android.gms.internal.ads.zzduy;
import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzfye;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;

import converters.DateConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TaggedHolder implements zzaur, zzfya, MediationAdLoadCallback, zzalt, zzbej, e_2, SuccessContinuation {

    /**
     * Volatile so that a thread seeing a non-null value also sees the database and dao fields set
     * before it was published.
     */
    public static volatile TaggedHolder instance;
    // Selects which role this instance plays in the shared callbacks.
    public final int kind;
    /**
     * Contents depend on kind: a lock object for the map kinds, a URL or callback for the ad
     * kinds, a color array for kind 2, or null.
     */
    public Object first;
    /**
     * Contents depend on kind: the guarded map for the map kinds, the DAO for kind 0, a card view
     * for kind 1, a stop-position array for kind 2, or another callback object.
     */
    public Object second;
    // Kind 0 only: the same database and DAO as first and second, typed for callers.
    public CountersDatabase database;
    public CounterDao dao;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two racing threads from each building a repository.
     */
    public static TaggedHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (TaggedHolder.class) {
                if (instance == null) {
                    CountersDatabase db = CountersDatabase.getInstance(context);
                    TaggedHolder repository = new TaggedHolder(0, db, db.counterDao());
                    repository.database = db;
                    // Read back from second, which the constructor filled with db.counterDao(), so
                    // dao and second refer to the same DAO.
                    repository.dao = (CounterDao) repository.second;
                    // Assigned only after database and dao are set, so no caller can get the
                    // instance with those fields still null.
                    instance = repository;
                }
            }
        }
        return instance;
    }

    /**
     * Calls zza() on the object in first, calls zzf on that result with the string in second and
     * the given value, and returns that result.
     */
    @Override
    public final zzg c(zzap value) {
        zzg copy = ((zzg) first).zza();
        copy.zzf((String) second, value);
        return copy;
    }

    /**
     * Locks the same object as getOrCreate and the remove methods, so a lookup never runs during
     * an insert or a removal.
     */
    public final boolean containsKey(WorkGenerationalId key) {
        synchronized (first) {
            Map map = (Map) second;
            return map.containsKey(key);
        }
    }

    /**
     * Used by kind 9, whose constructor puts a URL in first and the callback in second; the URL
     * and error are logged, then the callback gets null.
     */
    @Override
    public final void zza(zzaly error) {
        zzcaa.zzj("Failed to load URL: " + first + "\n" + error.toString());
        ((d_2) second).zza(null);
    }

    /**
     * Kind 11 logs the class of second's field c with the error code, message and domain, then
     * reports the error to the object in first three times. Any other kind passes it to the object
     * in first once. In both branches a RemoteException is logged and dropped, so the caller never
     * sees it.
     */
    @Override
    public final void onFailure(AdError adError) {
        switch (kind) {
            case 11:
                try {
                    zzcaa.zze(((zzbpf) second).c.getClass().getCanonicalName()
                            + "failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = "
                            + adError.getMessage() + ". ErrorDomain = " + adError.getDomain());
                    ((zzbol) first).zzh(adError.zza());
                    ((zzbol) first).zzi(adError.getCode(), adError.getMessage());
                    ((zzbol) first).zzg(adError.getCode());
                } catch (RemoteException e) {
                    zzcaa.zzh("", e);
                }
                break;
            default:
                try {
                    ((zzbpw) first).zzf(adError.zza());
                } catch (RemoteException e) {
                    zzcaa.zzh("", e);
                }
                break;
        }
    }

    /**
     * Reads one live counter by primary key through the DAO in second, and returns null when no
     * row matches. Column positions are looked up by name, so a missing column throws instead of
     * reading the wrong field.
     */
    public final Counter getCounterById(long id) {
        CounterDao dao = (CounterDao) second;
        // The acquired query comes from Room's pool and has one argument slot; it must be
        // released, which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM counters WHERE _id = ? AND deleted = 0 LIMIT 1", 1);
        query.bindLong(1, id);
        RoomDatabase database = (RoomDatabase) dao.database;
        // Throws if called from inside a suspending Room transaction, since this read is blocking.
        database.assertNotSuspendingTransaction();
        // With maybeCopy false and no cancellation signal, the cursor is returned directly and
        // must be closed by this method.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int incrementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "increment");
            int downIndex = CursorUtil.getColumnIndexOrThrow(cursor, "down");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int resetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reset");
            int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            Counter counter = null;
            Integer down;
            Integer top;
            Integer reset;
            String creationDate;
            Integer position;
            String modifiedDate;
            boolean deleted;
            // An empty result skips this block, leaving counter null.
            if (cursor.moveToFirst()) {
                Counter result = new Counter();
                result.setId(cursor.getLong(idIndex));
                result.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                // count and increment are read with no null check, unlike down, top, reset and
                // position, which become null for SQL NULL.
                result.setCount(cursor.getInt(countIndex));
                result.setIncrement(cursor.getInt(incrementIndex));
                if (cursor.isNull(downIndex)) {
                    down = null;
                } else {
                    down = Integer.valueOf(cursor.getInt(downIndex));
                }
                result.setDown(down);
                if (cursor.isNull(topIndex)) {
                    top = null;
                } else {
                    top = Integer.valueOf(cursor.getInt(topIndex));
                }
                result.setTop(top);
                if (cursor.isNull(resetIndex)) {
                    reset = null;
                } else {
                    reset = Integer.valueOf(cursor.getInt(resetIndex));
                }
                result.setReset(reset);
                if (cursor.isNull(creationDateIndex)) {
                    creationDate = null;
                } else {
                    creationDate = cursor.getString(creationDateIndex);
                }
                // Dates are stored as strings and turned into date values by DateConverters; a
                // NULL column passes null to the converter.
                result.setCreationDate(DateConverters.fromTimestamp(creationDate));
                if (cursor.isNull(modifiedDateIndex)) {
                    modifiedDate = null;
                } else {
                    modifiedDate = cursor.getString(modifiedDateIndex);
                }
                result.setModifiedDate(DateConverters.fromTimestamp(modifiedDate));
                if (cursor.isNull(positionIndex)) {
                    position = null;
                } else {
                    position = Integer.valueOf(cursor.getInt(positionIndex));
                }
                result.setPosition(position);
                // Any non-zero stored value means deleted; because the query keeps only rows with
                // deleted = 0, rows returned here always end up false.
                if (cursor.getInt(deletedIndex) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }
                result.setDeleted(deleted);
                counter = result;
            }
            return counter;
        } finally {
            // Closing the cursor before releasing the query keeps the pooled statement from being
            // reused while its cursor is open.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same row mapping as getCounterById, but matched on name. A null name binds SQL NULL, and
     * since name = NULL is never true in SQL, a null name always returns null.
     */
    public final Counter getCounterByName(String name) {
        CounterDao dao = (CounterDao) second;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM counters WHERE name = ? AND deleted = 0 LIMIT 1", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int incrementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "increment");
            int downIndex = CursorUtil.getColumnIndexOrThrow(cursor, "down");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int resetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reset");
            int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            Counter counter = null;
            Integer down;
            Integer top;
            Integer reset;
            String creationDate;
            Integer position;
            String modifiedDate;
            boolean deleted;
            if (cursor.moveToFirst()) {
                Counter result = new Counter();
                result.setId(cursor.getLong(idIndex));
                result.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                result.setCount(cursor.getInt(countIndex));
                result.setIncrement(cursor.getInt(incrementIndex));
                if (cursor.isNull(downIndex)) {
                    down = null;
                } else {
                    down = Integer.valueOf(cursor.getInt(downIndex));
                }
                result.setDown(down);
                if (cursor.isNull(topIndex)) {
                    top = null;
                } else {
                    top = Integer.valueOf(cursor.getInt(topIndex));
                }
                result.setTop(top);
                if (cursor.isNull(resetIndex)) {
                    reset = null;
                } else {
                    reset = Integer.valueOf(cursor.getInt(resetIndex));
                }
                result.setReset(reset);
                if (cursor.isNull(creationDateIndex)) {
                    creationDate = null;
                } else {
                    creationDate = cursor.getString(creationDateIndex);
                }
                result.setCreationDate(DateConverters.fromTimestamp(creationDate));
                if (cursor.isNull(modifiedDateIndex)) {
                    modifiedDate = null;
                } else {
                    modifiedDate = cursor.getString(modifiedDateIndex);
                }
                result.setModifiedDate(DateConverters.fromTimestamp(modifiedDate));
                if (cursor.isNull(positionIndex)) {
                    position = null;
                } else {
                    position = Integer.valueOf(cursor.getInt(positionIndex));
                }
                result.setPosition(position);
                if (cursor.getInt(deletedIndex) != 0) {
                    deleted = true;
                } else {
                    deleted = false;
                }
                result.setDeleted(deleted);
                counter = result;
            }
            return counter;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Removes every entry whose key has the given workSpecId, whatever its generation, and returns
     * their values. Matches are copied to a separate map first because removing from a map while
     * iterating its entry set would throw ConcurrentModificationException. For keys (a, 0), (a, 1)
     * and (b, 0) with "a", two entries go and two tokens come back in map order; no match gives an
     * empty list.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (first) {
            Map map = (Map) second;
            Map matching = new LinkedHashMap();
            Iterator entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator<WorkGenerationalId> keys = matching.keySet().iterator();
            while (keys.hasNext()) {
                WorkGenerationalId next = keys.next();
                ((Map) second).remove(next);
            }
            List removed = CollectionsKt.toList(matching.values());
            return removed;
        }
    }

    /**
     * Returns the token that was stored for exactly this id, or null if none was, and the entry is
     * gone afterward.
     */
    public final StartStopToken removeById(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (first) {
            StartStopToken session = (StartStopToken) ((Map) second).remove(id);
            return session;
        }
    }

    /**
     * An id above zero updates the existing row through the update adapter in dao.cache and
     * returns that id unchanged. An id of zero or less inserts through the insert adapter in
     * dao.name and returns the new row id.
     */
    public final Long saveCounter(Counter counter) {
        Long id = Long.valueOf(counter.getId());
        // Zero or a negative id marks a counter not yet stored; for example, id 0 takes the insert
        // branch and its new row id is returned.
        if (counter.getId() > 0) {
            CounterDao dao = (CounterDao) second;
            RoomDatabase database = (RoomDatabase) dao.database;
            database.assertNotSuspendingTransaction();
            // endTransaction in the finally block commits only when setTransactionSuccessful was
            // reached; if the adapter throws, the update is rolled back and the exception
            // propagates.
            database.beginTransaction();
            try {
                EntityDeletionOrUpdateAdapter adapter = (EntityDeletionOrUpdateAdapter) dao.cache;
                // handle binds the counter and runs the update; the statement goes back to its
                // adapter whether or not execution throws.
                adapter.handle(counter);
                ((RoomDatabase) dao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.database).endTransaction();
            }
        } else {
            CounterDao dao = (CounterDao) second;
            RoomDatabase database = (RoomDatabase) dao.database;
            database.assertNotSuspendingTransaction();
            // Same commit rule as the update branch: the new id is kept only once the insert
            // finished without throwing.
            database.beginTransaction();
            try {
                EntityInsertionAdapter adapter = (EntityInsertionAdapter) dao.name;
                id = Long.valueOf(adapter.insertAndReturnId(counter));
                ((RoomDatabase) dao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.database).endTransaction();
            }
        }
        return id;
    }

    /**
     * Casts the result to Boolean and submits a CounterCallable of kind 3, holding this holder and
     * that value, to the worker of the EventQueue in second; the returned task completes with that
     * callable's result.
     */
    @Override
    public final Task then(Object result) {
        Boolean value = (Boolean) result;
        return ((EventQueue) second).worker.submit(new CounterCallable(3, this, value));
    }

    /**
     * Used by kind 1, where second holds the card view. The given amounts are stored as its shadow
     * bounds before the frame padding is worked out from them.
     */
    public final void applyCardPadding(int left, int top, int right, int bottom) {
        CardViewAccess.shadowBounds((CardView) second).set(left, top, right, bottom);
        // Each side passed on is the matching side of the content padding plus the given amount;
        // for example, a left content padding of 4 and left 8 give 12.
        Rect content = CardViewAccess.contentPadding((CardView) second);
        CardViewAccess.setFramePadding((CardView) second, content.left + left, content.top + top, content.right + right, content.bottom + bottom);
    }

    /**
     * The first request for a key creates and stores a StartStopToken; later requests with an
     * equal key return that same object. Doing the lookup and the insert under one lock keeps two
     * threads from creating two tokens for one key.
     */
    public final StartStopToken getOrCreate(WorkGenerationalId key) {
        synchronized (first) {
            Map map = (Map) second;
            Object session = map.get(key);
            if (session == null) {
                session = new StartStopToken(key);
                map.put(key, session);
            }
            return (StartStopToken) session;
        }
    }

    /**
     * Both branches wrap the message in an AdError with code 0 and domain "undefined" and pass it
     * to the AdError overload, which then picks its branch by kind.
     */
    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 11:
                onFailure(new AdError(0, message, "undefined"));
                return;
            default:
                onFailure(new AdError(0, message, "undefined"));
                return;
        }
    }

    /**
     * Only kind 13 reacts: it passes the throwable to the callback in first, then schedules a
     * zzcsp for the object in second on the zzcan.zze executor. Every other kind ignores the call.
     */
    @Override
    public final void zza(Throwable throwable) {
        switch (kind) {
            case 13:
                ((zzfya) first).zza(throwable);
                zzcss service = (zzcss) second;
                zzcan.zze.execute(new zzcsp(service));
                break;
        }
    }

    /**
     * Kind 13 runs zzcsm on service.a when the result's list is null or empty. Otherwise it starts
     * from an already completed chain and, for each pending future, adds zzcsn as the chain's
     * Throwable handler and then zzcso for that future, all on service.a, so the futures are
     * handled one after another. The final chain gets a TaggedCallback of kind 13. Any other kind
     * calls zze on the given object, then passes the string in first to zzk on second's field f.
     */
    @Override
    public final void zzb(Object obj) {
        switch (kind) {
            case 13: {
                zzcsl result = (zzcsl) obj;
                zzcss service = (zzcss) second;
                List futures = result.zza;
                zzfya callback = (zzfya) first;
                if (futures != null && !futures.isEmpty()) {
                    PendingFuture chain = zzfye.zzh(null);
                    for (PendingFuture next : (List<PendingFuture>) futures) {
                        chain = zzfye.zzn(zzfye.zzf(chain, Throwable.class, new zzcsn(callback), service.a), new zzcso(service, callback, next), service.a);
                    }
                    zzfye.zzr(chain, new TaggedCallback(service, callback, 13), service.a);
                } else {
                    service.a.execute(new zzcsm(callback));
                }
                return;
            }
            default:
                ((zzdts) obj).zze();
                ((zzduy) second).f.zzk((String) first);
                return;
        }
    }

    /**
     * Both JSON getters return null for every kind.
     */
    @Override
    public final JSONObject zza() {
        return null;
    }

    @Override
    public final JSONObject zzb() {
        return null;
    }

    /**
     * Used by kind 14, whose constructor puts "_videoMediaView" in first; nothing happens when
     * second's field f is null.
     */
    @Override
    public final void zzc() {
        zzdhx target = ((zzdmj) second).f;
        if (target != null) {
            target.zzD((String) first);
        }
    }

    /**
     * Deliberately empty, so motion events are ignored for every kind.
     */
    @Override
    public final void zzd(MotionEvent motionEvent) {
    }

    /**
     * Expects an Activity in first and a Bundle in second, as set by one of the generic two-object
     * constructors, and replays the save-state callback with them.
     */
    @Override
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivitySaveInstanceState((Activity) first, (Bundle) second);
    }

    /**
     * Kind 9: first holds the URL that zza(zzaly) logs, and second holds the callback it notifies.
     */
    public TaggedHolder(String url, d_2 callback) {
        kind = 9;
        first = url;
        second = callback;
    }

    public TaggedHolder(UUID uuid, byte[] bytes) {
        kind = 8;
        first = uuid;
        second = bytes;
    }

    /**
     * Kind 16: the argument is ignored and both slots stay null.
     */
    public TaggedHolder(Object ignored) {
        kind = 16;
    }

    /**
     * Kinds 6 and 22 leave both slots null, and kind 24 links two TaggedObjects, the second built
     * from the first. Every other kind gets a fresh lock and an empty LinkedHashMap, the layout
     * that containsKey, getOrCreate and the remove methods rely on.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
            case 22:
                break;
            case 24:
                TaggedObject root = new TaggedObject(12);
                this.first = root;
                this.second = new TaggedObject(root, 11);
                break;
            default:
                this.first = new Object();
                this.second = new LinkedHashMap();
                break;
        }
    }

    /**
     * Kind 19: both slots start as separate empty lists.
     */
    public TaggedHolder() {
        kind = 19;
        this.first = new ArrayList();
        this.second = new ArrayList();
    }

    /**
     * Kind 1: only second is set, which is what applyCardPadding reads; first stays null.
     */
    public TaggedHolder(CardView cardView) {
        kind = 1;
        this.second = cardView;
    }

    /**
     * Forwards in the order of the (int, Object, Object) constructor, so first gets instance and
     * second gets marshaller.
     */
    public TaggedHolder(Object instance, Object marshaller, int kind) {
        this(kind, instance, marshaller);
    }

    // Same as the three-argument form, but with the two values given in reverse order.
    public TaggedHolder(Object second, Object first, int kind, int order) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 11 stores the mapper in second's field i, notifies the object in first, and returns a
     * zzbow wrapping that object. Any other kind treats a null mapper as an error: it logs,
     * reports "Adapter returned null." to first and returns null. A non-null mapper is passed on
     * wrapped in a zzbpk, and a k4_2 built from second is returned. In every branch a
     * RemoteException is only logged, and the return value is produced anyway.
     */
    @Override
    public final Object onSuccess(Object obj) {
        switch (kind) {
            case 11: {
                UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) obj;
                try {
                    ((zzbpf) this.second).i = mapper;
                    ((zzbol) first).zzo();
                } catch (RemoteException e) {
                    zzcaa.zzh("", e);
                }
                return new zzbow((zzbol) first);
            }
            default: {
                UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) obj;
                k4_2 callback;
                if (mapper == null) {
                    zzcaa.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbpw) first).zze("Adapter returned null.");
                    } catch (RemoteException e) {
                        zzcaa.zzh("", e);
                    }
                    callback = null;
                } else {
                    try {
                        ((zzbpw) first).zzg(new zzbpk(mapper));
                    } catch (RemoteException e) {
                        zzcaa.zzh("", e);
                    }
                    callback = new k4_2((zzbol) second);
                }
                return callback;
            }
        }
    }

    /**
     * Kind 2 gradient: the arrays are sized by colors, so positions needs at least that many
     * entries or the loop throws IndexOutOfBoundsException, and a null element throws when
     * unboxed. For example, colors [c1, c2] with positions [0.0, 1.0] give two matching stops.
     */
    public TaggedHolder(ArrayList colors, ArrayList positions) {
        kind = 2;
        int size = colors.size();
        first = new int[size];
        second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) first)[i] = (Integer) colors.get(i);
            ((float[]) second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * first is fixed to "_videoMediaView", the string that zzc passes on.
     */
    public TaggedHolder(zzdmj mediaView) {
        kind = 14;
        second = mediaView;
        first = "_videoMediaView";
    }

    /**
     * Kind 23: second is a synchronized HashMap, so single calls on it are synchronized, and first
     * holds the source.
     */
    public TaggedHolder(CounterSource source) {
        kind = 23;
        second = Collections.synchronizedMap(new HashMap());
        this.first = source;
    }

    /**
     * Two colors get stops 0.0 and 1.0, one at each end.
     */
    public TaggedHolder(int startColor, int endColor) {
        kind = 2;
        first = new int[]{startColor, endColor};
        second = new float[]{0.0f, 1.0f};
    }

    /**
     * The center color sits at stop 0.5, exactly halfway between the two ends.
     */
    public TaggedHolder(int startColor, int centerColor, int endColor) {
        kind = 2;
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public TaggedHolder(RecyclerView recyclerView, RecyclerCallback recyclerCallback) {
        kind = 3;
        // A null RecyclerView throws IllegalArgumentException here; the callback is not checked
        // and may be null.
        Preconditions.checkArgument(recyclerView != null);
        this.first = recyclerView;
        this.second = recyclerCallback;
    }

    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5: second is built from this holder, the condition and the action, so it can reach the
     * context stored in first.
     */
    public TaggedHolder(Context context, p_2 condition, BridgeCallback action) {
        kind = 5;
        this.first = context;
        second = new x(this, condition, action);
    }
}
