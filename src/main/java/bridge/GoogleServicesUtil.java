package bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.callbacks.DynamicLinkCallback;

/**
 * Start-up glue for Google Play services: whether they are on the device, and their start, after
 * which the given completion task runs.
 */
public final class GoogleServicesUtil {

    private GoogleServicesUtil() {
    }

    /**
     * True only when Play services report SUCCESS; any failure of the check counts as absent.
     */
    public static boolean isGoogleServicesAvailable(Context context) {
        try {
            return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            Log.w("ServicesAvailableUtil", "Google Play services check failed", e);
            return false;
        }
    }

    /**
     * Remote configuration is not fetched in this build. The start intent's pending dynamic link
     * is looked up (there is none here), and the completion task runs once that ends.
     */
    public static void initGoogleServices(Context context, Runnable onComplete) {
        Log.d("ServicesAvailableUtil", "FirebaseRemoteConfig: Completed!");
        DynamicLinkCallback callback = new DynamicLinkCallback(onComplete);
        i7.a_2.a().getDynamicLink(((Activity) context).getIntent())
                .addOnSuccessListener(callback).addOnCanceledListener(callback);
    }
}
