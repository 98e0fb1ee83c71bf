/*
 * Gathers unrelated helpers: static methods forward lifecycle events, attach the androidx
 * ReportFragment, turn resource ids into text, and report exceptions to Crashlytics. One shared
 * FirebaseAnalytics, created by initAnalytics, backs logEvent, so logEvent does nothing until
 * initAnalytics has run. Instances act as a menu presenter callback that handles nothing, a
 * factory for framework SQLite open helpers, a mapping function, and a sender of omidBridge
 * JavaScript calls into a WebView on that view's thread.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.google.android.gms.internal.play_billing.zzfz;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.dispatch.DispatchRunnable;

public class AnalyticsHelper implements MenuPresenter.Callback, SupportSQLiteOpenHelper.Factory, androidx.arch.core.util.Function<Object, Object>, CoroutineContext.Key {

    /**
     * The class has no instance fields, so these ten shared instances behave the same and differ
     * only by name.
     */
    public static final AnalyticsHelper lifecycleDispatcher = new AnalyticsHelper();
    public static final AnalyticsHelper resourceNamer = new AnalyticsHelper();
    public static final AnalyticsHelper analyticsInitializer = new AnalyticsHelper();
    public static final AnalyticsHelper fragmentReporter = new AnalyticsHelper();
    public static final AnalyticsHelper crashReporter = new AnalyticsHelper();
    public static final AnalyticsHelper eventLogger = new AnalyticsHelper();
    public static final AnalyticsHelper noOpListener = new AnalyticsHelper();
    public static final AnalyticsHelper defaultHandler = new AnalyticsHelper();
    public static final AnalyticsHelper defaultReceiver = new AnalyticsHelper();
    public static final AnalyticsHelper defaultCallback = new AnalyticsHelper();
    public static AnalyticsHelper current;

    public AnalyticsHelper() {}

    /**
     * Forwards the event only when the activity owns a LifecycleRegistry; otherwise nothing
     * happens.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        // A null argument throws a NullPointerException that names the parameter.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static String getResourceName(Context context, int resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Ids at or below 0xFFFFFF, and all negative ids, skip the lookup and come back as decimal
        // text; for example, 42 gives "42".
        if (resourceId <= 16777215) {
            return String.valueOf(resourceId);
        }
        String resourceName;
        // A larger id that names no resource falls back to its decimal text rather than throwing.
        try {
            resourceName = context.getResources().getResourceName(resourceId);
        } catch (Resources.NotFoundException e) {
            resourceName = String.valueOf(resourceId);
        }
        Intrinsics.checkNotNullExpressionValue(resourceName, "try {\n                co….toString()\n            }");
        return resourceName;
    }

    /**
     * Volatile so that a value written by initAnalytics on one thread is seen by logEvent on
     * another.
     */
    public static volatile FirebaseAnalytics analytics;

    public static ViewModelProvider.NewInstanceFactory getNewInstanceFactory() {
        ViewModelProvider.NewInstanceFactory factory = ViewModelProvider.NewInstanceFactory.getInstance();
        Intrinsics.checkNotNull(factory);
        return factory;
    }

    /**
     * Each call returns a fresh helper, but FirebaseAnalytics is fetched only on the first call
     * while the shared field is still null.
     */
    public static AnalyticsHelper initAnalytics(Activity context) {
        AnalyticsHelper helper = new AnalyticsHelper();
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return helper;
    }

    public static void attachLifecycleReporter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // On API 29 and up, lifecycle callbacks are registered on the activity, in addition to the
        // fragment below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup means a repeated call on the same activity adds no second fragment.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction()
                    .add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit now; a pending add would not be found by the tag lookup, so an
            // immediate second call would add a duplicate.
            manager.executePendingTransactions();
        }
    }

    /**
     * Every Exception is swallowed, including a missing default FirebaseApp and a missing
     * Crashlytics component, so reporting never throws one to the caller.
     */
    public static void reportCrash(Exception exception) {
        try {
            FirebaseApp firebase = FirebaseApp.getInstance();
            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics)
                    firebase.get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.recordException(exception);

        } catch (Exception e) {
            // Failures while reporting are ignored.
        }
    }

    /**
     * Sets a user property named eventName to param; nothing is sent while analytics is null.
     */
    public static void logEvent(String eventName, String param) {
        if (analytics != null) {
            analytics.setUserProperty(eventName, param);

        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    /**
     * Returning false leaves submenu opening unhandled by this callback.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {

        return new FrameworkSQLiteOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }

    /**
     * Builds a call such as omidBridge.m("",5,{"a":1},"x") from the args null, 5, "{\"a\":1}" and
     * "x". A null becomes an empty string, a String starting with "{" is inserted unquoted,
     * another String is quoted, and any other value is appended as its text. The call is guarded,
     * so it does nothing in pages without window.omidBridge.
     */
    public void callOmidBridge(WebView webView, String method, Object... args) {
        if (webView != null) {
            String script = "javascript: if(window.omidBridge!==undefined){omidBridge." +
                    method + "(";
            StringBuilder scriptBuilder = new StringBuilder(128);
            scriptBuilder.append(script);

            if (args.length > 0) {
                for (Object arg : args) {
                    if (arg == null) {
                        scriptBuilder.append('"');
                        scriptBuilder.append('"');
                    } else if (!(arg instanceof String)) {
                        scriptBuilder.append(arg);
                    } else {
                        String argStr = arg.toString();
                        if (argStr.startsWith("{")) {
                            scriptBuilder.append(argStr);
                        } else {
                            scriptBuilder.append('"');
                            scriptBuilder.append(argStr);
                            scriptBuilder.append('"');
                        }
                    }
                    scriptBuilder.append(",");
                }
                // Drops the trailing comma. The length check above keeps a zero-argument call from
                // cutting off the "(".
                scriptBuilder.setLength(scriptBuilder.length() - 1);
            }

            scriptBuilder.append(")}");
            final String jsCode = scriptBuilder.toString();

            Handler handler = webView.getHandler();
            // If the caller is on another looper, the script is posted to the WebView's handler.
            // It runs directly when already on that looper or when the view has no handler.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new DispatchRunnable(this, webView, jsCode, 14));
            } else {
                webView.loadUrl(jsCode);
            }
        } else {
            String message = "The WebView is null for ".concat(method);
            // Logs only when the flag m8.a_2.a is set; the fixed prefix keeps the message from
            // being empty.
            if (m8.a_2.a && !TextUtils.isEmpty(message)) {
                Log.i("OMIDLIB", message);
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Any value that is not a zzfz throws ClassCastException.
        return ((zzfz) value).zzc();
    }

    /**
     * Ignores its argument and builds the same stateless helper.
     */
    public AnalyticsHelper(Object value) {}

    public AnalyticsHelper(int[] values, ValueAnimator animator) {}
}
