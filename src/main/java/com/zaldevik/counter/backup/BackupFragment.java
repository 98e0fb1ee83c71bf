/*
 * Backup screen that lets the user pick counters and settings with two checkboxes, shows a
 * progress bar and adds its own menu entries through a menu provider. An activity result launcher
 * registered on attach hands its result to ExportResultCallback. saveContent is the write step
 * used by BackupExportTask: it writes the JSON text as UTF-8 to the given uri and then posts
 * BackupScreenTask to the main thread. The view fields are filled in onCreateView, and the binding
 * is dropped in onDestroyView.
 */
package com.zaldevik.counter.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import callbacks.ExportResultCallback;

import com.zaldevik.counter.R;

import app.counter.AppExecutors;
import app.counter.imports.BackupScreenTask;

import androidx.activity.result.contract.ActivityResultContracts;

import bindings.BackupBinding;

import util.InputValidator;

import java.util.Objects;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class BackupFragment extends Fragment {

    /**
     * Computed once when the class loads, so every export in the same process proposes the same
     * name: Counter_ followed by that millisecond count and .json.
     */
    public static final String fileName = "Counter_" + Calendar.getInstance().getTimeInMillis() + ".json";

    public BackupBinding binding;
    public ActivityResultLauncher exportLauncher;
    public CheckBox countersBox;
    public CheckBox settingsBox;
    public ConstraintLayout rootLayout;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration has to happen before the fragment is created, and onAttach runs early
        // enough.
        exportLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ExportResultCallback(this, 24)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_backup_counters, container, false);
        // id follows the lookup in progress, so the exception after the nested checks names the
        // first view not found.
        int id = R.id.backupOptions;
        LinearLayout backupOptions = (LinearLayout) InputValidator.findChildViewById(R.id.backupOptions, view);
        if (backupOptions != null) {
            id = R.id.cbCounters;
            CheckBox cbCounters = (CheckBox) InputValidator.findChildViewById(R.id.cbCounters, view);
            if (cbCounters != null) {
                id = R.id.cbSettings;
                CheckBox cbSettings = (CheckBox) InputValidator.findChildViewById(R.id.cbSettings, view);
                if (cbSettings != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.progress_bar;
                    ProgressBar bar = (ProgressBar) InputValidator.findChildViewById(R.id.progress_bar, view);
                    if (bar != null) {
                        binding = new BackupBinding(root, backupOptions, cbCounters, cbSettings, root, bar);
                        rootLayout = binding.rootLayout;
                        countersBox = binding.cbCounters;
                        settingsBox = binding.cbSettings;
                        progressBar = binding.progressBar;
                        // Starts invisible; BackupUiTask hides it again after a failed write.
                        progressBar.setVisibility(View.INVISIBLE);
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released once the view is gone, while the separate view fields keep their
        // references.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add menu items without overriding methods in the Activity
        requireActivity().addMenuProvider(
                new FragmentMenuProvider(this, 0),
                getViewLifecycleOwner(),
                Lifecycle.State.RESUMED
        );
    }

    public void saveContent(Uri uri, String content) {
        // Empty content or a null uri writes nothing, posts nothing and throws nothing.
        if (Objects.equals(content, "") || uri == null) {
            return;
        }
        ContentResolver resolver = requireContext().getContentResolver();
        if (resolver != null) {
            try {
                OutputStream stream = resolver.openOutputStream(uri);
                // The resource form closes the stream even when write throws.
                try (stream) {
                    stream.write(content.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                // A failed write reaches the export task as a failure; the main-thread task below
                // doesn't run.
                throw new UncheckedIOException(e);
            }
            // Reached only after a complete write; a null resolver skips both the write and this
            // task.
            AppExecutors.getInstance().runOnMain(
                    new BackupScreenTask(27, this, uri)
            );
        }
    }


}
