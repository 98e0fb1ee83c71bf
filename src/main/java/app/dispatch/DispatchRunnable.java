/*
 * Runs one of seventeen unrelated pieces of work on whatever thread executes it, chosen by the
 * integer kind and fed by three untyped object slots that each body casts to the types it expects.
 * run() switches on kind: kinds 0 to 15 each select a body, and every other value, negatives
 * included, falls through to loading a sound. Some bodies chain instances. The call-and-post body
 * posts a new kind-1 instance to a Handler, so the result reaches a Consumer on that handler's
 * thread. The fling body reposts this same instance each animation frame until the scroller stops.
 * The split-install body shares a lock file and two directories with later runs, so only one run
 * at a time copies and verifies.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.HeaderBehaviorAccess;

import cynenex.CyneNexStorage;
import splits.SplitFileStore;
import tasks.ErrorFactory;
import tasks.InstallCallback;
import tasks.TaskResult;
import overlay.ViewHandler;
import installer.SplitInstaller;
import session.SessionRunnable;
import session.SplitSessionTask;
import app.counter.SoundLoadListener;
import app.counter.SoundManager;
import app.counter.SoundType;
import installer.SplitVerifier;
import bridge.BridgeCall;
import bridge.BridgeService;
import bridge.ResultCallback;
import message.BridgeRequest;
import message.BridgeResponse;
import purchase.PurchaseCallback;
import reporting.RetryReporter;
import report.ReportData;
import app.callbacks.CounterPageViewHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable whose work is selected by {@code kind}; the three object slots hold
 * the values the selected body needs.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * The slots are fixed at construction and only read by the bodies. Each body decides what type
     * a slot holds, so a slot filled with the wrong type fails with ClassCastException when run()
     * reaches that body.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Not final, and run() reads it on every call, so changing it between runs changes which body
     * a reposted instance executes.
     */
    public int kind;

    // ---- Constructors ----

    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        // Stores the slots exactly as given. For example, kind 14 expects a WebView in second and
        // a URL string in third.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Takes the slots in (second, third, first) order. */
    public DispatchRunnable(Object second, Object third, Object first, int kind, int argumentOrder) {
        // Each slot is assigned from the parameter of the same name, so the result matches the
        // four-argument constructor with the values placed by name.
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Builds the kind-13 report task with sender in first, data in second and source in third,
     * which are the slots sendReportAndWait reads.
     */
    public DispatchRunnable(RetryReporter sender, ReportData data, TaskCompletionSource source) {
        this(sender, data, source, 13);
    }

    // ---- run ----

    @Override
    public void run() {
        // Any kind outside 0 to 15 runs loadSound, so a wrong kind does not fail here; it fails
        // later, when loadSound casts the slots.
        switch (kind) {
            case 0:
                deliverTypeface();
                return;
            case 1:
                acceptValue();
                return;
            case 2:
                callAndPostResult();
                return;
            case 3:
                runGetInitialHexUnderLock();
                return;
            case 4:
                dispatchBridgeCall();
                return;
            case 5:
                runStartSubscriptionPurchasePoll();
                return;
            case 6:
                replayFragmentLifecycle();
                return;
            case 7:
                replaySupportFragmentLifecycle();
                return;
            case 8:
                loadBitmapFromDisk();
                return;
            case 9:
                settleFling();
                return;
            case 10:
                attachView();
                return;
            case 11:
                installSplits();
                return;
            case 12:
                startSplitInstallSession();
                return;
            case 13:
                sendReportAndWait();
                return;
            case 14:
                loadUrlInWebView();
                return;
            case 15:
                showSpecific();
                return;
            default:
                loadSound();
                return;
        }
    }

    // ---- Bodies ----

    private void deliverTypeface() {
        // A null callback drops the typeface silently; the typeface itself may be null and is
        // passed on as is.
        Typeface typeface = (Typeface) third;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) second;
        if (callback != null) {
            callback.onTypefaceRetrieved(typeface);
        }
    }

    /**
     * Paired with callAndPostResult, which builds a kind-1 instance with the consumer in second
     * and the task result in third.
     */
    private void acceptValue() {
        ((Consumer) second).accept(third);
    }

    private void callAndPostResult() {
        // Runs the task here and hands its result to the consumer on the handler's thread.
        Object result = null;
        try {
            // Every Exception, checked or not, is swallowed, so the consumer cannot tell a failing
            // task from one that returned null.
            result = ((Callable) second).call();
        } catch (Exception ignored) {
            // A failed task delivers null.
        }
        ((Handler) first).post(new DispatchRunnable(this, (Consumer) third, result, 1));
    }

    private void runGetInitialHexUnderLock() {
        boolean hasPro = false;
        try {
            // get() blocks this thread until the future finishes, and the request in third is
            // delivered in every case.
            hasPro = (Boolean) ((Future) first).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException ignored) {
            // Deliver false rather than throw to caller.
        }
        ((ResultCallback) second).deliver((BridgeRequest) third, hasPro);
    }

    /**
     * The response object comes from first, unlike most bodies, so whoever builds this kind must
     * put the response there and the call in third.
     */
    private void dispatchBridgeCall() {
        ((BridgeService) second).handler.dispatch((BridgeCall) third, (BridgeResponse) first);
    }

    /**
     * Sends the value built by ErrorFactory.create(24, 4, ...), then completes the callback in
     * third with the same value that was passed as create's last argument.
     */
    private void runStartSubscriptionPurchasePoll() {
        ((com.android.billingclient.api.b_2) second).f.send(ErrorFactory.create(24, 4,
                com.android.billingclient.api.v_2.k));
        ((com.android.billingclient.api.a_2) first).getClass();
        ((PurchaseCallback) third).complete(com.android.billingclient.api.v_2.k);
    }

    private void replayFragmentLifecycle() {
        // Replays the lifecycle states reached so far on the callback.
        zzb delegate = (zzb) first;
        LifecycleCallback subscriberCallback = (LifecycleCallback) second;
        String tag = (String) third;
        // The state is read by reflection, so a missing or renamed field yields 0 and the checks
        // below then replay nothing.
        int state = lifecycleState(delegate);
        // Callbacks fire in order, and each needs a higher state. For example, state 3 yields
        // onCreate, onStart and onResume, while 0 or less yields nothing. onCreate gets the bundle
        // stored under tag, or null.
        if (state > 0) {
            // If the bundle field can't be read or holds null, onCreate receives null instead of
            // throwing.
            android.os.Bundle outBundle = (android.os.Bundle) readPrivate(delegate, "zzd");
            subscriberCallback.onCreate(outBundle != null ? outBundle.getBundle(tag) : null);
        }
        if (state >= 2) {
            subscriberCallback.onStart();
        }
        if (state >= 3) {
            subscriberCallback.onResume();
        }
        if (state >= 4) {
            subscriberCallback.onStop();
        }
        if (state >= 5) {
            subscriberCallback.onDestroy();
        }
    }

    private void replaySupportFragmentLifecycle() {
        // Replays the lifecycle states reached so far on the callback.
        zzd delegate = (zzd) first;
        LifecycleCallback subscriberCallback = (LifecycleCallback) second;
        String tag = (String) third;
        // The state is read from the zzd delegate the same way; the two replay bodies differ only
        // in the delegate type they cast first to.
        int state = lifecycleState(delegate);
        // Same thresholds as the zzb case, with the bundle stored under tag.
        if (state > 0) {
            android.os.Bundle outBundle = (android.os.Bundle) readPrivate(delegate, "zzd");
            subscriberCallback.onCreate(outBundle != null ? outBundle.getBundle(tag) : null);
        }
        if (state >= 2) {
            subscriberCallback.onStart();
        }
        if (state >= 3) {
            subscriberCallback.onResume();
        }
        if (state >= 4) {
            subscriberCallback.onStop();
        }
        if (state >= 5) {
            subscriberCallback.onDestroy();
        }
    }

    /**
     * The lifecycle state the basement fragments (zzb, zzd) keep in their private zzc field; the
     * library offers no getter for it. Reads 0 when the field can't be read.
     */
    private static int lifecycleState(Object fragment) {
        // A value that is not an Integer, such as null from a failed read, maps to 0.
        Object state = readPrivate(fragment, "zzc");
        return state instanceof Integer ? (Integer) state : 0;
    }

    /** Reads a private field of a library object, or null when it can't be read. */
    private static Object readPrivate(Object target, String name) {
        try {
            // getDeclaredField looks only at fields declared on the runtime class itself, not on
            // its superclasses, so an instance of a subclass makes the lookup fail and return
            // null.
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void loadBitmapFromDisk() {
        // Decoding from disk blocks, so this assertion rejects a call on the main thread before
        // any work starts.
        Asserts.checkNotMainThread("LoadBitmapFromDiskRunnable can't be executed in the main thread");
        Bitmap imageBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) third;
        if (parcelFileDescriptor != null) {
            try {
                // On OutOfMemoryError the bitmap stays null and is still posted below, so the
                // receiving side learns the load ended without an image.
                imageBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            } catch (OutOfMemoryError e) {
                Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(String.valueOf((Uri) second)), e);
            }
            // The descriptor is closed whether or not decoding succeeded. A null descriptor skips
            // both decoding and closing, and a null bitmap is posted.
            try {
                ((ParcelFileDescriptor) third).close();
            } catch (IOException e) {
                Log.e("ImageManager", "closed failed", e);
            }
        }
        // The latch is local and handed only to the posted task, so await() parks this worker
        // until that task counts it down on the image manager's handler.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ((ImageManager) first).b.post(new com.google.android.gms.common.images.b_2((ImageManager) first, (Uri) second, imageBitmap, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early with only a warning; the posted task still runs
            // later on its own.
            Log.w("ImageManager", "Latch interrupted while posting ".concat(String.valueOf((Uri) second)));
        }
    }

    private void settleFling() {
        // Keeps settling the fling until the scroller is done, then snaps the app bar.
        android.view.View layout = (android.view.View) third;
        // A null layout or a null scroller ends the chain without snapping the app bar.
        if (layout != null) {
            CoordinatorLayout.Behavior behavior = (CoordinatorLayout.Behavior) first;
            OverScroller overScroller = HeaderBehaviorAccess.scroller(behavior);
            if (overScroller != null) {
                // computeScrollOffset() advances the scroller and returns true while the fling is
                // still moving. Each such frame moves the header to the scroller's current Y and
                // reposts this same instance for the next animation frame.
                if (overScroller.computeScrollOffset()) {
                    HeaderBehaviorAccess.setHeaderTopBottomOffset(behavior, (CoordinatorLayout) second, layout, HeaderBehaviorAccess.scroller(behavior).getCurrY());
                    ViewCompat.postOnAnimation(layout, this);
                } else {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) second;
                    // In this branch the view in third must be an AppBarLayout, or the cast fails.
                    AppBarLayout appBar = (AppBarLayout) layout;
                    HeaderBehaviorAccess.onFlingFinished(behavior, coordinatorLayout, appBar);
                    // Only an app bar that lifts on scroll has its lifted state recomputed from
                    // the coordinator layout.
                    if (appBar.isLiftOnScroll()) {
                        appBar.setLifted(HeaderBehaviorAccess.shouldLift(appBar, coordinatorLayout));
                    }
                }
            }
        }
    }

    /**
     * Hands the view in second and the container in third to the handler in first.
     */
    private void attachView() {
        ((ViewHandler) first).attach((android.view.View) second, (FrameLayout) third);
    }

    /**
     * Reports to the callback in third in one of three ways. It calls onSuccess after emulation
     * when every split is already verified, and onSkipped after copying and verifying. It calls
     * onError with -11 for verification problems, -12 for failed emulation and -13 for file access
     * problems. When another run holds the lock, no callback fires at all. Each Intent in second
     * names its split with the split_id extra and supplies its content through its data Uri.
     */
    private void installSplits() {
        // When every split is already verified only emulation is left.
        boolean allVerified;
        try {
            SplitVerifier verifier = ((SplitInstaller) first).historyDao;
            List<Intent> verifiedSplits = (List<Intent>) second;
            allVerified = true;
            // An empty list leaves allVerified true, so it goes straight to emulation without
            // copying anything.
            for (Intent intent : verifiedSplits) {
                String fileName = intent.getStringExtra("split_id");
                SplitFileStore store = (SplitFileStore) verifier.storage;
                File verifiedDir = new File(store.baseDir(), "verified-splits");
                SplitFileStore.ensureDir(verifiedDir);
                // Each split is looked up as its split_id plus ".apk" in verified-splits. The
                // first missing file stops the scan and sends the whole list down the copy path,
                // which skips the splits that are already verified.
                if (!SplitFileStore.resolve(verifiedDir, fileName + ".apk").exists()) {
                    allVerified = false;
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception while checking is reported as -11, the same code a failed verification
            // gets.
            Log.e("CyneNex", "Error checking verified files.", ex);
            ((InstallCallback) third).onError(-11);
            return;
        }

        if (allVerified) {
            SplitInstaller orchestrator = (SplitInstaller) first;
            InstallCallback installer = (InstallCallback) third;
            boolean success;
            // Emulate splits.
            try {
                Context context = orchestrator.context;
                Context appContext = context.getApplicationContext();
                if (appContext == null)
                    appContext = context;
                // A false result and an exception both end as -12.
                success = CyneNexStorage.emulateSplits(appContext, true);
            } catch (Exception ex) {
                Log.e("CyneNex", "Error emulating splits.", ex);
                installer.onError(-12);
                return;
            }

            if (success) {
                Log.i("CyneNex", "Splits installed.");
                installer.onSuccess();
            } else {
                Log.e("CyneNex", "Emulating splits failed.");
                installer.onError(-12);
            }
            return;
        }

        // Copy and verify files.
        SplitInstaller orchestrator = (SplitInstaller) first;
        List<Intent> splitIntents = (List<Intent>) second;
        InstallCallback installer = (InstallCallback) third;
        SplitVerifier verifier = orchestrator.historyDao;
        SplitFileStore storage = orchestrator.storage;
        // null: lock not acquired, 0: copied and verified, otherwise an error code.
        Integer error;
        try {
            // Ensure one execution at a time.
            FileChannel lockFileChannel = new RandomAccessFile(new File(storage.baseDir(), "lock.tmp"), "rw").getChannel();
            // The channel is closed on every path: the catch below closes it before rethrowing,
            // and the normal path closes it after the lock is released.
            try {
                FileLock lock = null;
                try {
                    // tryLock() returns null when another process holds the lock, and throws
                    // OverlappingFileLockException when this process already holds it. Both cases
                    // leave lock null.
                    lock = lockFileChannel.tryLock();
                } catch (OverlappingFileLockException ex) {
                    /* do nothing */
                }
                // A busy lock sets error to null, so the final step calls neither onSkipped nor
                // onError.
                if (lock == null) {
                    error = null;
                } else {
                    int status;
                    // Each failure inside this labeled block sets status and breaks out, so the
                    // lock is still released and exactly one status is reported.
                    copyAndVerify:
                    {
                        // Copy files to the unverified-splits directory.
                        try {
                            Log.i("CyneNex", "Copying splits.");
                            for (Intent intent : splitIntents) {
                                String fileName = intent.getStringExtra("split_id");
                                // The descriptor is opened before any existence check, so a Uri
                                // that can't be opened throws and ends copying with -13, even for
                                // a split that would have been skipped.
                                AssetFileDescriptor afd = orchestrator.context.getContentResolver().openAssetFileDescriptor(intent.getData(), "r");

                                File unverifiedDir = new File(storage.baseDir(), "unverified-splits");
                                SplitFileStore.ensureDir(unverifiedDir);
                                // For split_id "base" this is unverified-splits/base.apk. An
                                // existing file whose length equals the source descriptor's length
                                // is left alone, so a rerun skips finished copies; a source of
                                // unknown length reports -1 and is copied every time.
                                File unverifiedFile = SplitFileStore.resolve(unverifiedDir, fileName + ".apk");

                                // Copy when the file is missing or its length differs from the source.
                                if ((unverifiedFile.exists() && unverifiedFile.length() != afd.getLength())
                                        || !unverifiedFile.exists()) {
                                    // A split that is missing from unverified-splits but already
                                    // present in verified-splits is not copied again.
                                    File verifiedDir = new File(storage.baseDir(), "verified-splits");
                                    SplitFileStore.ensureDir(verifiedDir);
                                    if (SplitFileStore.resolve(verifiedDir, fileName + ".apk").exists()) {
                                        afd.close();
                                        continue;
                                    }
                                    // The streams are closed by hand. On failure each close still
                                    // runs, its own failure is attached as suppressed, and the
                                    // original error is rethrown to the copy catch, which maps it
                                    // to -13.
                                    InputStream istr = new BufferedInputStream(afd.createInputStream());
                                    try {
                                        OutputStream ostr = new FileOutputStream(unverifiedFile);
                                        try {
                                            byte[] buffer = new byte[4096];
                                            int r;

                                            // Copies in chunks of up to 4096 bytes until read()
                                            // stops returning a positive count.
                                            while ((r = istr.read(buffer)) > 0) {
                                                ostr.write(buffer, 0, r);
                                            }
                                        } catch (Throwable err) {
                                            try {
                                                ostr.close();
                                            } catch (Throwable err2) {
                                                err.addSuppressed(err2);
                                            }

                                            throw err;
                                        }

                                        ostr.close();
                                    } catch (Throwable err) {
                                        try {
                                            istr.close();
                                        } catch (Throwable err2) {
                                            err.addSuppressed(err2);
                                        }

                                        throw err;
                                    }

                                    istr.close();
                                }
                                // After a copy its stream closed it already; a second close does
                                // nothing.
                                afd.close();
                            }
                            Log.i("CyneNex", "Splits copied.");
                        } catch (Exception ex) {
                            Log.e("CyneNex", "Error copying splits.", ex);
                            status = -13;
                            break copyAndVerify;
                        }

                        // Verify copied splits.
                        File[] splitFiles;
                        try {
                            File unverifiedDir = new File(storage.baseDir(), "unverified-splits");
                            SplitFileStore.ensureDir(unverifiedDir);
                            // listFiles() returns every file in the directory, including files
                            // left from earlier runs, so the verifier checks all of them and not
                            // just this run's splits.
                            splitFiles = unverifiedDir.listFiles();
                        } catch (IOException ex) {
                            Log.e("CyneNex", "Cannot access directory for unverified splits.", ex);
                            status = -13;
                            break copyAndVerify;
                        }

                        boolean verified;
                        try {
                            // verifyFiles runs only when validateFiles returns true. An exception
                            // from either one maps to -11, the same as a false result.
                            verified = verifier.validateFiles(splitFiles)
                                    && verifier.verifyFiles(splitFiles);
                        } catch (Exception ex) {
                            Log.e("CyneNex", "Error verifying splits.", ex);
                            status = -11;
                            break copyAndVerify;
                        }
                        if (!verified) {
                            // Verification failed.
                            Log.e("CyneNex", "Split verification failed.");
                            status = -11;
                            break copyAndVerify;
                        }

                        // Add write protection to indicate verified files.
                        try {
                            File unverifiedDir = new File(storage.baseDir(), "unverified-splits");
                            SplitFileStore.ensureDir(unverifiedDir);
                            File[] fs = unverifiedDir.listFiles();
                            // Sorting by path fixes the order, and the loop walks it from last to
                            // first.
                            Arrays.sort(fs);
                            for (int i = fs.length - 1; i >= 0; --i) {
                                File file = fs[i];
                                // Remove write permission for everyone.
                                file.setWritable(false, true);
                                // Per File.setWritable, the first call clears write permission for
                                // the owner and the second clears it for everyone.
                                file.setWritable(false, false);
                                file = fs[i];
                                // Move the file to the verified directory.
                                File verifiedDir = new File(storage.baseDir(), "verified-splits");
                                SplitFileStore.ensureDir(verifiedDir);
                                // Each file keeps its name in verified-splits, which is where the
                                // initial scan and the copy loop look for a split_id plus ".apk".
                                file.renameTo(SplitFileStore.resolve(verifiedDir, file.getName()));
                            }
                        } catch (IOException ex) {
                            Log.e("CyneNex", "Cannot write verified split.", ex);
                            status = -13;
                            break copyAndVerify;
                        }
                        Log.i("CyneNex", "Splits verified.");
                        // Status 0 means every file in unverified-splits passed and was moved; the
                        // final step reports it through onSkipped.
                        status = 0;
                    }
                    // The status is saved before release(). An exception thrown by release()
                    // reaches the handlers below and is reported as -13.
                    error = status;
                    // Release lock.
                    lock.release();
                }
            } catch (Throwable err) {
                try {
                    lockFileChannel.close();
                } catch (Throwable err2) {
                    err.addSuppressed(err2);
                }
                throw err;
            }
            lockFileChannel.close();
        } catch (Exception ex) {
            Log.e("CyneNex", "Error locking files.", ex);
            // Failing to open the lock file, release the lock or close the channel all end as -13,
            // replacing any status the copy step reached.
            error = -13;
        }

        if (error != null) {
            if (error.intValue() == 0) {
                installer.onSkipped();
            } else {
                installer.onError(error);
            }
        }
    }

    /**
     * Builds one ACTION_VIEW intent per split file, each granting read access to its Uri, and
     * hands them to a SessionRunnable on the task's executor.
     */
    private void startSplitInstallSession() {
        SplitSessionTask task = (SplitSessionTask) second;
        List<File> splits = (List<File>) third;
        List<Intent> intents = new ArrayList<Intent>();
        List<String> moduleNames = new ArrayList<String>();

        for (File file : splits) {
            String splitId = SplitFileStore.splitIdOf(file);

            // Get Intent for split install.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, task.context.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The module name is the split id up to the first ".config.". For example,
            // "base.config.arm64" gives "base", while "feature" has no such part and stays
            // "feature".
            intent.putExtra("module_name", splitId.split("\\.config\\.", 2)[0]);
            intent.putExtra("split_id", splitId);
            intents.add(intent);
            // Recomputes the same module name, so intents and moduleNames stay index-aligned.
            moduleNames.add(SplitFileStore.splitIdOf(file).split("\\.config\\.", 2)[0]);
        }

        // When the task's reference is empty, the built intents are dropped and no session starts.
        // Otherwise the result's timestamp becomes the session's start value.
        TaskResult result = (TaskResult) task.reference.get();
        if (result != null) {
            long start = result.timestamp;
            SessionRunnable runnable = new SessionRunnable(task, start, intents, moduleNames, (List) first);
            task.executor.execute(runnable);
        }
    }

    private void sendReportAndWait() {
        ReportData data = (ReportData) second;
        TaskCompletionSource tcs = (TaskCompletionSource) third;
        RetryReporter sender = (RetryReporter) first;
        // The report is recorded first; the delay below only keeps this thread busy afterwards.
        sender.record(data, tcs);

        // Reset the retry counter.
        ((AtomicInteger) sender.counter.count).set(0);

        // How long to wait, in milliseconds, before returning.
        double delayInMillis = 60000.0 / sender.baseDelay;
        double factor = sender.randomFactor();
        // The wait is 60000 / baseDelay times multiplier to the power of factor, in milliseconds,
        // capped at 3.6E06 ms, which is one hour. For example, baseDelay 10, multiplier 2 and
        // factor 1 give 6000 * 2 = 12000 ms, logged as "Delay for: 12.00 s".
        double delayTime = Math.min(3.6E06, Math.pow(sender.multiplier, factor) * delayInMillis);
        String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delayTime / 1000.0)) + " s for report: " + data.reportId;
        // The message is built even when debug logging is off; only the log call depends on the
        // level check.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        try {
            // Sleeping this thread is the whole delay. The cast drops any fraction of a
            // millisecond, and an interrupt simply ends the wait early.
            Thread.sleep((long) delayTime);
        } catch (InterruptedException e) {
            /* nothing to do */
        }
    }

    private void loadUrlInWebView() {
        WebView webView = (WebView) second;
        // Loads the URL from third into the WebView from second.
        webView.loadUrl((String) third);
    }

    private void showSpecific() {
        CounterPageViewHolder counterViewHolder = (CounterPageViewHolder) first;
        // Preferences are applied before the name and value are written.
        counterViewHolder.applyPreferences();

        String name = (String) second;
        Integer value = (Integer) third;
        Log.d("Counter:ViewHolder", "showSpecific : " + name + " - " + value);
        // A holder without a name view still shows the value.
        if (counterViewHolder.nameText != null) {
            counterViewHolder.nameText.setText(name);
        }
        // A null value sets digit positions 0 to 3 to zero instead of calling displayValue.
        if (value != null) {
            counterViewHolder.displayValue(value);
        } else {
            counterViewHolder.setDigit(0, 0);
            counterViewHolder.setDigit(1, 0);
            counterViewHolder.setDigit(2, 0);
            counterViewHolder.setDigit(3, 0);
        }
    }

    private void loadSound() {
        try {
            // The id returned by load keys the pending entry written next.
            int soundId = ((SoundManager) first).pool.load((Context) second, ((SoundType) third).resId, 1);
            Log.d("SoundManagerImpl", "loading soundId = " + soundId + " resId = " + ((SoundType) third).resId);
            // The stored value is the sound type's ordinal plus one, so the first constant is
            // stored as 1 and no entry holds 0. The completion listener is then set again on every
            // load, built around this runnable.
            SoundManager.pendingLoads.put(soundId, ((SoundType) third).ordinal() + 1);
            ((SoundManager) first).pool.setOnLoadCompleteListener(new SoundLoadListener(this, 0));
        } catch (Exception e) {
            // Any exception while loading is only logged, under the tag playSound.
            Log.e("SoundManagerImpl", "playSound", e);
        }
    }
}
