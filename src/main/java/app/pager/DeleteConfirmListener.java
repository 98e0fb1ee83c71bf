package app.pager;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import app.callbacks.CounterPageViewHolder;
import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;
import com.zaldevik.counter.pager.PagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * OK of a confirm dialog: the action in kind, the screen in owner, the counters it acts on in list.
 * Kind 2: the pager's delete. The counter of the current page is added to the list; the listed
 * counters and their history rows are deleted in the background, then the pager reloads and
 * PagerFragmentTask 2 plays the delete sound, or opens the create screen when no counter is left.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final List list;

    public DeleteConfirmListener(int kind, Object owner, ArrayList list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 2) {
            return;
        }
        final PagerFragment pagerFragment = (PagerFragment) owner;
        CounterPageViewHolder holder = pagerFragment.getCurrentViewHolder();
        if (holder == null || holder.counter == null || pagerFragment.getContext() == null) {
            return;
        }
        list.add(holder.counter);
        final List<Counter> counters = new ArrayList<>(list);
        final Context context = pagerFragment.requireContext().getApplicationContext();
        AppExecutors.getInstance().submitTask(() -> {
            for (Counter counter : counters) {
                TaggedHolder.getInstance(context).dao.deleteById(counter.getId());
                CountersDatabase.getInstance(context).historySummaryDao().deleteByCounterId(counter.getId());
                Log.d("Counter:MainFragment", "Deleted counter " + counter.getId());
            }
            AppExecutors.getInstance().runOnMain(() -> {
                if (pagerFragment.isAdded()) {
                    pagerFragment.fetchCounters(new PagerFragmentTask(pagerFragment, 2));
                }
            });
            return null;
        });
    }
}
