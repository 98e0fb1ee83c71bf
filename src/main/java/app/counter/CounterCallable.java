package app.counter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zaldevik.counter.EntryActivity;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.contentprovider.CounterContentProvider;

import app.callbacks.OpenCounterRunnable;
import app.counter.list.CounterViewHolder;
import app.counter.db.TaggedHolder;

import helpers.HistoryUpdater;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Background task of the app: the action in kind, its subjects in target and argument. Kind 9:
 * saves a list row's counter after "+" was tapped, and adds the change to its history. Kind 6:
 * opens the counter a VIEW link names (EntryActivity in target, the link in argument,
 * content://…CounterContentProvider/counters/&lt;id&gt;) as a plain start opens one; a link that
 * names no stored counter starts as a plain launch does.
 */
public final class CounterCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CounterCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
        case 6: {
            final EntryActivity activity = (EntryActivity) target;
            final Uri link = (Uri) argument;
            long id = -1;
            if (link != null && CounterContentProvider.CONTENT_URI.getAuthority().equals(link.getAuthority())
                    && link.getPathSegments().size() == 2
                    && CounterContentProvider.CONTENT_URI.getLastPathSegment().equals(link.getPathSegments().get(0))) {
                try {
                    id = Long.parseLong(link.getPathSegments().get(1));
                } catch (NumberFormatException e) {
                    id = -1;
                }
            }
            final Counter linked = id > 0
                    ? TaggedHolder.getInstance(activity.getApplicationContext()).getCounterById(id) : null;
            Log.d("Counter:EntryActivity", "link " + link + " counter " + linked);
            if (linked == null) {
                EntryActivity.ensureDefaultCounter(activity);
                return null;
            }
            AppExecutors.getInstance().runOnMain(new OpenCounterRunnable(activity, linked.getId()));
            return String.valueOf(linked.getId());
        }
        case 9:
            final Counter counter = (Counter) argument;
            final Context context = ((CounterViewHolder) target).context.getApplicationContext();
            if (counter.getId() <= 0) {
                return null;
            }
            final TaggedHolder holder = TaggedHolder.getInstance(context);
            final Counter old = holder.getCounterById(counter.getId());
            counter.setModifiedDate(Calendar.getInstance().getTime());
            holder.saveCounter(counter);
            HistoryUpdater.updateHistory(old, counter, null, context);
            Log.d("Counter:ListAdapter", "saved " + counter.getId() + " count " + counter.getCount());
            return String.valueOf(counter.getId());
        default:
            return null;
        }
    }
}
