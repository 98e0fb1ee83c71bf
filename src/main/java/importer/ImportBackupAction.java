package importer;

import androidx.navigation.fragment.NavHostFragment;

import app.counter.imports.BackupImportTask;

import com.zaldevik.counter.imports.ImportBackupFragment;

/**
 * Steps after a successful import from the ImportBackupFragment page: action 0 shows the imported message,
 * action 1 leaves the import screen.
 */
public final class ImportBackupAction implements Runnable {
    public final ImportBackupFragment fragment;
    public final int action;

    public ImportBackupAction(ImportBackupFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                new BackupImportTask(fragment, 0).run();
                break;
            default:
                // Skipped when the page is no longer attached.
                if (fragment.isAdded()) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                }
        }
    }
}
