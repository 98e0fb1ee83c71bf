package com.zaldevik.counter.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zaldevik.counter.R;

import ui.AppRaterClickListener;

public class AppRaterDialogFragment extends DialogFragment {
    public SharedPreferences.Editor editor;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // A dialog recreated by the fragment manager (e.g. after rotation) has lost the editor
        // PagerFragment handed in, so it takes its own on the same "apprater" preferences.
        if (editor == null) {
            editor = requireActivity().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.rateTitle);
        builder.setMessage(R.string.rateDialog);
        // All three buttons use AppRaterClickListener. Only the int argument differs: 0 positive,
        // 1 neutral, 2 negative.
        builder.setPositiveButton(R.string.rate, new AppRaterClickListener(this, 0));
        builder.setNeutralButton(R.string.later, new AppRaterClickListener(this, 1));
        builder.setNegativeButton(R.string.noThanks, new AppRaterClickListener(this, 2));
        return builder.create();
    }
}
