package app.counter.imports;

import android.content.Context;
import android.text.Editable;
import android.util.Log;

import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.R;
import com.zaldevik.counter.imports.ImportCountersFragment;
import com.zaldevik.counter.model.Counter;

import helpers.ErrorSnackbar;
import helpers.HistoryUpdater;

import messages.MessageSnackbar;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

/**
 * Reports the import outcome: type 0 shows the success message, and every other type shows the
 * generic error snackbar. As a Callable (type 4, submitted by Save) it imports the pasted
 * "name:value" pairs.
 */
public final class CounterImportTask implements Runnable, Callable<Boolean> {
    public final int type;
    public final ImportCountersFragment fragment;

    public CounterImportTask(ImportCountersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Skipped when the fragment has no context, because the message string needs one
                // to resolve.
                if (fragment.getContext() != null) {
                    MessageSnackbar.make(
                                    fragment.rootLayout, fragment.getContext().getString(R.string.importedCounters))
                            .show();
                }
                break;
            default:
                ErrorSnackbar.make(fragment.rootLayout).show();
        }
    }

    /**
     * Imports the pasted text as counters, on a background thread. Each "name:value" pair sets the
     * count of the counter with that name (an empty value is 0), creating it when there is none; a
     * stored counter of the same name is changed only when the override box is checked. Text
     * that is not a list of pairs is shown as the field's error and nothing is saved.
     */
    @Override
    public Boolean call() {
        Editable editable = fragment.csvInputLayout.getEditText() != null
                ? fragment.csvInputLayout.getEditText().getText() : null;
        String text = editable != null ? editable.toString().trim() : "";
        boolean override = fragment.overrideCheckBox.isChecked();
        Map<String, Integer> pairs = new LinkedHashMap<>();
        Matcher matcher = ImportCountersFragment.KEY_VALUE_PATTERN.matcher(text);
        int end = 0;
        boolean valid = true;
        // The pairs must follow one another and cover the whole text.
        while (valid && end < text.length() && matcher.find() && matcher.start() == end) {
            String name = matcher.group(2).trim();
            String value = matcher.group(3);
            Integer count = null;
            try {
                count = value.isEmpty() ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                valid = false;
            }
            if (name.isEmpty() || count == null || count > Counter.LIMIT || count < Counter.MINUS_LIMIT) {
                valid = false;
            } else {
                pairs.put(name, count);
            }
            end = matcher.end();
        }
        if (!valid || end < text.length() || pairs.isEmpty()) {
            fragment.importCsv(fragment.getString(R.string.invalidImportText));
            return false;
        }
        Context context = fragment.requireContext().getApplicationContext();
        try {
            TaggedHolder repository = TaggedHolder.getInstance(context);
            for (Map.Entry<String, Integer> pair : pairs.entrySet()) {
                Counter stored = repository.getCounterByName(pair.getKey());
                if (stored != null && !override) {
                    continue;
                }
                Counter old = null;
                Counter counter;
                if (stored != null) {
                    old = stored.clone();
                    counter = stored;
                    counter.setModifiedDate(Calendar.getInstance().getTime());
                } else {
                    counter = new Counter();
                    counter.setName(pair.getKey());
                }
                counter.setCount(pair.getValue());
                long id = repository.saveCounter(counter);
                if (id > 0) {
                    counter.setId(id);
                    HistoryUpdater.updateHistory(old, counter, null, context);
                }
                Log.d("Counter:Service", "Imported " + counter.getName() + " " + counter.getCount());
            }
        } catch (RuntimeException e) {
            Log.e("Counter", "Import counters error", e);
            AppExecutors.getInstance().runOnMain(new CounterImportTask(fragment, 1));
            return false;
        }
        return true;
    }
}
