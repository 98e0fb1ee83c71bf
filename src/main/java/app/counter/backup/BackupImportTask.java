package app.counter.backup;

import com.zaldevik.counter.R;
import com.zaldevik.counter.imports.ImportBackupFragment;

import helpers.ErrorSnackbar;

import messages.MessageSnackbar;

/**
 * Reports the import outcome: type 0 shows the success message, and every other type shows the
 * generic error snackbar.
 */
public final class BackupImportTask implements Runnable {
    public final int type;
    public final ImportBackupFragment fragment;

    public BackupImportTask(ImportBackupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Skipped when the fragment has no context, because the message string needs one
                // to resolve.
                if (fragment.getContext() != null) {
                    MessageSnackbar.make(
                                    fragment.rootLayout, fragment.getContext().getString(R.string.importedCounters))
                            .show();
                }
                break;
            default:
                ErrorSnackbar.make(fragment.rootLayout).show();
        }
    }
}
