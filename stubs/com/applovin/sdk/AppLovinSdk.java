// Stand-in for AppLovin's AppLovinSdk, which isn't served. Nothing is started.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
    }

    /** Starts nothing; the listener is not called. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
