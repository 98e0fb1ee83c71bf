package rater;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Play Store checks.
 */
public final class PlayStoreCheck {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private PlayStoreCheck() {
    }

    /**
     * Returns true when the Play Store app is installed, so Play's in-app review can be asked for;
     * otherwise the app's own rate dialog is shown.
     */
    public static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
