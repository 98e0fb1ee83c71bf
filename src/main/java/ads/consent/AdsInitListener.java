/*
 * Logs a debug message under the gdpr tag when the AdMob SDK reports that its start has finished;
 * the status it receives is not read.
 */
package ads.consent;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Logs the end of the AdMob SDK start.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("gdpr", "MobileAds initialized");
    }
}
