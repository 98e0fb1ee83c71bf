/*
 * A bottom sheet that lets the user choose the field and the direction used to sort counters.
 * onCreateView binds the direction toggle and the chip group, and gives each of the four sort
 * chips a FragmentClickListener built with this fragment. onViewCreated then expands the sheet and
 * restores the saved choice from the default shared preferences keys SORT_DIRECTION_ASC and
 * SORT_FIELD. The hosting context must implement CounterDialogListener, which is told when the
 * sheet is dismissed.
 */
package com.zaldevik.counter.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaldevik.counter.R;

import java.util.Arrays;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import clicks.FragmentClickListener;

import app.callbacks.CounterDialogListener;

/**
 * Dialog to sort counter.
 */
public class SortCounterBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final int defaultValue = 0;

    public ToggleButton directionButton;

    public ChipGroup sortGroup;

    public CounterDialogListener listener;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bottom_sheet_sort_counter, container, false);

        this.directionButton = view.findViewById(R.id.cbDirection);
        this.sortGroup = view.findViewById(R.id.chipGroupSort);

        // Each chip must exist in bottom_sheet_sort_counter. A missing id leaves a null in this
        // list, and calling setOnClickListener on it throws.
        for (Chip item : Arrays.asList(
            (Chip) view.findViewById(R.id.rbName),
            (Chip) view.findViewById(R.id.rbCount),
            (Chip) view.findViewById(R.id.rbCreation),
            (Chip) view.findViewById(R.id.rbManual)
        )) {
            // Each chip gets its own listener instance, all with mode 6 and all pointing back at
            // this fragment.
            item.setOnClickListener(new FragmentClickListener(this, 6));
        }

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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the dialog is a BottomSheetDialog and throws ClassCastException otherwise.
        if (this.getDialog() != null) {
            ((BottomSheetDialog) this.getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        int sortItem;
        boolean sortDirectionAsc;
        String sortField;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // If nothing has been saved yet, the defaults are ascending order and "name", so a first
        // opening shows the name chip and the toggle checked.
        sortDirectionAsc = settings.getBoolean("SORT_DIRECTION_ASC", true);
        sortField = settings.getString("SORT_FIELD", "name");

        if (this.directionButton != null) {
            // A checked toggle stands for ascending order.
            this.directionButton.setChecked(sortDirectionAsc);
        }
        if (this.sortGroup != null) {
            // Clearing first means a SORT_FIELD matching none of the four values leaves no chip
            // selected, rather than keeping an earlier selection.
            this.sortGroup.clearCheck();
            // The four tests compare against different strings, so at most one of them matches.
            // For example, SORT_FIELD "count" checks rbCount.
            if ("name".equals(sortField)) {
                ChipGroup group = this.sortGroup;
                sortItem = R.id.rbName;
                Chip chip = group.findViewById(sortItem);
                // The chip is checked only if it is found in the group, so a layout without that
                // id just leaves the selection empty.
                if (chip != null) group.check(sortItem);
            }
            if ("count".equals(sortField)) {
                ChipGroup group = this.sortGroup;
                sortItem = R.id.rbCount;
                Chip chip = group.findViewById(sortItem);
                if (chip != null) group.check(sortItem);
            }
            if ("creation_date".equals(sortField)) {
                ChipGroup group = this.sortGroup;
                sortItem = R.id.rbCreation;
                Chip chip = group.findViewById(sortItem);
                if (chip != null) group.check(sortItem);
            }
            if ("position".equals(sortField)) {
                ChipGroup group = this.sortGroup;
                sortItem = R.id.rbManual;
                Chip chip = group.findViewById(sortItem);
                if (chip != null) group.check(sortItem);
            }
        }

    }

}
