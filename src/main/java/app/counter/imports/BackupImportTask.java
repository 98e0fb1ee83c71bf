package app.counter.imports;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.db.TaggedHolder;

import com.google.gson.Gson;
import com.zaldevik.counter.R;
import com.zaldevik.counter.backup.Data;
import com.zaldevik.counter.imports.ImportBackupFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.preferences.CounterPreferences;

import helpers.ErrorSnackbar;

import messages.MessageSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reports the import outcome: type 0 shows the success message, and every other type shows the
 * generic error snackbar. As a Callable (type 2, submitted by Save with the picked document) it
 * imports the backup file.
 */
public final class BackupImportTask implements Runnable, Callable<Boolean> {
    public final int type;
    public final ImportBackupFragment fragment;
    public final Uri uri;

    public BackupImportTask(ImportBackupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
        this.uri = null;
    }

    public BackupImportTask(int type, ImportBackupFragment fragment, Uri uri) {
        this.type = type;
        this.fragment = fragment;
        this.uri = uri;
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
     * Imports the backup JSON written by the backup screen, on a background thread: its counters
     * (matched to stored ones by name, which are replaced only when the override box is checked),
     * their history summaries, and its settings. A file that cannot be read shows the error
     * snackbar.
     */
    @Override
    public Boolean call() {
        try {
            Context context = fragment.requireContext().getApplicationContext();
            Data data = new Gson().fromJson(fragment.readTextFromUri(uri), Data.class);
            if (data == null) {
                throw new IllegalArgumentException("Empty backup");
            }
            if (data.getCounters() != null) {
                importCounters(context, data.getCounters(),
                        data.getHistorySummaries() != null ? data.getHistorySummaries() : new ArrayList<>());
            }
            if (data.getPreferences() != null) {
                importPreferences(context, data.getPreferences());
            }
            return true;
        } catch (Exception e) {
            Log.e("Counter", "Import backup error", e);
            AppExecutors.getInstance().runOnMain(new BackupImportTask(fragment, 1));
            return false;
        }
    }

    private void importCounters(Context context, List<Counter> counters, List<HistorySummary> summaries) {
        boolean override = fragment.overrideCheckBox.isChecked();
        TaggedHolder repository = TaggedHolder.getInstance(context);
        // Summaries are keyed by counter name while the ids are still those of the backup.
        HashMap<String, HistorySummary> byName = new HashMap<>();
        List<Counter> saved = new ArrayList<>();
        for (Counter counter : counters) {
            if (counter == null || counter.getName() == null) {
                continue;
            }
            summaries.stream().filter(new HistorySummaryMatcher(counter)).findFirst()
                    .ifPresent(summary -> byName.put(counter.getName(), (HistorySummary) summary));
            if (!override && repository.getCounterByName(counter.getName()) != null) {
                continue;
            }
            // The backup's ids mean nothing here: a counter is stored under the id of the same
            // name, or under a new one.
            counter.setId(0);
            saved.add(counter);
        }
        saved.forEach(new CounterSaveConsumer(fragment, byName));
    }

    private static void importPreferences(Context context, CounterPreferences preferences) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("cbClickSound", preferences.isCbClickSound());
        editor.putBoolean("cbLimitSound", preferences.isCbLimitSound());
        editor.putBoolean("cbDecrementButton", preferences.isCbDecrementButton());
        editor.putBoolean("cbResetButton", preferences.isCbResetButton());
        editor.putBoolean("cbVibration", preferences.isCbVibration());
        editor.putBoolean("cbChronometer", preferences.isCbChronometer());
        editor.putBoolean("cbDisplayButton", preferences.isCbDisplayButton());
        editor.putBoolean("cbDisplayMinusButton", preferences.isCbDisplayMinusButton());
        editor.putBoolean("cbSpeakingCounter", preferences.isCbSpeakingCounter());
        editor.putBoolean("cbProximity", preferences.isCbProximity());
        // The settings screen keeps these two as text.
        editor.putString("buttonsDirection", String.valueOf(preferences.getButtonsDirection()));
        editor.putString("speakCountInterval", String.valueOf(preferences.getSpeakCountInterval()));
        putOrRemove(editor, "theme", preferences.getTheme());
        putOrRemove(editor, "type", preferences.getType());
        putOrRemove(editor, "ringtone", preferences.getRingTop());
        editor.putInt("bgColor", preferences.getBgColor());
        editor.commit();
        // Refreshes the cached snapshot the screens read.
        CounterApp.getInstance().getPreferences(context);
    }

    private static void putOrRemove(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
    }
}
