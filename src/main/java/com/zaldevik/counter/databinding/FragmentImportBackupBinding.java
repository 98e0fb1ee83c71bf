/*
 * Holds final references to the seven views of the import-backup screen. The constructor stores
 * each one once; the class looks up and inflates no views itself, so whatever builds it must find
 * the views first.
 */
package com.zaldevik.counter.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the fragment_import_backup layout, looked up once by ImportBackupFragment.
 */
public final class FragmentImportBackupBinding {
    public final ConstraintLayout rootView;
    public final Button btBrowse;
    public final CheckBox cbOverride;
    public final TextInputEditText etEditName;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;
    public final TextInputLayout tvFile;

    public FragmentImportBackupBinding(ConstraintLayout rootView, Button btBrowse, CheckBox cbOverride,
                                       TextInputEditText etEditName, ConstraintLayout mainLayout,
                                       ProgressBar progressBar, TextInputLayout tvFile) {
        // Each argument is stored as given, with no null check, so a null view passed in stays
        // null and fails only where it is used.
        this.rootView = rootView;
        this.btBrowse = btBrowse;
        this.cbOverride = cbOverride;
        this.etEditName = etEditName;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.tvFile = tvFile;
    }
}
