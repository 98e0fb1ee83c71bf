package com.zaldevik.counter.dialog;

import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import java.util.Calendar;
import java.util.concurrent.Future;

import util.InputValidator;

/**
 * Menu click listener of the app's dialogs: the dialog in owner, its counter in counter, the
 * action in kind. Kind 25: Save of the new/edit counter dialog. It checks the fields, inserts the
 * new counter or updates the given one in counters, records the change in history_summary, tells
 * the host the counter's id and closes the dialog.
 */
public final class DialogMenuListener implements Toolbar.OnMenuItemClickListener {

    public final Object owner;
    public final Counter counter;
    public final int kind;

    public DialogMenuListener(Object owner, Counter counter, int kind) {
        this.owner = owner;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 25 || item.getItemId() != R.id.action_save) {
            return false;
        }
        save((EditCounterDialogFragment) owner);
        return true;
    }

    /**
     * An empty field gives null.
     */
    private static Integer parseOrNull(Editable text) {
        if (text == null || text.toString().trim().isEmpty()) {
            return null;
        }
        return EditCounterDialogFragment.parseIntOrDefault(0, text.toString());
    }

    private void save(EditCounterDialogFragment dialog) {
        int count = EditCounterDialogFragment.parseIntOrDefault(0, dialog.etCount.getText() != null ? dialog.etCount.getText().toString() : "");
        int increment = EditCounterDialogFragment.parseIntOrDefault(0, dialog.etIncrement.getText() != null ? dialog.etIncrement.getText().toString() : "");
        Integer top = parseOrNull(dialog.etTop.getText());
        Integer bottom = parseOrNull(dialog.etBottom.getText());
        Integer reset = parseOrNull(dialog.etReset.getText());
        // Every check runs, so each invalid field shows its error: the name, the count and reset
        // within the limits (a bottom above the top leaves no count in range), and the increment
        // from 1 to the top.
        boolean nameOk = InputValidator.validateNotEmpty(dialog.etName);
        boolean inputsOk = dialog.validateInputs(count, top, bottom, reset);
        boolean incrementOk = InputValidator.validateRange(dialog.etIncrement, increment, 1, dialog.getTopLimit(),
                dialog.getString(R.string.required));
        if (!nameOk || !inputsOk || !incrementOk) {
            return;
        }
        final Counter saved = counter != null ? counter : new Counter();
        saved.setName(dialog.etName.getText().toString().trim());
        saved.setCount(count);
        saved.setIncrement(increment);
        saved.setTop(top);
        saved.setDown(bottom);
        saved.setReset(reset);
        saved.setModifiedDate(Calendar.getInstance().getTime());
        final Context context = dialog.requireContext().getApplicationContext();
        // Saves on the background thread and waits for the id.
        Future<String> future = AppExecutors.getInstance().submitTask(() -> {
            TaggedHolder holder = TaggedHolder.getInstance(context);
            // The stored counter is read before saving, so the history gets the old and new counts.
            Counter old = saved.getId() > 0 ? holder.getCounterById(saved.getId()) : null;
            long id = holder.saveCounter(saved);
            saved.setId(id);
            helpers.HistoryUpdater.updateHistory(old, saved, null, context);
            return String.valueOf(id);
        });
        String id = null;
        try {
            id = future.get();
        } catch (Exception e) {
            Log.e("Counter", "Save counter error ", e);
        }
        if (dialog.listener != null) {
            dialog.listener.onCounterChanged(id, saved, false);
        }
        dialog.dismiss();
    }
}
