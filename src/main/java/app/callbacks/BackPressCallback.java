package app.callbacks;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back-press callback. Kind 2: back on the full-screen counter does what its up button does: the
 * previous screen is told to show an interstitial ("interstitial" = "true" in its saved state) and
 * the screen is popped.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final int kind;

    public final Object owner;

    public BackPressCallback(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        Log.d("Counter", "handleOnBackPressed");
        NavController navController = NavHostFragment.findNavController((Fragment) owner);
        NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
        if (previousEntry != null) {
            previousEntry.getSavedStateHandle().set("interstitial", Boolean.TRUE.toString());
        }
        navController.popBackStack();
    }
}
