/*
 * Lets the user pick a JSON document through the system file chooser, read it as text and pass
 * that text to a BackupScreenTask through AppExecutors.runOnMain. onAttach registers the chooser
 * launcher, and openFilePicker launches through it, so onAttach must have run on the instance
 * first. onCreateView binds the views and wires BackupClickListener and BackupFileKeyListener to
 * the file field and the browse button. The picked result Intent is kept in importIntent, and a
 * failed read is logged and handed to BackupImportTask.
 */
package com.zaldevik.counter.imports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldevik.counter.R;
import com.zaldevik.counter.databinding.FragmentImportBackupBinding;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.counter.AppExecutors;
import app.counter.imports.BackupClickListener;
import app.counter.imports.BackupImportTask;
import app.counter.imports.BackupScreenTask;
import importer.BackupFileKeyListener;
import util.InputValidator;

import java.util.Objects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * Fragment for importing counters from a JSON backup file. Allows users to select a file and
 * configure import settings like overriding existing values.
 */
public class ImportBackupFragment extends Fragment {

  /**
   * The view fields are assigned only in onCreateView, so they are null before the view exists;
   * onDestroyView clears binding but leaves the others set.
   */
  public ConstraintLayout rootLayout;
  public FragmentImportBackupBinding binding;
  /**
   * Registered in onAttach; openFilePicker launches the chooser through it.
   */
  public ActivityResultLauncher<Intent> filePickerLauncher;
  /**
   * Holds the last Intent the chooser returned, and keeps its previous value when the chooser is
   * cancelled or returns no data.
   */
  public Intent importIntent;

  /**
   * Matches one key:value entry with an optional separator. For "a : 5, b:-3" the first match
   * gives key "a " (the greedy key group keeps the trailing space) and value "5", and the second
   * gives key "b" and value "-3". The value may be empty, and the separator class accepts a comma,
   * a pipe or a semicolon.
   */
  static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(\\s*([^:,;]*)\\s*:\\s*(-?\\d*)[,|;]?\\s*)");
  public static final int defaultIndex = 0;

  public TextInputLayout fileInputLayout;
  public CheckBox overrideCheckBox;
  public ProgressBar progressBar;
  public Button browseButton;

  /**
   * Associating the ActivityResultContracts with this requesting activity.
   */
  @Override
  public final void onAttach(@NonNull Context context) {
    // registerForActivityResult must be called before the fragment reaches STARTED, and
    // registering in onAttach meets that on every attach.
    super.onAttach(context);

    // Contract with the system file chooser
    filePickerLauncher = registerForActivityResult(
        new StartActivityForResult(),
        (ActivityResult result) -> {
          // Only RESULT_OK is handled, so a cancelled chooser leaves importIntent and the screen
          // unchanged.
          if (result.getResultCode() == Activity.RESULT_OK) {

            // Without data there is no Uri to read, so nothing is kept.
            if (result.getData() == null) {
              return;
            }
            Intent resultData = result.getData();
            // Kept for Save, which imports the picked document.
            importIntent = resultData;
            Uri uri = resultData.getData();

            try {
              // Activity results arrive on the main thread, so the read happens there before the
              // text goes to startImport.
              String fileText = readTextFromUri(uri);
              startImport(fileText);
            } catch (IOException | RuntimeException e) {
              // A document that can't be read (a provider error, a removed file) shows the
              // import error snackbar.
              Log.e("Counter", "Read backup error", e);
              new BackupImportTask(this, 1).run();
            }
          }
        });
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
    View view = inflater.inflate(R.layout.fragment_import_backup, container, false);

    // Look up the required views; the first missing one is reported below
    int missingId = R.id.btBrowse;
    // Each lookup sets missingId first, so when a view is absent the exception after the nested
    // ifs names that view.
    Button button = (Button) InputValidator.findChildViewById(R.id.btBrowse, view);
    if (button != null) {
      missingId = R.id.cbOverride;
      CheckBox checkBox = (CheckBox) InputValidator.findChildViewById(R.id.cbOverride, view);
      if (checkBox != null) {
        missingId = R.id.etEditName;
        TextInputEditText editName = (TextInputEditText) InputValidator.findChildViewById(R.id.etEditName, view);
        if (editName != null) {
          // The inflated root is cast to ConstraintLayout and passed to the binding twice, as its
          // root view and as mainLayout.
          ConstraintLayout layout = (ConstraintLayout) view;
          missingId = R.id.progress_bar;
          ProgressBar bar = (ProgressBar) InputValidator.findChildViewById(R.id.progress_bar, view);
          if (bar != null) {
            missingId = R.id.tvFile;
            TextInputLayout fileLayout = (TextInputLayout) InputValidator.findChildViewById(R.id.tvFile, view);
            if (fileLayout != null) {
              binding = new FragmentImportBackupBinding(layout, button, checkBox, editName, layout, bar, fileLayout);
              rootLayout = (ConstraintLayout) binding.mainLayout;
              overrideCheckBox = (CheckBox) binding.cbOverride;
              progressBar = (ProgressBar) binding.progressBar;
              fileInputLayout = (TextInputLayout) binding.tvFile;
              browseButton = (Button) binding.btBrowse;

              //Initialize widget properties
              progressBar.setVisibility(View.INVISIBLE);

              //Initialize widget interaction listeners
              fileInputLayout.getEditText().setOnKeyListener(new BackupFileKeyListener(this, 1));

              // These three listeners share BackupClickListener with a different integer argument
              // each: one for the field, one for its start icon and one for the browse button.
              fileInputLayout.setOnClickListener(
                  new BackupClickListener(this, 0)
              );
              fileInputLayout.setStartIconOnClickListener(
                  new BackupClickListener(this, 1)
              );
              browseButton.setOnClickListener(
                  new BackupClickListener(this, 2)
              );

              return (ConstraintLayout) binding.rootView;
            }
          }
        }
      }
    }
    // getResourceName turns the id into its full resource name for the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Opens the system file chooser for JSON files.
   */
  public static void openFilePicker(ImportBackupFragment instance) {
    // View Intent
    Intent intentSystemFileChooser = new Intent(Intent.ACTION_OPEN_DOCUMENT);

    // Restrict to receive only files that can be opened, filter
    intentSystemFileChooser.addCategory(Intent.CATEGORY_OPENABLE);

    // Only documents that the provider reports as application/json are offered.
    intentSystemFileChooser.setType("application/json");
    // filePickerLauncher is null until onAttach has run on this instance.
    instance.filePickerLauncher.launch(intentSystemFileChooser);
  }

  /**
   * Releases the view binding.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    // Dropped so the binding holds no views after the view is destroyed; the other view fields
    // keep their references.
    binding = null;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Clears the input error when the fragment resumes.
   */
  @Override
  public final void onResume() {
    super.onResume();
    // Null until onCreateView has assigned it.
    if (fileInputLayout != null) {
      fileInputLayout.setError(null);
    }
  }

  /**
   * Shows the picked file's text in the file field; Save then imports the file.
   */
  public final void startImport(String fileText) {
    // Hands the text to a BackupScreenTask through AppExecutors.runOnMain; nothing is imported in
    // this method itself.
    AppExecutors.getInstance().runOnMain(new BackupScreenTask(29, this, fileText));

  }

  @Nullable
  public final String readTextFromUri(Uri uri) throws IOException {
    StringBuilder stringBuilder = new StringBuilder();
    // openInputStream can return null, and requireNonNull turns that into a NullPointerException,
    // which the chooser callback catches as a RuntimeException. try-with-resources closes both the
    // reader and the stream.
    try (InputStream inputStream = requireActivity().getContentResolver().openInputStream(uri);
      InputStreamReader inputStreamReader = new InputStreamReader(Objects.requireNonNull(inputStream))) {
      BufferedReader reader = new BufferedReader(inputStreamReader);
      String line;
      // readLine drops line terminators and the lines are appended with no separator, so a file
      // holding "{", "\"a\": 1" and "}" on three lines comes back as "{\"a\": 1}".
      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line);
      }
    }
    // An empty document gives an empty string, not null.
    return stringBuilder.toString();
  }

}
