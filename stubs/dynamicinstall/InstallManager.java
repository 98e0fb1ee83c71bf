// Stand-in for navigation-dynamic-features' DynamicInstallManager (not available). No module is
// ever installable here.
package dynamicinstall;

import androidx.navigation.NavBackStackEntry;

public class InstallManager {
    public boolean isInstallable(String module) {
        return false;
    }

    public void install(NavBackStackEntry entry, InstallNavigatorExtras extras, String module) {
    }
}
