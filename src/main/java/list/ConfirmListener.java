/*
 * Copies the selected ids on the main thread, then queues the database work through TaggedHolder
 * on the background executor and posts the results back to the main thread. The action mode is
 * finished as soon as the task is queued, not when it completes. Both paths share the fragment
 * taken from the bridge and the application context.
 */
package list;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import app.bridge.ActionBridge;
import app.counter.AppExecutors;
import app.counter.SoundType;
import app.counter.UiUpdateTask;
import app.counter.db.TaggedHolder;

import helpers.HistoryUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OK of the list's action-mode dialogs. Variant 0 deletes the selected counters (they are marked
 * deleted, so the list no longer loads them); variant 1 resets them to their reset value and
 * records the change in their history. Both end the action mode, which clears the selection.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final ActionBridge bridge;
    public final int variant;

    public ConfirmListener(ActionBridge bridge, int variant) {
        this.bridge = bridge;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // bridge.secondary must be a ListCountersFragment or the cast throws. A fragment without a
        // context gets nothing done, and its action mode stays open.
        final ListCountersFragment fragment = (ListCountersFragment) bridge.secondary;
        final Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // The queued tasks use the application context, which stays valid after the fragment goes
        // away.
        final Context appContext = context.getApplicationContext();
        // The ids are read here, on the main thread, before the action mode clears the selection.
        final List<Long> ids = new ArrayList<>(fragment.counterAdapter.getSelectedIds());
        switch (variant) {
        case 0:
            AppExecutors.getInstance().submitTask(() -> {
                final TaggedHolder holder = TaggedHolder.getInstance(appContext);
                for (Long id : ids) {
                    final Counter counter = holder.getCounterById(id);
                    // An id whose counter is no longer found is skipped without error.
                    if (counter != null) {
                        counter.setDeleted(true);
                        counter.setModifiedDate(Calendar.getInstance().getTime());
                        holder.saveCounter(counter);
                    }
                }
                Log.d("Counter", "ListCountersActivity deleted " + ids);
                // The sound and the reload run on the main thread; the reload is skipped when the
                // fragment's view model is null.
                AppExecutors.getInstance().runOnMain(() -> {
                    bridge.playSound(SoundType.SOUND_DELETE);
                    if (fragment.countersViewModel != null) {
                        fragment.fetchAllCounters(true);
                    }
                });
                return null;
            });
            break;
        default:
            AppExecutors.getInstance().submitTask(() -> {
                final TaggedHolder holder = TaggedHolder.getInstance(appContext);
                final Map<Long, Integer> counts = new HashMap<>();
                for (Long id : ids) {
                    final Counter counter = holder.getCounterById(id);
                    if (counter != null) {
                        // The clone keeps the count from before the reset, so updateHistory
                        // records it as the previous value. For example, count 7 with reset value
                        // 0 stores previous 7 and lowers the min to 0 if it was higher.
                        final Counter old = counter.clone();
                        counter.resetCount();
                        counter.setModifiedDate(Calendar.getInstance().getTime());
                        holder.saveCounter(counter);
                        HistoryUpdater.updateHistory(old, counter, null, appContext);
                        // Only counters that were found and reset get an entry; UiUpdateTask kind
                        // 4 receives this id-to-count map on the main thread.
                        counts.put(id, counter.getCount());
                    }
                }
                AppExecutors.getInstance().runOnMain(new UiUpdateTask(4, bridge, counts));
                return null;
            });
            break;
        }
        // This runs right after the task is queued; the copied id list keeps the task independent
        // of the selection being cleared.
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
    }
}
