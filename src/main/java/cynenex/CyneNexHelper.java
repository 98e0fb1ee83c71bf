/*
 * A single class that serves as many different callbacks and helpers. It keeps one untyped target
 * reference, and each method casts that reference to the type it needs: a latch for task outcomes,
 * an analytics bridge for breadcrumbs, a download state for extracted splits, a JSON writer
 * config, an int buffer for view positions, a session context, or a field. The type code decides
 * what the constructors allocate and which branch getViewBounds and toString take. An instance
 * works only through the methods whose cast matches its target; any other method throws
 * ClassCastException.
 */
package cynenex;

import reporting.AnalyticsBridge;
import reporting.AnalyticsSession;
import reporting.BreadcrumbEvent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import splits.DownloadState;
import models.SessionContext;

import results.SessionCallable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import results.TaskResult;

import failures.TaskRuntimeException;

import results.ResultContinuation;

import consentinfo.ConsentFormError;
import consentinfo.ConsentInfoListener;

import json.JsonStreamWriter;
import json.JsonWriterConfig;

import analytics.AnalyticsConnector;
import analytics.AnalyticsProvider;

import lifecycle.LifecycleListener;

import geometry.ViewBounds;

import reporting.BreadcrumbSource;
import reporting.AnalyticsEventLogger;

import reporting.AnalyticsEventReceiver;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class CyneNexHelper implements SplitEntryListener, ResultContinuation, BreadcrumbSource, AnalyticsEventReceiver, AnalyticsEventLogger, Continuation, OnSuccessListener, OnFailureListener, OnCanceledListener, LifecycleListener, ConsentInfoListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Role code. 8 and 12 make the constructor allocate the target, 11 makes getViewBounds return
     * zeros, and 9 makes toString delegate to a Field.
     */
    public int type;
    /**
     * Shared, role-specific state that every interface method casts on use, so it must hold the
     * class that the invoked method expects.
     */
    public Object target;

    /**
     * Builds a wrapper object with a "name" string and a "parameters" object copied key by key
     * from the bundle, e.g. name "tap" and one entry x=1 give name "tap" and parameters {x:1};
     * values go through JSONObject.put, which can throw JSONException.
     */
    public static String serializeEvent(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    public static final int addAssetPath(AssetManager manager, File file) {
        // Calls the asset manager's addAssetPath through reflection with the file's path string,
        // then unboxes the Integer it returns.
        int intValue = ((Integer) splits.SplitReflection.invoke(manager, "addAssetPath", Integer.class, String.class, file.getPath())).intValue();
        Log.d("CyneNex", "addAssetPath completed with " + intValue);
        return intValue;
    }

    @Override
    public final TaskResult executeTask(TaskResult taskResult) {
        // Target must be the SessionContext passed in by the three-argument constructor; the
        // callable combines it with the incoming result.
        SessionContext sessionContext = (SessionContext) this.target;
        SessionCallable callable = new SessionCallable(taskResult, sessionContext);
        Object result;
        try {
            result = callable.call();
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unwrapped, so callers see the original type.
            throw e;
        } catch (Exception e) {
            // checked exceptions are rethrown unchecked
            throw new TaskRuntimeException(e);
        }
        return (TaskResult) result;
    }

    @Override
    public final void setAnalyticsBridge(AnalyticsBridge analyticsBridge) {
        // Stores the bridge that logAnalyticsEvent later reads; until this runs, target is null
        // and events are dropped.
        this.target = analyticsBridge;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void logAnalyticsEvent(Bundle bundle, String name) {
        AnalyticsBridge analyticsBridge = (AnalyticsBridge) this.target;
        if (analyticsBridge != null) {
            try {
                // The "$A$:" prefix is followed by the JSON from serializeEvent.
                String breadcrumb = "$A$:" + serializeEvent(bundle, name);
                AnalyticsSession analyticsSession = analyticsBridge.session;
                // The timestamp is relative to the session start, e.g. startTime 1000 and now 1500
                // give 500 ms; the event is queued on the session's worker, not written inline.
                analyticsSession.eventQueue.worker.submit(new BreadcrumbEvent(analyticsSession.eventQueue, System.currentTimeMillis() - analyticsSession.startTime, breadcrumb));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void onSplitEntry(ZipSplitEntry zipSplitEntry, File file, boolean valid) {
        ((DownloadState) this.target).extractedFiles.add(file);
        if (!valid) {
            ((DownloadState) this.target).allValid.set(false);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tabInfo, int position) {
        Log.d("Counter:MainFragment", "onConfigureTab position = " + position + " " + tabInfo.getText());
    }

    @Override
    public final void logAdEvent(Bundle bundle) {
        ((AnalyticsConnector) ((AnalyticsProvider) this.target)).logEvent("clx", "_ae", bundle);
    }

    public final JSONObject getViewBounds(View view) {
        switch (this.type) {
            case 11:
                // Role 11 never touches the view or the buffer.
                return ViewBounds.toJson(0, 0, 0, 0);
            default:
                if (view == null) {
                    return ViewBounds.toJson(0, 0, 0, 0);
                }
                int width = view.getWidth();
                int height = view.getHeight();
                // Fills the reused two-int buffer with the view's screen x and y, so the target
                // must be an int[2], as the type-12 constructor provides; calls sharing one
                // instance overwrite the same array.
                view.getLocationOnScreen((int[]) this.target);
                int[] location = (int[]) this.target;
                return ViewBounds.toJson(location[0], location[1], width, height);
        }
    }

    public final void writeJson(Object value, Writer writer) throws IOException {
        // Each call builds a fresh stream writer from the config's encoder maps, fallback encoder
        // and null-handling flag.
        JsonStreamWriter jsonStreamWriter = new JsonStreamWriter(writer, ((JsonWriterConfig) this.target).objectEncoders, ((JsonWriterConfig) this.target).valueEncoders, ((JsonWriterConfig) this.target).fallbackEncoder, ((JsonWriterConfig) this.target).ignoreNullValues);
        jsonStreamWriter.write(value);
        // finish completes the output before the flush pushes buffered text to the caller's
        // writer; the writer is left open for the caller.
        jsonStreamWriter.finish();
        jsonStreamWriter.writer.flush();
    }

    public final void logConsentFailure(ConsentFormError consentFormError) {
        Log.d("gdpr", "onConsentInfoUpdateFailure, code:" + consentFormError.errorCode + ", " + consentFormError.message);
    }

    /**
     * synchronized so that concurrent calls on the same helper do not interleave their additions;
     * HashSet order is unspecified, the returned cookies are ignored, and an empty set does
     * nothing.
     */
    public final synchronized void addSplitAssets(Context context, HashSet splitFiles) {
        AssetManager assets = context.getAssets();
        Iterator it = splitFiles.iterator();
        while (it.hasNext()) {
            addAssetPath(assets, (File) it.next());
        }
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final Object then(Task task) {
        return null;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 9:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only types 8 and 12 allocate their target here; other types leave it null until the public
     * field is assigned.
     */
    public CyneNexHelper(int type) {
        this.type = type;
        if (type == 8) {
            this.target = new CountDownLatch(1);
        } else if (type == 12) {
            // buffer for View.getLocationOnScreen
            this.target = new int[2];
        }
    }

    public CyneNexHelper(Object obj) {
        this.type = 8;
        // Always sets up the latch role, whatever is passed in.
        this.target = new CountDownLatch(1);
    }

    /**
     * The caller supplies a target whose class matches the methods this role will call.
     */
    public CyneNexHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
