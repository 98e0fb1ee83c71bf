package helpers;

import android.content.Context;

import app.counter.db.HistorySummaryDao;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.model.database.CountersDatabase;

import java.util.Calendar;
import java.util.Date;

/**
 * History helpers for saved counters. Runs on a background thread, as every database access.
 */
public final class HistoryUpdater {

    private HistoryUpdater() {
    }

    /**
     * Records a saved counter in history_summary. An imported summary is stored as it is, under
     * the saved counter's id. Otherwise the change from old to saved is added to the counter's
     * summary: the old count becomes the previous value, the save time the last date, and the
     * lowest and highest counts seen are kept with their dates. A counter without a summary
     * starts one from its old count (or from the saved count when it is new).
     */
    public static void updateHistory(Counter old, Counter saved, HistorySummary imported, Context context) {
        if (saved == null || saved.getId() <= 0) {
            return;
        }
        HistorySummaryDao dao = CountersDatabase.getInstance(context).historySummaryDao();
        if (imported != null) {
            imported.setCounterId(saved.getId());
            dao.save(imported);
            return;
        }
        Date now = saved.getModifiedDate() != null ? saved.getModifiedDate() : Calendar.getInstance().getTime();
        int count = saved.getCount();
        int previous = old != null ? old.getCount() : count;
        HistorySummary summary = dao.findByCounterId(saved.getId());
        if (summary == null) {
            summary = new HistorySummary(saved.getId());
            Date since = old != null && old.getModifiedDate() != null ? old.getModifiedDate()
                    : (saved.getCreationDate() != null ? saved.getCreationDate() : now);
            summary.setMin(previous);
            summary.setMinDate(since);
            summary.setMax(previous);
            summary.setMaxDate(since);
            summary.setLastDate(since);
        }
        summary.setPrevious(previous);
        summary.setPreviousDate(summary.getLastDate());
        summary.setLastDate(now);
        if (count < summary.getMin()) {
            summary.setMin(count);
            summary.setMinDate(now);
        }
        if (count > summary.getMax()) {
            summary.setMax(count);
            summary.setMaxDate(now);
        }
        dao.save(summary);
    }
}
