/*
 * Inflates the new-counter form, checks that each required view exists, and connects the name
 * field, the count field and the OK button to listeners. onCreateView is the only place the three
 * public fields are set, and onViewCreated uses them right away, so it depends on onCreateView
 * having returned normally. A missing view makes onCreateView throw instead, naming the first one
 * that is absent. Every listener receives this fragment, so it can reach etName, etCount and
 * buttonOk through it.
 */
package com.zaldevik.counter.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zaldevik.counter.R;

import creation.CreateCounterTextWatcher;
import creation.CreateCounterClickListener;

import util.InputValidator;

public class CreateCounterFragment extends Fragment {

    public static final int defaultValue = 0;

    public EditText etName;
    public EditText etCount;

    public Button buttonOk;

    @Override
    public final void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_counter, container, false);
        // id of the first required child view that is missing from the layout
        int missingId = R.id.buttonOK;
        Button button = (Button) InputValidator.findChildViewById(R.id.buttonOK, view);
        if (button != null) {
            missingId = R.id.etEditCount;
            EditText count = (EditText) InputValidator.findChildViewById(R.id.etEditCount, view);
            if (count != null) {
                missingId = R.id.etEditName;
                EditText name = (EditText) InputValidator.findChildViewById(R.id.etEditName, view);
                if (name != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    if (InputValidator.findChildViewById(R.id.tvEditCount, view) != null) {
                        if (InputValidator.findChildViewById(R.id.tvEditName, view) != null) {
                            if (InputValidator.findChildViewById(R.id.tvNewCounter, view) != null) {
                                // The fields are assigned only after all six views are found, so a
                                // failed check never leaves the fragment half-bound.
                                this.etName = name;
                                this.etCount = count;
                                this.buttonOk = button;
                                return root;
                            }
                            missingId = R.id.tvNewCounter;
                        } else {
                            missingId = R.id.tvEditName;
                        }
                    } else {
                        missingId = R.id.tvEditCount;
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. A view tree missing one of these
        // ids is treated as fatal rather than giving a fragment with null fields.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.etName.setHint(R.string.name);
        // The field is seeded before the watchers are attached, so this initial text does not
        // trigger them.
        this.etCount.setText("0");
        this.etName.addTextChangedListener(new CreateCounterTextWatcher(this, 0));
        this.etCount.addTextChangedListener(new CreateCounterTextWatcher(this, 1));
        this.buttonOk.setOnClickListener(new CreateCounterClickListener(this, view));
    }

}
