/*
 * Plain holder: the constructor stores the six given views in final fields and does nothing else.
 */
package bindings;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the fragment_backup_counters layout, looked up once by BackupFragment.
 */
public final class BackupBinding {
    public final ConstraintLayout root;
    public final LinearLayout backupOptions;
    public final CheckBox cbCounters;
    public final CheckBox cbSettings;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    /**
     * Arguments are stored as given, with no null checks, so a missing view shows up only when its
     * field is used.
     */
    public BackupBinding(ConstraintLayout root, LinearLayout backupOptions, CheckBox cbCounters,
                         CheckBox cbSettings, ConstraintLayout rootLayout, ProgressBar progressBar) {
        this.root = root;
        this.backupOptions = backupOptions;
        this.cbCounters = cbCounters;
        this.cbSettings = cbSettings;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }
}
