package v3;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Play Store checks (an obfuscated app class).
 */
public final class f_2 {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private f_2() {
    }

    /**
     * Returns true when the Play Store app is installed, so Play's in-app review can be asked for;
     * otherwise the app's own rate dialog is shown.
     */
    public static boolean r(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
