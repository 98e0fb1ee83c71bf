package importer;

import android.view.KeyEvent;
import android.view.View;

import com.zaldevik.counter.imports.ImportBackupFragment;

/**
 * Key listener of the backup file field. The field is filled only from the file picker: typing is
 * ignored, and Enter or the centre key opens the picker, as a tap does. kind 1 is the only kind
 * built.
 */
public final class BackupFileKeyListener implements View.OnKeyListener {

    public final ImportBackupFragment fragment;

    public final int kind;

    public BackupFileKeyListener(ImportBackupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            ImportBackupFragment.openFilePicker(fragment);
        }
        // Navigation keys still move the focus.
        return keyCode != KeyEvent.KEYCODE_TAB && !KeyEvent.isModifierKey(keyCode)
                && (keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_RIGHT)
                && keyCode != KeyEvent.KEYCODE_BACK;
    }
}
