package dynamicfeature;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import navigation.NavBackStackEntry;
import navigation.NavDestination;
import navigation.NavOptions;
import navigation.NavigatorExtras;
import navigation.NavigatorName;

import util.InputValidator;

import dynamicinstall.InstallManager;
import dynamicinstall.InstallNavigatorExtras;

import java.util.List;

import fragmentnav.FragmentNavigator;
import fragmentnav.NavigatorDestination;

/**
 * Takes the "fragment" navigator name, so fragment destinations in navigation XML are handled
 * here.
 */
@NavigatorName("fragment")
public final class DynamicFragmentNavigator extends FragmentNavigator {

    public final InstallManager installManager;

    public DynamicFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId, InstallManager installManager) {
        super(context, fragmentManager, containerId);
        this.installManager = installManager;
    }

    @Override
    public final NavDestination createDestination() {
        return new DynamicFragmentDestination(this);
    }

    @Override
    public final void navigate(List entries, NavOptions navOptions, NavigatorExtras navigatorExtras) {
        // Each entry is handled on its own: an installable module goes to the install manager and
        // skips normal navigation, and every other entry reaches the superclass as a one-item
        // list.
        for (NavBackStackEntry entry : (List<NavBackStackEntry>) entries) {
            NavDestination destination = entry.destination;
            InstallNavigatorExtras installNavigatorExtras = null;

            if (navigatorExtras instanceof InstallNavigatorExtras) {
                installNavigatorExtras = (InstallNavigatorExtras) navigatorExtras;
            }
            if (destination instanceof DynamicFragmentDestination) {
                String moduleName = ((DynamicFragmentDestination) destination).moduleName;
                // A null module name or a module that is not installable falls through to ordinary
                // fragment navigation.
                if (moduleName != null && this.installManager.isInstallable(moduleName)) {
                    this.installManager.install(entry, installNavigatorExtras, moduleName);
                    continue;
                }
            }
            // Install extras are unwrapped, so the superclass receives their inner extras rather
            // than the wrapper.
            super.navigate(InputValidator.singletonList(entry), navOptions, installNavigatorExtras != null ? installNavigatorExtras.extras : navigatorExtras);
        }
    }

    @Override
    public final NavigatorDestination createFragmentDestination() {
        return new DynamicFragmentDestination(this);
    }
}
