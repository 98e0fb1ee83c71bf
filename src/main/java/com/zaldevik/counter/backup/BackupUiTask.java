package com.zaldevik.counter.backup;

import com.zaldevik.counter.R;

import h2.s_2;

import z5.n_2;

public final class BackupUiTask implements Runnable {

    public final int action;
    public final BackupFragment fragment;


    public BackupUiTask(BackupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public void run() {
        BackupFragment backup = fragment;
        // Action 0 shows the backup-generated message; any other value navigates to nav_home.
        switch (action) {
            case 0:
                String fileName = BackupFragment.fileName;
                // The message is skipped when the fragment is no longer attached.
                if (backup.getContext() != null) {
                    n_2.f(backup.rootLayout, backup.getContext().getString(R.string.generatedBackup)).g();
                }
                break;
            default:
                fileName = BackupFragment.fileName;
                s_2 navController = k2.c_2.a(backup);
                navController.g(R.id.nav_home)
                        .b()
                        .b(Boolean.TRUE.toString(), "interstitial");
                navController.p();
        }
    }
}
