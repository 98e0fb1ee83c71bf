/*
 * Turns observed value changes into pager-screen updates for a PagerFragment, with eventType
 * choosing how each value is read. Type 0 receives CounterPreferences, logs them, optionally
 * reports them to analytics, and posts a UiUpdateTask of type 6 to the main thread. Any other type
 * receives the counter list and passes it to the pager adapter together with the next action taken
 * from the fragment's pending queue.
 */
package app.pager;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.counter.AppExecutors;
import app.counter.UiUpdateTask;
import app.ui.AnalyticsHelper;
import com.zaldevik.counter.pager.PagerFragment;
import com.zaldevik.counter.preferences.CounterPreferences;

import java.util.List;

public final class PagerObserver implements Observer {
    public final PagerFragment fragment;

    public PagerObserver(PagerFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int eventType = this.eventType;
        PagerFragment pagerFragment = this.fragment;
        switch (eventType) {
            case 0:
                CounterPreferences counterPreferences = (CounterPreferences) obj;
                Log.d("Counter:MainFragment", "Change in preferences " + counterPreferences);
                // Preference values are sent as analytics events only while analytics is set. The
                // UI update posted below runs either way.
                if (pagerFragment.analytics != null) {
                    // Each setting is sent as its own event, with the name paired with the value
                    // as a string. For example, disabled vibration logs "vibration" with "false".
                    AnalyticsHelper.logEvent("chronometer", Boolean.toString(counterPreferences.isCbChronometer()));
                    String vibration = Boolean.toString(counterPreferences.isCbVibration());
                    AnalyticsHelper.logEvent("vibration", vibration);
                    String speaking = Boolean.toString(counterPreferences.isCbSpeakingCounter());
                    AnalyticsHelper.logEvent("speaking", speaking);
                    String type = counterPreferences.getType();
                    AnalyticsHelper.logEvent("type", type);
                    String theme = counterPreferences.getTheme();
                    AnalyticsHelper.logEvent("theme", theme);
                    String backgroundColor = String.valueOf(counterPreferences.getBgColor());
                    AnalyticsHelper.logEvent("background_color", backgroundColor);
                    String buttonsDirection = String.valueOf(counterPreferences.getButtonsDirection());
                    AnalyticsHelper.logEvent("buttons_direction", buttonsDirection);
                }
                // The UI change itself runs on the main thread, and the new preferences object
                // travels with the task.
                AppExecutors.getInstance().runOnMain(new UiUpdateTask(6, pagerFragment, counterPreferences));
                return;
            default:
                Runnable runnable;
                List counters = (List) obj;
                // A null list is ignored. A list is submitted only once pendingLive holds TRUE; a
                // null or FALSE value drops it, and no pending action is consumed.
                if (counters != null) {
                    if (Boolean.TRUE.equals(pagerFragment.viewModel.pendingLive.getValue())) {
                        // Each submitted list takes at most one action from the pending queue.
                        // Lists that are dropped take none, so queued actions wait for a later
                        // submission.
                        runnable = (Runnable) pagerFragment.pendingActions.poll();
                        Log.d("Counter:MainFragment", "Submit list with " + counters.size() + " counters");
                        pagerFragment.pagerAdapter.submitList(counters, runnable);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public final int eventType;
}
