/*
 * Handles clicks on the backup import screen by passing the stored fragment to the fragment's
 * static file-picker opener.
 */
package app.counter.imports;

import android.view.View;

import com.zaldevik.counter.imports.ImportBackupFragment;

/**
 * All three types open the same file picker, so type makes no difference to behaviour here.
 */
public final class BackupClickListener implements View.OnClickListener {
    public final int type;
    public final ImportBackupFragment fragment;

    public BackupClickListener(ImportBackupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any type other than 0 or 1 falls to the default branch, so every click opens the picker.
        switch (type) {
            case 0:
                ImportBackupFragment.openFilePicker(fragment);
                break;
            case 1:
                ImportBackupFragment.openFilePicker(fragment);
                break;
            default:
                ImportBackupFragment.openFilePicker(fragment);
        }
    }
}
