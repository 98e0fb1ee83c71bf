/*
 * Shows a bottom sheet where the user adds an amount to a counter's current count, or subtracts
 * it, previews the result and saves it. onAttach takes the host as a CounterDialogListener.
 * onCreateDialog and onCreateView open the sheet fully expanded and bind the views, and
 * onCreateView fills the operation spinner with " + " and " - ". onViewCreated reads the "counter"
 * argument, shows its name, count and top limit, and gives this fragment and the counter's limits
 * to the text, spinner and save listeners. The static updateResult recomputes the preview against
 * those limits, and updateCounter stores the counter and its history entry.
 */
package com.zaldevik.counter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.CounterDialogListener;
import app.counter.db.TaggedHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import java.util.Arrays;
import java.util.Calendar;

import ui.SumCounterItemSelectedListener;
import ui.SumCounterSaveClickListener;
import ui.SumCounterTextWatcher;

import util.InputValidator;

public class SumCounterBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final int INITIAL_VALUE = 0;
    public TextView titleView;
    public Button saveButton;
    public TextView topLabelView;
    public TextView currentCountView;
    public TextView resultCountView;
    public EditText etEditCount;
    public Spinner operationSpinner;

    /**
     * Set in onAttach from the host context; if the host does not implement the interface,
     * onAttach throws, so a fragment attached without an exception always has it.
     */
    public CounterDialogListener listener;

    /**
     * Reads the typed amount and the count shown in currentCountView, applies the chosen operation
     * and writes the result, or an error, to resultCountView; it works only from view text, so the
     * views must already be bound in onCreateView.
     */
    public static void updateResult(SumCounterBottomSheetDialogFragment instance, Integer limitUp, Integer limitDown) {

        String val = instance.etEditCount.getText().toString();
        // Empty input clears both the preview and its error instead of showing a result of current
        // plus zero.
        if (instance.etEditCount.getText().length() > 0) {

            int inputValue = parseCount(val);
            int currentValue = parseCount(instance.currentCountView.getText().toString());
            int resultValue;
            // The spinner item is compared with " - ", spaces included, so it must match the
            // option text built in onCreateView exactly; a null selection counts as addition.
            boolean subtract = " - ".equals(instance.operationSpinner.getSelectedItem());

            // The description is the sumar or restar string followed by the amount, e.g. the
            // restar text plus "3"; it is skipped while the fragment is detached, since getString
            // needs a context.
            if (instance.getContext() != null) {
                String contentDescription = subtract ? instance.getContext().getString(R.string.restar) : instance.getContext().getString(R.string.sumar);
                contentDescription += inputValue;
                instance.etEditCount.setContentDescription(contentDescription);
            }

            // Example: current 10, input 3, " - " selected gives 7; " + " gives 13.
            if (subtract) {
                resultValue = currentValue - inputValue;
            } else {
                resultValue = currentValue + inputValue;
            }
            // The range is checked on the computed result, not the typed amount; on failure the
            // preview keeps its earlier text and only gains the error.
            if (instance.validateInput(resultValue, limitUp, limitDown)) {
                instance.resultCountView.setText(String.valueOf(resultValue));
                instance.resultCountView.setError(null);
            } else {
                instance.resultCountView.setError("Error");
            }

        } else {
            instance.resultCountView.setText(null);
            instance.resultCountView.setError(null);
        }

    }

    /**
     * Trims before parsing, so " 12 " gives 12; null, empty, non-numeric ("12a") or
     * out-of-int-range text falls back to 0.
     */
    public static int parseCount(String val)  {
        int ans = 0;
        if (val != null && !val.isEmpty()) {
            try {
                ans = Integer.parseInt(val.trim());
            } catch (NumberFormatException e) {
                // do Nothing
            }
        }
        return ans;
    }

    @Override
    public int getTheme() {
        return super.getTheme();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A failed cast is logged and rethrown with the host's name in the message, so a wrong
            // host fails as soon as it attaches.
            listener = (CounterDialogListener) context;
        } catch (ClassCastException e) {
            Log.e("Counter", "onAttach", e);
            throw new ClassCastException(context.toString()
                    + " must implement OnFinishedSaveDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the input and save
            // button stay visible above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; skipping
        // the collapsed state makes a downward drag hide the sheet instead of leaving it at peek
        // height.
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        final BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bottom_sheet_sum_counter, container, false);
        titleView = view.findViewById(R.id.tvTitle);
        saveButton = view.findViewById(R.id.btnSave);
        topLabelView = view.findViewById(R.id.tvTop);
        currentCountView = view.findViewById(R.id.tvCurrentCount);
        resultCountView = view.findViewById(R.id.tvResultCount);
        etEditCount = view.findViewById(R.id.etEditCount);
        operationSpinner = view.findViewById(R.id.operation);
        // These two strings are what updateResult compares against, so changing their spacing or
        // text changes which operation is chosen.
        CharSequence[] options = {" + ", " - "};
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, Arrays.asList(options));
        adapter.setDropDownViewResource(R.layout.spinner_item);
        operationSpinner.setAdapter(adapter);
        Dialog dialog = getDialog();
        // getDialog() can be null at this point, so the soft-input mode set in onCreateDialog is
        // only reapplied when a window exists.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expanded again once the view exists.
        if (getDialog() != null) {
            ((BottomSheetDialog) getDialog()).getBehavior()
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Without arguments the model stays null: the title, count and limit label keep their
        // layout text, and both limits stay null.
        Counter model = null;
        if (getArguments() != null) {
            model = getArguments().getParcelable("counter");
        }
        if (model != null) {
            titleView.setText(model.getName());
            currentCountView.setText(String.valueOf(model.getCount()));
            if (model.getTop() != null) {
                String stringTopLabel = getString(R.string.etiquetaLimite, model.getTop());
                topLabelView.setText(stringTopLabel);
            }
        }
        etEditCount.requestFocus();

        // Null limits are passed on as null; validateInput later substitutes Counter.LIMIT and 0.
        Integer limitUp = null;
        Integer limitDown = null;
        if (model != null) {
            limitUp = model.getTop();
        }
        if (model != null) {
            limitDown = model.getDown();
        }
        etEditCount.addTextChangedListener(new SumCounterTextWatcher(this, limitUp, limitDown));

        operationSpinner.setOnItemSelectedListener(new SumCounterItemSelectedListener(this, limitUp, limitDown));

        // The save listener also receives the model, which may be null.
        saveButton.setOnClickListener(new SumCounterSaveClickListener(this, limitUp, limitDown, model));

    }

    /**
     * Saves the counter with its new count and records the change in its history. Runs a query,
     * so it is called off the main thread. Returns the counter's id as a String, the token the
     * host's onCounterChanged reads.
     */
    public String updateCounter(Counter counter) {
        Context context = requireContext().getApplicationContext();
        // The modified date is set before saving, so the stored row and the history entry both
        // carry it.
        counter.setModifiedDate(Calendar.getInstance().getTime());
        // The stored counter is read before saving, so the history gets the old and new counts.
        Counter old = TaggedHolder.getInstance(context).getCounterById(counter.getId());
        long id = TaggedHolder.getInstance(context).saveCounter(counter);
        helpers.HistoryUpdater.updateHistory(old, counter, null, context);
        return String.valueOf(id);
    }

    /**
     * Both checks always run, with no short-circuit, so required and range errors can both be set
     * on etEditCount. Example: current 1, " - ", input 3 gives -2, which fails the default range 0
     * to Counter.LIMIT.
     */
    public boolean validateInput(int value, Integer limitUp, Integer limitDown) {

        boolean isValidCount = true;
        boolean isValidValue = true;
        String message = getString(R.string.required);
        isValidCount = InputValidator.validateRequired(etEditCount, message);

        if (limitUp == null) limitUp = Counter.LIMIT;
        if (limitDown == null) limitDown = 0;

        String messageRange = getString(R.string.outOfRange, limitDown, limitUp);
        isValidValue = InputValidator.validateRange(etEditCount, value, limitDown, limitUp, messageRange);
        return isValidCount && isValidValue;
    }
}
