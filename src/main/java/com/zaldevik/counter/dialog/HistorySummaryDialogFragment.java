/*
 * A full-screen dialog showing a counter's name, its current count and a list of its history. The
 * counter comes from the "counter" argument. When one is present, onViewCreated fills the header
 * and submits a HistoryLoadTask on the shared AppExecutors. That task receives this fragment, so
 * it can reach the adapter and the public views, which onCreateView must already have created. The
 * hosting context must implement CounterDialogListener, which is told when the dialog is
 * dismissed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import ui.HistoryListAdapter;
import ui.HistoryLoadTask;

import app.counter.AppExecutors;

import clicks.FragmentClickListener;

import app.callbacks.CounterDialogListener;

public class HistorySummaryDialogFragment extends DialogFragment {

    public static final int styleNormal = 0;

    /**
     * The adapter is created in onCreateView and attached to the RecyclerView there. The load task
     * reaches it through this fragment.
     */
    public HistoryListAdapter adapter;
    public MaterialToolbar toolbar;

    public TextView nameView;
    public TextView countView;
    public TextView lastDateView;

    public CounterDialogListener listener;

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
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built for the full-screen theme to apply.
        setStyle(styleNormal, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_history_summary_counter, container, false);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.lastDateView = view.findViewById(R.id.tvLastDate);
        this.nameView = view.findViewById(R.id.tvName);
        this.countView = view.findViewById(R.id.tvCount);
        this.adapter = new HistoryListAdapter(getContext());
        RecyclerView list = view.findViewById(R.id.listItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // The list's size depends on the loaded history, so it is not declared fixed.
        list.setHasFixedSize(false);
        // Removing the item animator means rows appear without change animations when the adapter
        // updates.
        list.setItemAnimator(null);
        // The divider takes its direction from the layout manager, which is vertical by default,
        // so dividers fall between rows.
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), layoutManager.getOrientation()));
        list.setAdapter(this.adapter);
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The window exists by onStart, so the dialog is stretched to the full screen here.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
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
        // Without a counter, the header stays empty and no history load is started. The toolbar is
        // still set up below.
        if (counter != null) {
            this.nameView.setText(counter.getName());
            this.countView.setText(String.valueOf(counter.getCount()));
            Context context = getContext();
            // The history is loaded off the main thread through the shared executor, so opening
            // the dialog does not block on it.
            AppExecutors.getInstance().submitTask(new HistoryLoadTask(this, counter, context));
        }
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 5));
        toolbar.setTitle(this.getString(R.string.history));
    }

}
