/*
 * Spinner listener for the sum-counter sheet. Every selection logs the chosen item and recomputes
 * the result through updateResult with the min and max fixed at construction, while clearing the
 * selection only logs.
 */
package ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zaldevik.counter.dialog.SumCounterBottomSheetDialogFragment;

public final class SumCounterItemSelectedListener
        implements AdapterView.OnItemSelectedListener {

    private final SumCounterBottomSheetDialogFragment dialog;
    private final Integer min;
    private final Integer max;

    public SumCounterItemSelectedListener(SumCounterBottomSheetDialogFragment dialog,Integer min,Integer max) {
        this.dialog = dialog;
        this.min = min;

        this.max = max;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // The cast requires the spinner's items to be Strings, or a ClassCastException is thrown.
        Log.d("Counter","onItemSelected pos = "+pos + " id = "+id+" item = "+ (String) adapterView.getItemAtPosition(pos));
        // The static updateResult takes the dialog and bounds explicitly rather than using the
        // selected position.
        SumCounterBottomSheetDialogFragment.updateResult(dialog, this.min, this.max);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Log.d("Counter","onNothingSelected ");
    }

}
