package app.counter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.ShareActionProvider;

import app.bridge.ActionBridge;
import app.callbacks.CounterPageViewHolder;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.R;
import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import helpers.HistoryUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves a counted change in the background. Kind 2: the counter of a pager page
 * (CounterPageViewHolder); kind 6: the counter of the full-screen page. The row in counters is
 * updated and the change is added to history_summary. Returns the counter id as text, or null when
 * there was nothing to save. Kind 8 shares the counter list's selection instead (see share()).
 */
public final class CounterSaveTask implements Callable {

    public final Object owner;

    public final int kind;

    // Taken when the task is made, on the main thread, while the owner still has a context.
    public final Context context;

    // Kind 8: the list's selection, read on the main thread when the task is made.
    public final List<Long> selectedIds;

    // Kinds 2 and 6: the counter as the tap left it, copied on the main thread when the task is
    // made, since a later tap may change the page's counter before the worker runs.
    public final Counter counter;

    public CounterSaveTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        Context ownerContext = kind == 2
                ? ((CounterPageViewHolder) owner).context
                : kind == 8 ? ((ListCountersFragment) ((ActionBridge) owner).secondary).getContext()
                : ((FullScreenCounterFragment) owner).getContext();
        this.context = ownerContext != null ? ownerContext.getApplicationContext() : null;
        this.selectedIds = kind == 8
                ? new ArrayList<>(((ListCountersFragment) ((ActionBridge) owner).secondary).counterAdapter.getSelectedIds())
                : null;
        Counter live = kind == 2 ? ((CounterPageViewHolder) owner).counter
                : kind == 8 ? null : ((FullScreenCounterFragment) owner).counter;
        this.counter = live != null ? live.clone() : null;
        if (live != null) {
            // clone leaves out down and reset, which the save keeps.
            counter.setDown(live.getDown());
            counter.setReset(live.getReset());
        }
    }

    @Override
    public final Object call() {
        if (kind == 8) {
            return share();
        }
        // Only stored counters are saved here; new ones are inserted by the create screens.
        if (counter == null || counter.getId() <= 0 || context == null) {
            return null;
        }
        TaggedHolder holder = TaggedHolder.getInstance(context);
        Counter old = holder.getCounterById(counter.getId());
        counter.setModifiedDate(Calendar.getInstance().getTime());
        holder.saveCounter(counter);
        HistoryUpdater.updateHistory(old, counter, null, context);
        Log.d("Counter:Service", "saved " + counter.getId() + " count " + counter.getCount());
        if (kind == 2) {
            // The saved state becomes the page's snapshot, so onPause finds nothing left to save.
            ((CounterPageViewHolder) owner).lastCounter = counter.clone();
        }
        return String.valueOf(counter.getId());
    }

    /**
     * Kind 8: shares the selected counters as "name:count" lines, the text the import screen
     * reads. The intent goes to the action mode's share provider, or to a chooser when there is
     * none. Returns the shared text.
     */
    private String share() {
        if (context == null || selectedIds.isEmpty()) {
            return null;
        }
        TaggedHolder holder = TaggedHolder.getInstance(context);
        StringBuilder text = new StringBuilder();
        for (Long id : selectedIds) {
            Counter counter = holder.getCounterById(id);
            if (counter != null) {
                text.append(counter.getName()).append(':').append(counter.getCount()).append('\n');
            }
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        final ActionBridge bridge = (ActionBridge) owner;
        AppExecutors.getInstance().runOnMain(() -> {
            ShareActionProvider provider = (ShareActionProvider) bridge.primary;
            ListCountersFragment fragment = (ListCountersFragment) bridge.secondary;
            if (provider != null) {
                provider.setShareIntent(intent);
            } else if (fragment.getActivity() != null) {
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
            }
        });
        return text.toString();
    }
}
