package ui;

import android.content.Context;

import app.about.HeaderItem;
import app.counter.AppExecutors;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.HistorySummaryDialogFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.model.database.CountersDatabase;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the history of a counter for the history dialog. Reads the counter's history_summary row in
 * the background, then on the main thread lists the highest, lowest and previous values with their
 * dates and shows the last date. A counter without a summary gets an empty list. Returns the number
 * of rows.
 */
public final class HistoryLoadTask implements Callable {

    public final HistorySummaryDialogFragment dialog;
    public final Counter counter;
    public final Context context;

    public HistoryLoadTask(HistorySummaryDialogFragment dialog, Counter counter, Context context) {
        this.dialog = dialog;
        this.counter = counter;
        this.context = context;
    }

    @Override
    public Object call() {
        HistorySummary summary = CountersDatabase.getInstance(context).historySummaryDao()
                .findByCounterId(counter.getId());
        final List<HeaderItem> rows = new ArrayList<>();
        String lastDate = null;
        if (summary != null) {
            rows.add(new HeaderItem(1L, context.getString(R.string.history_max),
                    format(summary.getMaxDate()), String.valueOf(summary.getMax())));
            rows.add(new HeaderItem(2L, context.getString(R.string.history_min),
                    format(summary.getMinDate()), String.valueOf(summary.getMin())));
            rows.add(new HeaderItem(3L, context.getString(R.string.history_previous),
                    format(summary.getPreviousDate()), String.valueOf(summary.getPrevious())));
            if (summary.getLastDate() != null) {
                lastDate = context.getString(R.string.history_last_date, format(summary.getLastDate()));
            }
        }
        final String lastDateText = lastDate;
        AppExecutors.getInstance().runOnMain(() -> {
            dialog.adapter.submitList(rows);
            dialog.lastDateView.setText(lastDateText);
        });
        return rows.size();
    }

    /**
     * The date and time in the device's short format, or null for no date.
     */
    private static String format(Date date) {
        return date == null ? null : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }
}
