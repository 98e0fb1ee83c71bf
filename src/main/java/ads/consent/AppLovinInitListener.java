package ads.consent;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Logs the end of the AppLovin MAX SDK start for the activity that started it.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final Activity activity;

    public AppLovinInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d("gdpr", "AppLovin initialized for " + activity.getLocalClassName());
    }
}
