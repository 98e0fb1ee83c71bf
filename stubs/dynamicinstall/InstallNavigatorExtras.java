// Stand-in for navigation-dynamic-features' DynamicExtras (not available): wraps the plain
// navigator extras.
package dynamicinstall;

import androidx.navigation.Navigator;

public final class InstallNavigatorExtras implements Navigator.Extras {
    public final Navigator.Extras extras;

    public InstallNavigatorExtras(Navigator.Extras extras) {
        this.extras = extras;
    }
}
