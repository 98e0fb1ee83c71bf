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

import androidx.lifecycle.a1_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import com.google.android.gms.internal.play_billing.zzfz;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dispatch.DispatchRunnable;
import app.counter.popup.b0_2;

/**
 * Instances hold no state and the constructors ignore their arguments, so every instance behaves
 * the same and the static fields differ only by identity.
 */
public class AnalyticsHelper implements b0_2, a3.e_2, d4.d_2, l3.c_2, y9.g_2, r1.b_2 {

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
     * Forwards the event only when the activity owns a lifecycle of type v_2; otherwise nothing
     * happens.
     */
    public static void dispatchLifecycleEvent(Activity lifecycleOwner, androidx.lifecycle.m_2 lifecycleEvent) {
        ga.h_2.o(lifecycleOwner, "activity");
        ga.h_2.o(lifecycleEvent, "event");
        if (lifecycleOwner instanceof androidx.lifecycle.t_2) {
            androidx.lifecycle.o_2 lifecycleRegistry = ((androidx.lifecycle.t_2) lifecycleOwner).getLifecycle();
            if (lifecycleRegistry instanceof androidx.lifecycle.v_2) {
                ((androidx.lifecycle.v_2) lifecycleRegistry).e(lifecycleEvent);
            }
        }
    }

    public static String getResourceName2(Context context, int resourceId) {
        ga.h_2.o(context, "context");
        // Android packs resource IDs as 0xPPTTEEEE, so any ID at or below 0xFFFFFF has no package
        // byte and is returned as its decimal string without a lookup. For example, 0x7f010000
        // goes on to the lookup.
        if (resourceId <= 16777215) {
            return String.valueOf(resourceId);
        }
        String resourceName;
        try {
            resourceName = context.getResources().getResourceName(resourceId);
        } catch (Resources.NotFoundException e) {
            resourceName = String.valueOf(resourceId);
        }
        ga.h_2.n(resourceName, "try {\n                co….toString()\n            }");
        return resourceName;
    }

    public static volatile FirebaseAnalytics analytics;

    public static a1_2 getProcessLifecycle() {
        // Created on the first call and reused on later calls.
        if (a1_2.c == null) {
            a1_2.c = new a1_2();
        }
        a1_2 processLifecycleOwner = a1_2.c;
        ga.h_2.l(processLifecycleOwner);
        return processLifecycleOwner;
    }

    /**
     * Each call returns a new helper, but the FirebaseAnalytics instance is only fetched while the
     * shared field is still null.
     */
    public static AnalyticsHelper initAnalytics(Activity context) {
        AnalyticsHelper helper = new AnalyticsHelper();
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return helper;
    }

    public static void attachLifecycleReporter(Activity activity) {
        ga.h_2.o(activity, "activity");
        // Lifecycle callbacks are registered only on API 29 and up, while the report fragment
        // below is added on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            m0_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new m0_2());
        }
        FragmentManager manager = activity.getFragmentManager();
        // The tag check keeps repeat calls from adding a second report fragment. Executing pending
        // transactions right away makes the fragment findable by the next call.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction()
                    .add(new n0_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Any Exception raised while reporting, including a missing Crashlytics component, is
     * swallowed, so callers never get one from here.
     */
    public static void reportCrash(Exception exception) {
        try {
            n6.g_2 firebase = n6.g_2.b();
            firebase.a();
            w6.d_2 crashlytics = (w6.d_2)
                    firebase.d.a(w6.d_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a(exception);

        } catch (Exception e) {
            // Failures while reporting are ignored.
        }
    }

    /**
     * Events are dropped silently until initAnalytics has set the analytics field.
     */
    public static void logEvent(String eventName, String param) {
        if (analytics != null) {
            analytics.a.zzO(null, eventName, param, false);

        }
    }

    @Override
    public void b(j.o_2 menuState, boolean show) {
    }

    @Override
    public boolean k(j.o_2 menuState) {
        return false;
    }

    @Override
    public a3.f_2 a(a3.d_2 config) {

        return new b3.g_2(config.a, config.b, config.c, config.d, config.e);
    }

    /**
     * Builds "javascript: if(window.omidBridge!==undefined){omidBridge.m(args)}". For example,
     * ("a", 3, null) becomes m("a",3,""). A null arg becomes "", a String starting with "{" goes
     * in as-is, and any other String is quoted.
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
                // Drops the trailing comma. The length check means no arguments yield "()".
                scriptBuilder.setLength(scriptBuilder.length() - 1);
            }

            scriptBuilder.append(")}");
            final String jsCode = scriptBuilder.toString();

            Handler handler = webView.getHandler();
            // When called off the WebView's handler thread, the load is posted there. With no
            // handler it loads directly.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new DispatchRunnable(this, webView, jsCode, 14));
            } else {
                webView.loadUrl(jsCode);
            }
        } else {
            String shortMethod = "The WebView is null for ".concat(method);
            // Logs only when m8.a_2.a is true and the message is non-empty.
            if (m8.a_2.a && !TextUtils.isEmpty(shortMethod)) {
                Log.i("OMIDLIB", shortMethod);
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // A value that is not a zzfz throws ClassCastException.
        return ((zzfz) value).zzc();
    }

    public AnalyticsHelper(Object value) {}

    public AnalyticsHelper(int[] values, ValueAnimator animator) {}
}
