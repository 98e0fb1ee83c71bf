// Stand-in for AppLovin's AppLovinPrivacySettings, which isn't served: the flags go nowhere.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {

    private AppLovinPrivacySettings() {
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
    }

    public static void setHasUserConsent(boolean value, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
