package androidx.appcompat.widget;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the fragment_import_backup layout, looked up once by ImportBackupFragment:
 * a root, b btBrowse, c cbOverride, d etEditName, e_3 the main layout, f progress_bar, g tvFile.
 */
public final class y4_2 {
    public final ConstraintLayout a;
    public final Button b;
    public final CheckBox c;
    public final TextInputEditText d;
    public final ConstraintLayout e_3;
    public final ProgressBar f;
    public final TextInputLayout g;

    public y4_2(ConstraintLayout root, Button btBrowse, CheckBox cbOverride, TextInputEditText etEditName,
                ConstraintLayout mainLayout, ProgressBar progressBar, TextInputLayout tvFile) {
        this.a = root;
        this.b = btBrowse;
        this.c = cbOverride;
        this.d = etEditName;
        this.e_3 = mainLayout;
        this.f = progressBar;
        this.g = tvFile;
    }
}
