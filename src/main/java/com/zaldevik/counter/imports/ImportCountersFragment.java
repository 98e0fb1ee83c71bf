/*
 * Shows a form where the user enters counter data as text, with an override checkbox and a
 * progress bar. importCsv passes the entered text on to a UiUpdateTask through
 * AppExecutors.runOnMain. onCreateView looks up every required view, builds the binding and
 * attaches OverrideCheckedListener to the checkbox. onResume clears any error and the entered text
 * each time the page returns, and onDestroyView drops the binding.
 */
package com.zaldevik.counter.imports;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldevik.counter.R;

import databinding.FragmentImportCountersBinding;
import app.counter.AppExecutors;
import app.counter.UiUpdateTask;
import importer.OverrideCheckedListener;
import util.InputValidator;

import java.util.regex.Pattern;

/**
 * Fragment for importing counters from CSV data entered by the user.
 */
public class ImportCountersFragment extends Fragment {

  /**
   * Assigned in onCreateView, so null before it runs.
   */
  public ProgressBar progressBar;
  public ConstraintLayout rootLayout;
  public FragmentImportCountersBinding binding;
  /**
   * For "x:1;y : -2" the first match gives key "x", value "1" and separator ";", and the second
   * gives key "y " with its trailing space and value "-2". Both groups allow zero characters, so a
   * bare ":" also matches, with an empty key and value.
   */
  public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(\\s*" +           // Leading spaces
      "([^:,;]*)" +  // Key field, anything except :, , and ;
      "\\s*:\\s*" +                               // Delimiter
      "(-?\\d*)[,|;]?\\s*)");         // Value field

  public CheckBox overrideCheckBox;

  /**
   * Set only once the view is built, which is why onResume checks it for null.
   */
  public TextInputLayout csvInputLayout;

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Initializes the view widgets and logics
   */
  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_import_counters, container, false);

    // Look up the required views; the first missing one is reported below
    int missingId = R.id.cbOverride;
    // missingId is updated before each lookup, so the thrown message names the first view that is
    // absent.
    CheckBox checkBox = (CheckBox) InputValidator.findChildViewById(R.id.cbOverride, view);
    if (checkBox != null) {
      missingId = R.id.csvData;
      TextInputLayout csvLayout = (TextInputLayout) InputValidator.findChildViewById(R.id.csvData, view);
      if (csvLayout != null) {
        missingId = R.id.etEditName;
        TextInputEditText editName = (TextInputEditText) InputValidator.findChildViewById(R.id.etEditName, view);
        if (editName != null) {
          // The inflated root is used both as the binding's root and as mainLayout.
          ConstraintLayout layout = (ConstraintLayout) view;
          missingId = R.id.progress_bar;
          ProgressBar bar = (ProgressBar) InputValidator.findChildViewById(R.id.progress_bar, view);
          if (bar != null) {
            binding = new FragmentImportCountersBinding(layout, checkBox, csvLayout, editName, layout, bar);
            rootLayout = binding.mainLayout;
            csvInputLayout = binding.csvData;
            overrideCheckBox = binding.cbOverride;
            progressBar = binding.progressBar;

            //Initialize widget properties
            progressBar.setVisibility(View.INVISIBLE);

            //Initialize widget interaction listeners
            overrideCheckBox.setOnCheckedChangeListener(new OverrideCheckedListener(this, 3));

            return binding.rootView;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Releases the view binding.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so the binding holds no views after the view is destroyed; csvInputLayout and the
    // other fields still point at them.
    binding = null;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Clears the input error and the entered text when the fragment resumes.
   */
  @Override
  public final void onResume() {
    super.onResume();
    // Guards the case where no view has been built yet.
    if (csvInputLayout != null) {
      csvInputLayout.setError(null);
      if (csvInputLayout.getEditText() != null &&
          csvInputLayout.getEditText().getText() != null) {
        // setText(null) leaves the field empty, so coming back to this page always starts with
        // blank input.
        csvInputLayout.getEditText().setText(null);
      }
    }
  }

  /**
   * Hands the entered text over to the import task.
   */
  public final void importCsv(String text) {
    // The text is not parsed here; the UiUpdateTask receives it along with this fragment.
    AppExecutors.getInstance().runOnMain(new UiUpdateTask(0,
        this, text));
  }

}
