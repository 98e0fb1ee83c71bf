/*
 * A full-screen dialog for editing a counter's name, count, increment, bounds and reset value.
 * When there is no "counter" argument, it fills in defaults for a new counter instead. newInstance
 * packs the counter into the arguments, onCreateView binds the input views, and onViewCreated
 * fills them in and attaches text watchers, a close listener and a save-menu listener, each built
 * with this fragment. The hosting context must implement CounterDialogListener, which is told when
 * the dialog is dismissed. getBottomLimit, getTopLimit and validateInputs read the current field
 * text to check a draft counter against its bounds.
 */
package com.zaldevik.counter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import ui.EditCounterTextWatcher;

import util.InputValidator;


import app.callbacks.CounterDialogListener;
import app.callbacks.EditCounterClickListener;

public class EditCounterDialogFragment extends DialogFragment {

    public static final int styleNormal = 0;

    public TextInputEditText etName;
    public TextInputEditText etCount;
    public TextInputEditText etIncrement;
    public TextInputEditText etTop;
    public TextInputEditText etBottom;
    public TextInputEditText etReset;
    public MaterialToolbar toolbar;
    /**
     * This one watcher instance is shared by the count, bottom and top fields. It lives on the
     * fragment, so a recreated view reuses the same object.
     */
    public EditCounterTextWatcher countTextWatcher;

    public CounterDialogListener listener;

    /**
     * Blank, null or unparsable text gives the default. For example, " 42 " gives 42, "abc" or "
     * " gives the default, and "99999999999" overflows int, which makes parseInt throw, so it also
     * gives the default.
     */
    public static int parseIntOrDefault(int defaultValue, String value) {
        int parsed = defaultValue;
        if (value != null && !value.isEmpty()) {
            try {
                parsed = Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {}
        }
        return parsed;
    }

    public static EditCounterDialogFragment newInstance(Counter counter) {
        EditCounterDialogFragment fragment = new EditCounterDialogFragment();
        Bundle bundle = new Bundle();
        // Values are passed through arguments rather than fields so they are still there when the
        // system recreates the fragment. "firstItem" is always stored as false here.
        bundle.putParcelable("counter", counter);
        bundle.putBoolean("firstItem", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity is the callback target. Any other context is logged and then
            // rejected with a ClassCastException.
            this.listener = (CounterDialogListener) context;
        } catch (ClassCastException cce) {
            Log.e("Counter", "onAttach", cce);
            throw new ClassCastException(context.toString() + " must implement OnFinishedSaveDialogListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the full-screen theme to take
        // effect.
        setStyle(styleNormal, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_edit_counter, container, false);
        // findViewById returns null when the layout lacks an id. The later code uses these fields
        // without checking, so each id must exist in dialog_edit_counter.
        this.toolbar = view.findViewById(R.id.toolbar);
        this.etName = view.findViewById(R.id.etEditName);
        this.etCount = view.findViewById(R.id.etEditCount);
        this.etIncrement = view.findViewById(R.id.etEditIncrement);
        this.etBottom = view.findViewById(R.id.etEditBottom);
        this.etTop = view.findViewById(R.id.etEditTop);
        this.etReset = view.findViewById(R.id.etEditReset);
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is set only in onAttach, so it can be null here.
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window exists by onStart, so this is where the dialog is stretched to fill the
            // screen instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Counter counter = null;
        if (getArguments() != null) {
            counter = getArguments().getParcelable("counter");
        }
        boolean firstItem = false;
        if (getArguments() != null) {
            firstItem = getArguments().getBoolean("firstItem");
        }
        // With no counter argument, the dialog is titled as a new counter and the fields get the
        // defaults in the else branch.
        int titleResId = counter == null ? R.string.new_counter : R.string.edit_counter;
        if (counter != null) {
            this.etName.setText(counter.getName());
            this.etCount.setText(String.valueOf(counter.getCount()));
            this.etIncrement.setText(String.valueOf(counter.getIncrement()));
            if (counter.getDown() != null) {
                this.etBottom.setText(String.valueOf(counter.getDown()));
            } else {
                this.etBottom.setText("0");
            }
            if (counter.getTop() != null) {
                this.etTop.setText(String.valueOf(counter.getTop()));
            } else {
                // An empty top field stands for "no upper limit". getTopLimit turns an empty field
                // into Counter.LIMIT.
                this.etTop.setText("");
            }
            if (counter.getReset() != null) {
                this.etReset.setText(String.valueOf(counter.getReset()));
            } else {
                this.etReset.setText("0");
            }
        } else {
            this.etCount.setText("0");
            this.etIncrement.setText("1");
            this.etBottom.setText("0");
            this.etTop.setText("");
            this.etReset.setText("0");
        }

        // The watchers are added only after every field has its starting text, so filling the form
        // does not fire them.
        this.etName.addTextChangedListener(new EditCounterTextWatcher(this, 0));
        TextInputEditText field = this.etCount;
        // The watcher is created at most once and then attached to all three fields. Edits to
        // count, bottom or top therefore reach the same mode-3 watcher object.
        if (this.countTextWatcher == null) {
            this.countTextWatcher = new EditCounterTextWatcher(this, 3);
        }
        field.addTextChangedListener(this.countTextWatcher);
        field = this.etBottom;
        if (this.countTextWatcher == null) {
            this.countTextWatcher = new EditCounterTextWatcher(this, 3);
        }
        field.addTextChangedListener(this.countTextWatcher);
        field = this.etTop;
        if (this.countTextWatcher == null) {
            this.countTextWatcher = new EditCounterTextWatcher(this, 3);
        }
        field.addTextChangedListener(this.countTextWatcher);
        this.etReset.addTextChangedListener(new EditCounterTextWatcher(this, 1));
        this.etIncrement.addTextChangedListener(new EditCounterTextWatcher(this, 2));

        toolbar.setNavigationOnClickListener(new EditCounterClickListener(this, 6));
        toolbar.setTitle(this.getString(titleResId));
        toolbar.inflateMenu(R.menu.save_dialog_menu);
        // counter is null for a new counter, and the menu listener receives it as is.
        toolbar.setOnMenuItemClickListener(new DialogMenuListener(this, counter, 25));

    }

    /**
     * For example, empty text gives 0, "-5" gives -5, and "x" gives 0 through parseIntOrDefault.
     */
    public final int getBottomLimit() {
        int value = 0;
        if (this.etBottom.getText() != null && this.etBottom.getText().length() > 0) {
            value = parseIntOrDefault(0, this.etBottom.getText().toString());
        }
        return value;
    }

    /**
     * Empty text gives Counter.LIMIT. Non-empty text is parsed with 0 as its default, so "50"
     * gives 50 and "x" gives 0.
     */
    public final int getTopLimit() {
        int value = Counter.LIMIT;
        if (this.etTop.getText() != null && this.etTop.getText().length() > 0) {
            value = parseIntOrDefault(0, this.etTop.getText().toString());
        }
        return value;
    }

    /**
     * All three checks run before their results are combined, so every invalid field gets its
     * error set in one pass. A null top means Counter.LIMIT and a null bottom means 0. For
     * example, top null and bottom 2 check count and reset against the range 2 to Counter.LIMIT.
     */
    public final boolean validateInputs(int count, Integer top, Integer bottom, Integer reset) {

        String requiredMsg = getString(R.string.required);

        boolean countGiven = InputValidator.validateRequired(etCount, requiredMsg);

        int topNumber = top != null ? top : Counter.LIMIT;
        int bottomNumber = bottom != null ? bottom : 0;

        // The same message, formatted with the effective bounds, is used for both range checks.
        String msg = getString(R.string.outOfRange, bottomNumber, topNumber);
        boolean resetInRange = InputValidator.validateRange(etReset, reset, bottomNumber, topNumber, msg);
        boolean countInRange = InputValidator.validateRange(etCount, count,bottomNumber, topNumber, msg);

        return countGiven && resetInRange && countInRange;
    }

}
