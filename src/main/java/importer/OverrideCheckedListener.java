package importer;

import android.util.Log;
import android.widget.CompoundButton;

import com.zaldevik.counter.imports.ImportCountersFragment;

/**
 * Change listener of the "replace counters with the same name" box of the pasted-text import. The
 * import reads the box when Save is pressed; a change only clears the field's earlier error. kind 3
 * is the only kind built.
 */
public final class OverrideCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ImportCountersFragment fragment;

    public final int kind;

    public OverrideCheckedListener(ImportCountersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.d("Counter", "Import override " + isChecked);
        if (fragment.csvInputLayout != null) {
            fragment.csvInputLayout.setError(null);
        }
    }
}
