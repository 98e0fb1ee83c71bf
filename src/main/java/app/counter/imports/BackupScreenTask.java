package app.counter.imports;

import android.view.View;
import android.widget.EditText;

import app.counter.AppExecutors;

import com.zaldevik.counter.backup.BackupFragment;
import com.zaldevik.counter.backup.BackupUiTask;
import com.zaldevik.counter.imports.ImportBackupFragment;

/**
 * Main-thread steps of the backup screens, picked by kind:
 * 27 runs after the backup was written (target BackupFragment, argument the document Uri): hides
 * the progress bar, shows the message and goes back home;
 * 29 shows the text of the picked backup file in the file field (target ImportBackupFragment,
 * argument the text). The import itself runs when Save is pressed.
 */
public final class BackupScreenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackupScreenTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                BackupFragment fragment = (BackupFragment) target;
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.INVISIBLE);
                }
                new BackupUiTask(fragment, 0).run();
                // The way home is taken a moment later, as the import screens do.
                AppExecutors.getInstance().runDelayed(10, new BackupUiTask(fragment, 1));
                break;
            }
            default: {
                ImportBackupFragment fragment = (ImportBackupFragment) target;
                String text = (String) argument;
                if (fragment.fileInputLayout != null) {
                    fragment.fileInputLayout.setError(null);
                    EditText editText = fragment.fileInputLayout.getEditText();
                    if (editText != null) {
                        editText.setText(text);
                    }
                }
            }
        }
    }
}
