/*
 * Routes fragment navigation through an install step when a destination's module still needs
 * installing. Each back stack entry is handled on its own. Dynamic destinations whose module the
 * install manager reports as installable are passed to its install call. Every other entry goes to
 * the stock fragment navigation, with any install extras unwrapped first. Destinations created
 * here are the module-aware type, so onInflate fills in moduleName.
 */
package dynamicfeature;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.Navigator.Name;

import java.util.Collections;

import dynamicinstall.InstallManager;
import dynamicinstall.InstallNavigatorExtras;

import java.util.List;

import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator.Destination;

/**
 * Registered under the fragment name, so graph elements of that type are built by this navigator.
 */
@Name("fragment")
public final class DynamicFragmentNavigator extends FragmentNavigator {

    public final InstallManager installManager;

    public DynamicFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId, InstallManager installManager) {
        super(context, fragmentManager, containerId);
        this.installManager = installManager;
    }

    @Override
    public final Destination createDestination() {
        return new DynamicFragmentDestination(this);
    }

    @Override
    public final void navigate(List entries, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        for (NavBackStackEntry entry : (List<NavBackStackEntry>) entries) {
            NavDestination destination = entry.getDestination();
            InstallNavigatorExtras installNavigatorExtras = null;

            if (navigatorExtras instanceof InstallNavigatorExtras) {
                installNavigatorExtras = (InstallNavigatorExtras) navigatorExtras;
            }
            if (destination instanceof DynamicFragmentDestination) {
                String moduleName = ((DynamicFragmentDestination) destination).moduleName;
                // A null module name skips the install check, and the entry navigates at once.
                if (moduleName != null && this.installManager.isInstallable(moduleName)) {
                    this.installManager.install(entry, installNavigatorExtras, moduleName);
                    continue;
                }
            }
            // Each entry is wrapped in its own list, so entries after an install hand-off still
            // navigate; install extras are replaced by the extras they wrap.
            super.navigate(Collections.singletonList(entry), navOptions, installNavigatorExtras != null ? installNavigatorExtras.extras : navigatorExtras);
        }
    }

    /** Same destination as createDestination, typed to the fragment destination. */
    public final Destination createFragmentDestination() {
        return new DynamicFragmentDestination(this);
    }
}
