/*
 * Runs one UI step of the backup flow on the main thread for a given fragment, chosen by an action
 * code fixed at construction.
 */
package com.zaldevik.counter.backup;

import android.view.View;

import com.zaldevik.counter.R;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;

public final class BackupUiTask implements Runnable {

    public final int action;
    public final BackupFragment fragment;


    public BackupUiTask(BackupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public void run() {
        // Action 0 shows the backup-generated message, action 2 ends the wait with the failure
        // message; any other value navigates to nav_home.
        switch (action) {
            case 0:
                if (fragment.getContext() != null) {
                    // Skipped when the fragment is detached and has no context.
                    Snackbar.make(fragment.rootLayout, fragment.getContext().getString(R.string.generatedBackup), Snackbar.LENGTH_LONG).show();
                }
                break;
            case 2:
                fragment.progressBar.setVisibility(View.INVISIBLE);
                Snackbar.make(fragment.rootLayout, R.string.backupError, Snackbar.LENGTH_LONG).show();
                break;
            default:
                NavController navController = NavHostFragment.findNavController(fragment);
                // The home entry's saved state gets "interstitial" set to the string "true" before
                // popping, so the flag is in place when the back stack returns to home.
                navController.getBackStackEntry(R.id.nav_home)
                        .getSavedStateHandle()
                        .set("interstitial", Boolean.TRUE.toString());
                navController.popBackStack();
        }
    }
}
