/*
 * Saves the summed count from the sum-counter sheet. It reads and parses the result view, then
 * stops unless all three checks pass. When a counter was given, it stores the sum, runs
 * dialog.updateCounter on the AppExecutors pool, waits for its message and reports it to the
 * dialog's listener. In every passing case the sheet is dismissed shortly afterwards.
 */
package ui;

import android.util.Log;
import android.view.View;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.SumCounterBottomSheetDialogFragment;
import com.zaldevik.counter.model.Counter;

import app.counter.AppExecutors;

import util.InputValidator;

import java.util.concurrent.Future;

public final class SumCounterSaveClickListener implements View.OnClickListener {

    private final SumCounterBottomSheetDialogFragment dialog;
    private final Counter counter;
    private final Integer min;
    private final Integer max;

    public SumCounterSaveClickListener(SumCounterBottomSheetDialogFragment dialog,
                                       Integer min,Integer max,
                                       Counter counter) {
        this.dialog = dialog;
        this.min = min;

        this.max = max;

        this.counter = counter;
    }

    @Override
    public void onClick(View view) {

        String inputValue = dialog.resultCountView.getText().toString();
        int sum = SumCounterBottomSheetDialogFragment.parseCount(inputValue);

        // && short-circuits, so an existing error skips the range check, and a failed range check
        // skips the required check.
        boolean result = dialog.resultCountView.getError() == null &&
                dialog.validateInput(sum, min, max) &&
                InputValidator.validateRequired(
                        dialog.resultCountView,
                        dialog.getString(R.string.required)
                );

        if (!result) {
            return;
        }

        if (counter != null) {
            counter.setCount(sum);
            // Saves the counter on a background thread and waits for the result
            Future<String> f = AppExecutors
                    .getInstance()
                    .submitTask(() -> dialog.updateCounter(counter))
            ;
            String msg = null;
            try {
                // get blocks the clicking thread until the update finishes.
                msg = f.get();
            } catch (Exception e) {
                Log.e("Counter", "Edit counter error ", e);

            }
            // msg stays null when the task threw or the wait failed, and the listener is still
            // told of the change.
            dialog.listener.onCounterChanged(msg, counter, false);
        }

        // Dismissal runs after passing validation even when counter is null.
        AppExecutors.getInstance().runDelayed(10, dialog::dismiss);

    }
}
