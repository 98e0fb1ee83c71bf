/*
 * Reloads the pager for a counter id given as text, in two steps. Types 0 and 1 only schedule a
 * new task of type 2 or 3, with a delay of 100 through AppExecutors.runDelayed. Type 2 and the
 * default branch then do identical work: they rebind the page-change callback and load either the
 * parsed counter or, when the text is null or empty, the last counter.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import app.counter.AppExecutors;
import com.zaldevik.counter.pager.PagerFragment;

import java.util.List;

public final class PagerRefreshTask implements Runnable {
    public final String counterIdText;
    public final PagerFragment fragment;

    public PagerRefreshTask(PagerFragment fragment, String counterIdText, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
        this.counterIdText = counterIdText;
    }

    @Override
    public final void run() {
        long counterId = 0;
        int taskType = this.taskType;
        String idText = this.counterIdText;
        PagerFragment pagerFragment = this.fragment;
        switch (taskType) {
            case 0:
                // The delayed task keeps the same fragment and id text, so only the timing differs
                // from running the work directly.
                AppExecutors.getInstance().runDelayed(100, new PagerRefreshTask(pagerFragment, idText, 2));
                return;
            case 1:
                AppExecutors.getInstance().runDelayed(100, new PagerRefreshTask(pagerFragment, idText, 3));
                return;
            case 2:
                // Any registration still in place is removed first, so the callback is registered
                // once however often this runs.
                ViewPager2 viewPager2 = pagerFragment.viewPager;
                viewPager2.unregisterOnPageChangeCallback(pagerFragment.pageChangeCallback);
                viewPager2.registerOnPageChangeCallback(pagerFragment.pageChangeCallback);
                // An unparsable id falls back to 0
                if (idText != null && !idText.isEmpty()) {
                    try {
                        counterId = Long.parseLong(idText);
                    } catch (NumberFormatException ignored) {
                    }
                    pagerFragment.loadCounter(counterId);
                    return;
                }
                pagerFragment.loadLastCounter();
                return;
            default:
                // Same steps as type 2, taken for type 3 and for any other value.
                ViewPager2 pagerView = pagerFragment.viewPager;
                pagerView.unregisterOnPageChangeCallback(pagerFragment.pageChangeCallback);
                pagerView.registerOnPageChangeCallback(pagerFragment.pageChangeCallback);
                if (idText != null && !idText.isEmpty()) {
                    try {
                        counterId = Long.parseLong(idText);
                    } catch (NumberFormatException ignored) {
                    }
                    pagerFragment.loadCounter(counterId);
                    return;
                }
                pagerFragment.loadLastCounter();
                return;
        }
    }

    public final int taskType;
}
