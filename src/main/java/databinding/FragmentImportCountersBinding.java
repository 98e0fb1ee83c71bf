/*
 * Holds the views of the pasted-text import page, so its code reaches them through fields instead
 * of repeated lookups. The constructor only stores what it is given and checks nothing, so each
 * field is whatever reference the caller passed, null included.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the fragment_import_counters layout, looked up once by ImportCountersFragment.
 */
public final class FragmentImportCountersBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbOverride;
    public final TextInputLayout csvData;
    public final TextInputEditText etEditName;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;

    /**
     * Arguments bind to fields by position, and rootView and mainLayout share a type, so swapping
     * those two would compile but bind the wrong views.
     */
    public FragmentImportCountersBinding(ConstraintLayout rootView, CheckBox cbOverride, TextInputLayout csvData,
                                         TextInputEditText etEditName, ConstraintLayout mainLayout,
                                         ProgressBar progressBar) {
        this.rootView = rootView;
        this.cbOverride = cbOverride;
        this.csvData = csvData;
        this.etEditName = etEditName;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
    }
}
