/*
 * Validates one field of the edit-counter dialog as the user types, and the action value picks the
 * field. Action 0 checks the name, 1 the reset value and 2 the increment. Any other value collects
 * count, limits and reset and passes them to the dialog's validateInputs. Only the name check also
 * runs during onTextChanged; every other check waits for afterTextChanged.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.EditCounterDialogFragment;

import util.InputValidator;

public final class EditCounterTextWatcher implements TextWatcher {

    private final EditCounterDialogFragment dialog;
    private final int action;

    public EditCounterTextWatcher(EditCounterDialogFragment dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

        // Only the name field is checked while the text is still changing.
        if (action != 0) return;


        InputValidator.validateNotEmpty(dialog.etName);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        switch (action) {

            case 0:

                InputValidator.validateNotEmpty(dialog.etName);

                break;

            case 1:

                // The range check runs only when the reset field is not empty, so an empty field
                // shows just the not-empty result.
                if (InputValidator.validateNotEmpty(dialog.etReset)) {

                    // Null text is read as "0".
                    String resetText = dialog.etReset.getText() != null ? dialog.etReset.getText().toString() : "0";
                    int counterResetValue = EditCounterDialogFragment.parseIntOrDefault(0, resetText);

                    int bottom = dialog.getBottomLimit();
                    int top = dialog.getTopLimit();
                    // The out-of-range message is formatted with both limits, e.g. bottom 0 and
                    // top 10.
                    String msg = dialog.getString(R.string.outOfRange, bottom, top);

                    InputValidator.validateRange(dialog.etReset, counterResetValue, bottom, top, msg);
                }

                break;

            case 2:

                String incrementText = dialog.etIncrement.getText() != null ? dialog.etIncrement.getText().toString() : "";
                int increment = EditCounterDialogFragment.parseIntOrDefault(0, incrementText);

                int maxIncrement = dialog.getTopLimit();

                String requiredMsg = dialog.getString(R.string.required);

                // The increment must lie from 1 to the top limit. With top 100, an increment of 0
                // or 150 fails, and the "required" text is shown.
                InputValidator.validateRange(dialog.etIncrement, increment, 1, maxIncrement, requiredMsg);

                break;

            default:

                String countText = dialog.etCount.getText() != null ? dialog.etCount.getText().toString() : "";

                int counterValue = EditCounterDialogFragment.parseIntOrDefault(0, countText);

                Integer bottomLimit = dialog.getBottomLimit();
                int topLimit = dialog.getTopLimit();


                // Reset text is read the same way as in case 1, with null read as "0".
                String resetText = dialog.etReset.getText() != null ? dialog.etReset.getText().toString() : "0";
                int counterResetValue = EditCounterDialogFragment.parseIntOrDefault(0, resetText);

                dialog.validateInputs(
                        counterValue,
                        topLimit,
                        bottomLimit,
                        counterResetValue
                );
        }
    }
}
