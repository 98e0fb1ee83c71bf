package androidx.fragment.app;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back-press callback (an obfuscated app class, not part of the fragment library). Kind 2: back
 * on the full-screen counter does what its up button does: the previous screen is told to show an
 * interstitial ("interstitial" = "true" in its saved state) and the screen is popped.
 */
public final class k0_2 extends OnBackPressedCallback {

    public final int kind;

    public final Object owner;

    public k0_2(int kind, Object owner, boolean enabled) {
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
