/*
 * Gathers many unrelated roles into one class: each constructor sets kind and fills two untyped
 * slots, primary and secondary, and each method casts those slots to the types it needs. The roles
 * are a contextual action mode for a counter list fragment (selection, share, reset, delete, click
 * sounds), forwarders of ad mediation callbacks, an AdColony interstitial request, an emoji-aware
 * EditText helper, two Room queries over a dependency table, a timestamp search over a byte
 * buffer, and small builders. Only zzb(Object), zza(Throwable), toString and the RoomDatabase
 * constructor branch on kind. The other methods assume the slots already hold their types and fail
 * with ClassCastException otherwise.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.graphics.Insets;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.android.gms.internal.ads.x6_2;
import com.google.android.gms.internal.ads.zzaal;
import com.google.android.gms.internal.ads.zzaam;
import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzarm;
import com.google.android.gms.internal.ads.zzbir;
import com.google.android.gms.internal.ads.zzbmo;
import com.google.android.gms.internal.ads.zzbmx;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbow;
import com.google.android.gms.internal.ads.zzbpf;
import com.google.android.gms.internal.ads.zzcaa;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcau;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzdhx;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzetw;
import com.google.android.gms.internal.ads.zzevc;
import com.google.android.gms.internal.ads.zzfb;
import com.google.android.gms.internal.ads.zzfei;
import com.google.android.gms.internal.ads.zzfej;
import com.google.android.gms.internal.ads.zzfi;
import com.google.android.gms.internal.ads.zzfip;
import com.google.android.gms.internal.ads.zzfk;
import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.zaldevik.counter.R;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.preferences.CounterPreferences;
import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.SoundType;
import list.ConfirmListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.schema.FieldDescriptor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBridge implements y8.c_2, i4.b_2, CustomEventNativeListener, zzaam, zzarm, zzcau,
        MediationAdLoadCallback, zzetv, zzfya, com.google.android.gms.internal.measurement.e_2, ObjectConstructor, l6.c_2, ActionMode.Callback {
    // selects which behaviour this instance provides
    public int kind;
    /**
     * Their types are fixed by the constructor, for example an EditText and its
     * EmojiEditTextHelper for kind 1, or two AtomicIntegers starting at 0 for kind 22. Methods
     * read them without checking kind, so a method meant for another constructor fails on the
     * cast.
     */
    public Object primary, secondary;

    /**
     * Kind 5, with both slots left null; the int argument is not read.
     */
    public ActionBridge(int ignored) {
        this.kind = 5;
    }

    public ActionBridge(tabs.TabDotsStrategy source) {
        this.kind = 20;
        this.primary = source;
    }

    /**
     * Kind 9: the zzfi in primary converts each clock reference read in zza(zzabc, long), and the
     * fresh zzfb in secondary is the buffer that zzb() and that search share.
     */
    public ActionBridge(zzfi timestampAdjuster) {
        this.kind = 9;
        this.primary = timestampAdjuster;
        this.secondary = new zzfb();
    }

    /**
     * Kind 13: holds the component that zzb_3 passes to u6_2; the module arrives later through
     * zza(zzevc).
     */
    public ActionBridge(x6_2 component) {
        this.kind = 13;
        this.primary = component;
    }

    /**
     * Kind 14: the owner goes in secondary, and the string in primary is the first argument that
     * zzb(Object) passes to owner.zzf.
     */
    public ActionBridge(zzdhx owner) {
        this.kind = 14;
        this.secondary = owner;
        this.primary = "Google";
    }

    public ActionBridge(Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = null;
    }

    /**
     * The first argument lands in secondary and the second in primary, the reverse of the
     * four-argument and (int, Object, Object) constructors, so callers must order arguments to
     * match the slot each method reads.
     */
    public ActionBridge(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Keeps the arguments in order like (int, Object, Object); the trailing int is not read.
     */
    public ActionBridge(Object primary, Object secondary, int kind, int ignored) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ActionBridge(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 22: two independent counters, each starting at 0; the argument is not read.
     */
    public ActionBridge(Object unused) {
        this.kind = 22;
        this.primary = new AtomicInteger();
        this.secondary = new AtomicInteger();
    }

    /**
     * For kind 4 the database is paired with an empty set that compares elements by reference, so
     * two equal but distinct objects are both kept. Any other kind pairs it with a b_2 built from
     * this instance. The two query methods below read only primary.
     */
    public ActionBridge(RoomDatabase delegate, int kind) {
        this.kind = kind;
        if (kind != 4) {
            this.primary = delegate;
            this.secondary = new b_2(this, delegate, 0);
            return;
        }
        // The null check runs only on the kind 4 path and throws before any slot is set.
        Intrinsics.checkNotNullParameter(delegate, "database");
        this.primary = delegate;
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap<>());
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.secondary = newSetFromMap;
    }

    /**
     * Kind 26: primary stays null until onCreateActionMode stores the share provider there.
     */
    public ActionBridge(ListCountersFragment listCountersFragment) {
        this.kind = 26;
        this.secondary = listCountersFragment;
    }

    /**
     * Delegates to the one-argument constructor; the int is not read.
     */
    public ActionBridge(ListCountersFragment listCountersFragment, int ignored) {
        this(listCountersFragment);
    }

    /**
     * Kind 1: the helper is built once for this EditText and reused by wrapInputConnection,
     * wrapKeyListener and loadFromAttributes.
     */
    public ActionBridge(EditText editText) {
        this.kind = 1;
        this.primary = editText;
        this.secondary = new EmojiEditTextHelper(editText);
    }

    /**
     * Builder step that stores the module and returns this for chaining. It must come before
     * zzb_3, which casts secondary to zzevc and builds u6_2 from it and the kind 13 component.
     */
    @Override
    public final zzetv zza(zzevc module) {
        this.secondary = module;
        return this;
    }

    @Override
    public final zzetw zzb_3() {
        zzgzb.zzc((zzevc) this.secondary, zzevc.class);
        return new u6_2((x6_2) this.primary, (zzevc) this.secondary);
    }

    /**
     * Calls zze on the zzg in primary with the name held in secondary and the given value, then
     * returns that same zzg rather than this, so chained calls continue on it.
     */
    @Override
    public final zzg c(zzap value) {
        ((zzg) this.primary).zze((String) this.secondary, value);
        return (zzg) this.primary;
    }

    /**
     * Uses the kind 9 buffer: hands it zzfk.zzf at offset 0. This is the same buffer that
     * zza(zzabc, long) fills and scans.
     */
    @Override
    public final void zzb() {
        byte[] bytes = zzfk.zzf;
        ((zzfb) this.secondary).zzE(bytes, 0);
    }

    /**
     * Success callback split by kind. Kinds 14 and 15 treat obj as a zzcfi; every other kind
     * ignores obj and requeues primary.
     */
    @Override
    public final void zzb(Object obj) {
        switch (this.kind) {
            case 14: {
                zzcfi webView = (zzcfi) obj;
                ((zzdhx) this.secondary).h.zzT(webView);
                zzdhx owner = (zzdhx) this.secondary;
                zzcas future = owner.h.zzp();
                // Both the session and the future may be null. The future is completed with the
                // session only when both exist, cancelled when only the session is missing, and
                // left alone when the future itself is null.
                zzfip session = owner.zzf((String) this.primary, true);
                if (session != null && future != null) {
                    future.zzc(session);
                } else if (future != null) {
                    future.cancel(false);
                }
                return;
            }
            case 15:
                ((zzcfi) obj).zzau((String) this.primary, (zzbir) this.secondary);
                return;
            default:
                // Under the zzfej's lock, clears d and puts primary back at the head of deque c,
                // calling a() only when e equals 1. zza(Throwable) clears d under the same lock.
                synchronized ((zzfej) this.secondary) {
                    ((zzfej) this.secondary).d = null;
                    ((zzfej) this.secondary).c.addFirst((zzfei) this.primary);
                    if (((zzfej) this.secondary).e == 1) {
                        ((zzfej) this.secondary).a();
                    }
                }
        }
    }

    /**
     * Failure counterpart of zzb(Object) with the same kind split: 14 reports the throwable, 15
     * drops it, and others clear d on the zzfej.
     */
    @Override
    public final void zza(Throwable throwable) {
        switch (this.kind) {
            case 14:
                zzt.zzo().zzu(throwable, "omid native display exp");
                return;
            case 15:
                return;
            default:
                synchronized ((zzfej) this.secondary) {
                    ((zzfej) this.secondary).d = null;
                }
        }
    }

    /**
     * Fails the future in primary with a zzbmx carrying the message first, then calls zzb on the
     * zzbmo in secondary.
     */
    @Override
    public final void zza() {
        ((zzcas) this.primary).zzd(new zzbmx("Unable to obtain a JavascriptEngine."));
        ((zzbmo) this.secondary).zzb();
    }

    /**
     * Ends selection mode: clears the tracker's selection and drops the fragment's reference to
     * the finished mode.
     */
    @Override
    public final void onDestroyActionMode(final ActionMode actionMode) {
        ((ListCountersFragment) this.secondary).selectionTracker.clearSelection();
        ((ListCountersFragment) this.secondary).actionMode = null;
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.list_action_mode_menu, menu);
        MenuItem item = menu.findItem(R.id.action_share);
        ActionProvider actionProvider;
        if (item instanceof SupportMenuItem) {
            actionProvider = ((SupportMenuItem) item).getSupportActionProvider();
        } else {
            Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
            actionProvider = null;
        }
        // The share provider is kept in primary, or null when the item is not a SupportMenuItem.
        // The fragment receives the mode so it can reach it while the mode is active.
        this.primary = (ShareActionProvider) actionProvider;
        ((ListCountersFragment) this.secondary).actionMode = actionMode;
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        return true;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        Log.d("Counter", "onActionItemClicked " + menuItem.getItemId() + "  " + menuItem.getTitle());
        // Share tags the mode and, only when counters are selected, submits a CounterSaveTask
        // built with code 8. It returns false, so this click is reported as not handled here,
        // unlike the other branches, which return true.
        if (R.id.action_share == menuItem.getItemId()) {
            actionMode.setTag("SHARED_TAG");
            if (!((ListCountersFragment) this.secondary).counterAdapter.getSelectedIds().isEmpty()) {
                AppExecutors.getInstance().submitTask(new app.counter.CounterSaveTask(this, 8));
            }
            return false;
        }
        if (R.id.reset == menuItem.getItemId()) {
            // Reset and delete both need a non-empty selection and an attached fragment (non-null
            // context); otherwise the click is consumed with no dialog. The ConfirmListener gets
            // code 1 for reset and 0 for delete, and cancel only closes the dialog.
            if (!((ListCountersFragment) this.secondary).counterAdapter.getSelectedIds().isEmpty() && ((ListCountersFragment) this.secondary).getContext() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(((ListCountersFragment) this.secondary).getContext());
                builder.setTitle(R.string.reset);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                ConfirmListener listener = new ConfirmListener(this, 1);
                builder.setPositiveButton(R.string.ok, listener);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        } else if (R.id.delete == menuItem.getItemId()) {
            if (!((ListCountersFragment) this.secondary).counterAdapter.getSelectedIds().isEmpty() && ((ListCountersFragment) this.secondary).getContext() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(((ListCountersFragment) this.secondary).getContext());
                builder.setTitle(R.string.delete);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                ConfirmListener listener = new ConfirmListener(this, 0);
                builder.setPositiveButton(R.string.ok, listener);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        } else {
            // Any other item only shows a toast with its title.
            Toast.makeText(((ListCountersFragment) this.secondary).getContext(), "Clicked " + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * The checks run in order: a secondary equal to "first_party" throws first, then a null
     * primary, then a null secondary. For example, a null primary with secondary "first_party"
     * reports the first-party message, not the missing product id. The q_2 is built from this
     * instance itself.
     */
    public final com.android.billingclient.api.q_2 buildParams() {
        if ("first_party".equals((String) this.secondary)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (((String) this.primary) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        Object obj = this.secondary;
        if (obj == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new com.android.billingclient.api.q_2(this);
    }

    /**
     * This callback, each one down to onAdImpression, and onAdClosed all log a line, then forward
     * to the MediationNativeListener in secondary, passing the CustomEventAdapter in primary as
     * the source adapter.
     */
    @Override
    public final void onAdFailedToLoad(AdError adError) {
        zzcaa.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationNativeListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, adError);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        zzcaa.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationNativeListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, errorCode);
    }

    @Override
    public final void onAdClicked() {
        zzcaa.zze("Custom event adapter called onAdClicked.");
        ((MediationNativeListener) this.secondary).onAdClicked((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdLeftApplication() {
        zzcaa.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationNativeListener) this.secondary).onAdLeftApplication((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdOpened() {
        zzcaa.zze("Custom event adapter called onAdOpened.");
        ((MediationNativeListener) this.secondary).onAdOpened((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdLoaded(UnifiedNativeAdMapper unifiedNativeAdMapper) {
        zzcaa.zze("Custom event adapter called onAdLoaded.");
        ((MediationNativeListener) this.secondary).onAdLoaded((CustomEventAdapter) this.primary, unifiedNativeAdMapper);
    }

    @Override
    public final void onAdImpression() {
        zzcaa.zze("Custom event adapter called onAdImpression.");
        ((MediationNativeListener) this.secondary).onAdImpression((CustomEventAdapter) this.primary);
    }

    /**
     * Reports the failure to the zzbol in primary through zzh, zzi and zzg in that order. A
     * RemoteException from any of them is logged and skips the remaining calls.
     */
    @Override
    public final void onFailure(AdError adError) {
        try {
            String canonicalName = ((zzbpf) this.secondary).c.getClass().getCanonicalName();
            zzcaa.zze(canonicalName + "failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = " + adError.getMessage() + ". ErrorDomain = " + adError.getDomain());
            ((zzbol) this.primary).zzh(adError.zza());
            ((zzbol) this.primary).zzi(adError.getCode(), adError.getMessage());
            ((zzbol) this.primary).zzg(adError.getCode());
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    /**
     * String-only variant: with no AdError, code 0 is passed to zzi and zzg, and zzh is not
     * called.
     */
    @Override
    public final void onFailure(String message) {
        try {
            String canonicalName = ((zzbpf) this.secondary).c.getClass().getCanonicalName();
            zzcaa.zze(canonicalName + "failed to loaded mediation ad: " + message);
            ((zzbol) this.primary).zzi(0, message);
            ((zzbol) this.primary).zzg(0);
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    /**
     * Stores the loaded ad on the zzbpf before calling zzo. The returned zzbow wraps the same
     * zzbol even when that call throws and is only logged.
     */
    @Override
    public final Object onSuccess(Object obj) {
        try {
            ((zzbpf) this.secondary).l = (MediationAppOpenAd) obj;
            ((zzbol) this.primary).zzo();
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
        return new zzbow((zzbol) this.primary);
    }

    /**
     * An empty or null zone ID in primary fails the request with error 101 without contacting
     * AdColony.
     */
    @Override
    public final void e() {
        AdError adError;
        if (TextUtils.isEmpty((String) this.primary)) {
            adError = AdColonyMediationAdapter.createAdapterError(101, "Missing or invalid Zone ID.");
            Log.e(AdColonyMediationAdapter.TAG, adError.getMessage());
            ((a4.e_2) this.secondary).b.onFailure(adError);
            return;
        }
        AdColonyAdOptions adColonyAdOptions = y8.d_2.e().d(((a4.e_2) this.secondary).c);
        AdColony.setRewardListener(a4.d_2.a());
        // The adapter in secondary is registered under the zone ID before the request is issued,
        // so the entry exists by the time the request is sent. The WeakReference lets the adapter
        // be collected even while it sits in the registry.
        a4.d_2.a().b.put((String) this.primary, new WeakReference<>((a4.e_2) this.secondary));
        AdColony.requestInterstitial((String) this.primary, a4.d_2.a(), adColonyAdOptions);
    }

    /**
     * Logs the error as a warning and passes it unchanged to the adapter's failure callback.
     */
    @Override
    public final void h(AdError adError) {
        Log.w(AdColonyMediationAdapter.TAG, adError.getMessage());
        ((a4.e_2) this.secondary).b.onFailure(adError);
    }

    /**
     * Never constructs anything: each call throws a JsonIOException whose message is the string in
     * primary.
     */
    @Override
    public final Object construct() {
        throw new JsonIOException((String) this.primary);
    }

    /**
     * Creates the map on first use. Properties are keyed by the class o7.e_2, so a later call
     * replaces the earlier property instead of adding another.
     */
    public final void withProperty(o7.a_2 property) {
        if (this.secondary == null) {
            this.secondary = new HashMap();
        }
        ((Map) this.secondary).put(o7.e_2.class, property);
    }

    /**
     * Reads both providers on every call, so each call builds a new h4.f_2 from the current
     * context and config.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((javax.inject.Provider) this.primary).get();
        h4.d_2 config = (h4.d_2) ((javax.inject.Provider) this.secondary).get();
        return new h4.f_2(context, config);
    }

    /**
     * Scans at most 20000 bytes from the input's current position, fewer when input.zzd() minus
     * that position is smaller. It uses the kind 9 zzfi and buffer, converting each clock
     * reference found through zzfi.zzb. The first converted timestamp past targetTime, or within
     * 100000 below it, ends the scan early.
     */
    @Override
    public final zzaal zza(zzabc input, long targetTime) throws IOException {
        long inputPosition = input.zzf();
        int bytesToSearch = (int) Math.min(20000L, input.zzd() - inputPosition);
        ((zzfb) this.secondary).zzD(bytesToSearch);
        byte[] data = ((zzfb) this.secondary).zzI();
        ((zzaar) input).zzm(data, 0, bytesToSearch, false);
        zzfb buffer = (zzfb) this.secondary;
        int lastPackEnd = -1;
        // -9223372036854775807 marks "no value", both for lastTimestamp and for the clock
        // reference read below.
        long lastTimestamp = -9223372036854775807L;
        int lastTimestampPosition = -1;
        while (buffer.zza() >= 4) {
            byte[] packData = buffer.zzI();
            // Without a match at this position, the scan steps one byte and retries, so it
            // resynchronises on arbitrary data.
            if (com.google.android.gms.internal.ads.k_2.a(buffer.zzc(), packData) != 442) {
                buffer.zzH(1);
                continue;
            }
            buffer.zzH(4);
            long clockReference = d1_2.b(buffer);
            if (clockReference != -9223372036854775807L) {
                long timestamp = ((zzfi) this.primary).zzb(clockReference);
                // Past the target: with no earlier timestamp in this window, zzd gets this
                // timestamp and the window start; otherwise zze gets the offset where the previous
                // timestamp was read.
                if (timestamp > targetTime) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return zzaal.zzd(timestamp, inputPosition);
                    }
                    return zzaal.zze(inputPosition + lastTimestampPosition);
                }
                // Close enough to stop: with target 500000, a timestamp of 450000 gives 550000 >
                // 500000, so zze returns the position just after this reference. A timestamp of
                // 300000 gives 400000 ≤ 500000, so it is only remembered and scanning continues.
                if (100000L + timestamp > targetTime) {
                    return zzaal.zze(inputPosition + buffer.zzc());
                }
                lastTimestampPosition = buffer.zzc();
                lastTimestamp = timestamp;
            }
            // limit is the end of the buffered data. Each skip below jumps there when too few
            // bytes remain for the next field.
            int limit = buffer.zzd();
            // skip over the rest of the current pack
            skipPack:
            {
                if (buffer.zza() < 10) {
                    buffer.zzG(limit);
                } else {
                    buffer.zzH(9);
                    // After skipping 9 bytes, the low 3 bits of the next byte (0 to 7) give how
                    // many more bytes to skip.
                    int stuffingLength = buffer.zzl() & 7;
                    if (buffer.zza() < stuffingLength) {
                        buffer.zzG(limit);
                    } else {
                        buffer.zzH(stuffingLength);
                        if (buffer.zza() >= 4) {
                            byte[] headerData = buffer.zzI();
                            // A value of 443 is followed by a length, and that many bytes are
                            // skipped. If the length runs past the data, the labelled break leaves
                            // the whole block with the position at limit.
                            if (com.google.android.gms.internal.ads.k_2.a(buffer.zzc(), headerData) == 443) {
                                buffer.zzH(4);
                                int headerLength = buffer.zzp();
                                if (buffer.zza() < headerLength) {
                                    buffer.zzG(limit);
                                    break skipPack;
                                }
                                buffer.zzH(headerLength);
                            }
                            while (buffer.zza() >= 4) {
                                byte[] packetData = buffer.zzI();
                                int startCode = com.google.android.gms.internal.ads.k_2.a(buffer.zzc(), packetData);
                                // Packets are skipped until the next value 442 or 441, or one
                                // whose bits above the low byte are not 1. Each skip is capped at
                                // limit, so an overrunning length cannot move the position past
                                // the data.
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                buffer.zzH(4);
                                if (buffer.zza() < 2) {
                                    buffer.zzG(limit);
                                    break;
                                }
                                int packetLength = buffer.zzp();
                                buffer.zzG(Math.min(buffer.zzd(), buffer.zzc() + packetLength));
                            }
                        } else {
                            buffer.zzG(limit);
                        }
                    }
                }
            }
            // Updated after each pack, so the final result can point just past the last pack
            // processed.
            lastPackEnd = buffer.zzc();
        }
        // If the loop never returned early, a window with any timestamp yields the last one plus
        // the end of the last pack; a window with none yields zzaal.zza.
        if (lastTimestamp != -9223372036854775807L) {
            return zzaal.zzf(lastTimestamp, inputPosition + lastPackEnd);
        }
        return zzaal.zza;
    }

    /**
     * Prefers the app-wide cached preferences. When that field is null, it loads them with the
     * fragment's context, which is null while the fragment is detached.
     */
    public final CounterPreferences getPreferences() {
        CounterPreferences counterPreferences = CounterApp.getInstance().preferences;
        return counterPreferences == null ? CounterApp.getInstance().getPreferences(((ListCountersFragment) this.secondary).getContext()) : counterPreferences;
    }

    /**
     * A null connection is returned as null without touching the helper; any other connection is
     * wrapped by the helper.
     */
    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper) this.secondary;
        if (inputConnection == null) {
            return null;
        }
        return helper.onCreateInputConnection(inputConnection, editorInfo);
    }

    /**
     * NumberKeyListener instances are returned unwrapped; every other listener, including null,
     * goes to the helper.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener) ? ((EmojiEditTextHelper) this.secondary).getKeyListener(keyListener) : keyListener;
    }

    /**
     * Emoji support stays on unless the style sets emojiCompatEnabled to false. The TypedArray is
     * recycled even if reading throws, and setEnabled runs only after a successful read.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = ((EditText) this.primary).getContext().obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            int index = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
            enabled = array.hasValue(index) ? array.getBoolean(index, true) : true;
        } finally {
            array.recycle();
        }
        ((EmojiEditTextHelper) this.secondary).setEnabled(enabled);
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, in cursor
     * order, with SQL NULLs as null entries. A null id binds NULL, and since = NULL is never true
     * in SQL, the list comes back empty. The cursor is closed and the query released even when
     * reading fails.
     */
    public final ArrayList getDependentWorkIds(String id) {
        ArrayList arrayList;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.primary, query, false, null);
        try {
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True only when no dependency row for id points to a prerequisite whose workspec state
     * differs from 2, because COUNT(*)=0 then yields 1. For example, prerequisites in states 2 and
     * 0 give a count of 1, the comparison yields 0, and the result is false. An empty cursor also
     * gives false.
     */
    public final boolean hasNoPendingPrerequisites(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        boolean noPending = false;
        Cursor cursor = DBUtil.query((RoomDatabase) this.primary, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    noPending = true;
                }
            }
            return noPending;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void onAdClosed() {
        zzcaa.zze("Custom event adapter called onAdClosed.");
        ((MediationNativeListener) this.secondary).onAdClosed((CustomEventAdapter) this.primary);
    }

    public final FieldDescriptor build() {
        // The map is copied into an unmodifiable snapshot, so later withProperty calls do not
        // change requests already built.
        return new FieldDescriptor((String) this.primary, this.secondary == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.secondary)));
    }

    /**
     * Group 2 sounds play only when the limit-sound option is on; every other group needs the
     * click-sound option. getPreferences is called anew for each check and may reload. When no
     * preferences are found nothing plays, and playback errors are logged rather than thrown.
     */
    public final void playSound(SoundType soundType) {
        if (getPreferences() != null) {
            if (getPreferences().isCbClickSound() || soundType.group == 2) {
                if (getPreferences().isCbLimitSound() || soundType.group != 2) {
                    try {
                        ((ListCountersFragment) this.secondary).soundManager.playEffect(((ListCountersFragment) this.secondary).getContext(), soundType);
                    } catch (Exception e) {
                        Log.e("ListCountersActivity", "playSound", e);
                    }
                }
            }
        }
    }

    /**
     * Replays onActivityCreated on the given callbacks with the stored activity and saved-state
     * bundle.
     */
    @Override
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated((Activity) this.primary, (Bundle) this.secondary);
    }

    /**
     * Only kind 3 holds two Insets, printed as the lower and upper bounds; every other kind uses
     * Object's default string.
     */
    @Override
    public final String toString() {
        if (this.kind != 3) {
            return super.toString();
        }
        return "Bounds{lower=" + ((Insets) this.primary) + " upper=" + ((Insets) this.secondary) + "}";
    }
}
