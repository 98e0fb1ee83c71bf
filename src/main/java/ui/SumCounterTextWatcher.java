/*
 * Recomputes the sum-counter result after every edit to the watched field, using the min and max
 * fixed at construction. Only afterTextChanged acts, so the result is read from the finished text.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldevik.counter.dialog.SumCounterBottomSheetDialogFragment;

public final class SumCounterTextWatcher implements TextWatcher {

    private final SumCounterBottomSheetDialogFragment dialog;
    private final Integer min;
    private final Integer max;

    public SumCounterTextWatcher(SumCounterBottomSheetDialogFragment dialog,Integer min,Integer max) {
        this.dialog = dialog;
        this.min = min;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs once per edit, after the Editable holds its new content.
        SumCounterBottomSheetDialogFragment.updateResult(dialog, this.min, this.max);
    }
}
