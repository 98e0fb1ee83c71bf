/*
 * Carries out pager-screen UI work on a PagerFragment as a Runnable, so each action can be queued.
 * Type 2 does no work itself and only re-posts type 4 to the main thread. Type 4, the default
 * branch, plays the delete sound when click sounds are on, asks the pager to reapply its page
 * transform, and opens the create screen once the adapter has no items.
 */
package app.pager;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.SoundType;
import com.zaldevik.counter.R;
import com.zaldevik.counter.pager.PagerFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.fragment.NavHostFragment;


/**
 * taskType selects the action: 0 restores the top margin, 1 refreshes the current page's buttons, 2 posts type 4 to the
 * main thread, 3 acts on the pager.
 */
public final class PagerFragmentTask implements Runnable {
    public final PagerFragment fragment;

    public PagerFragmentTask(PagerFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        PagerFragment pagerFragment = this.fragment;
        switch (taskType) {
            case 0:
                // Restore the saved top margin while keeping the pager inside the layout
                SharedPreferences preferences = pagerFragment.getPreferences();
                // Missing preferences or a stored value of 0 or less leaves the layout untouched.
                int savedTop = preferences != null ? preferences.getInt("lastTop", 0) : 0;
                if (savedTop <= 0) {
                    return;
                }
                try {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) pagerFragment.viewPager.getLayoutParams();
                    marginLayoutParams.topMargin = savedTop;
                    ViewPager2 viewPager2 = pagerFragment.viewPager;
                    // pagerHeight takes the current height when the view is laid out. It falls
                    // back to the measured height whenever the current height is 0 or less, and
                    // otherwise keeps its earlier value.
                    if (ViewCompat.isLaidOut(viewPager2)) {
                        pagerFragment.pagerHeight = pagerFragment.viewPager.getHeight();
                    }
                    pagerFragment.pagerHeight = pagerFragment.viewPager.getHeight() <= 0 ? pagerFragment.viewPager.getMeasuredHeight() : pagerFragment.pagerHeight;
                    // Example: layout 2000, pager 1500 and ad 150 give a freeSpace of 350. A saved
                    // top of 300 then leaves a remaining of 50.
                    int freeSpace = (pagerFragment.mainLayout.getHeight() - pagerFragment.pagerHeight) - pagerFragment.adFragment.getHeight();
                    int remaining = freeSpace - savedTop;
                    // The saved margin is kept, raised to at least 8, when the layout is not yet
                    // measured or at least 8 would remain. Remaining can be 0 or less here only
                    // when the layout height is 0, and then the ad height is also taken off.
                    // Otherwise the margin shrinks to fit with 16 to spare: with the numbers above
                    // and a saved top of 345, remaining is 5, so the margin becomes max(350 - 16,
                    // 8) = 334.
                    if (pagerFragment.mainLayout.getHeight() <= 0 || remaining >= 8) {
                        marginLayoutParams.topMargin = remaining > 0 ? Math.max(savedTop, 8) : Math.max(savedTop - pagerFragment.adFragment.getHeight(), 8);
                    } else {
                        marginLayoutParams.topMargin = Math.max((pagerFragment.mainLayout.getHeight() - pagerFragment.pagerHeight) - pagerFragment.adFragment.getHeight() - 16, 8);
                    }
                    pagerFragment.viewPager.setLayoutParams(marginLayoutParams);
                } catch (Exception e) {
                    Log.e("Counter:MainFragment", "checkHeight error ", e);
                }
                return;
            case 1:
                pagerFragment.onRefresh();
                return;
            case 2:
                // Hands the type 4 work, which touches views and navigation, to the main thread,
                // so this task can start on any thread.
                AppExecutors.getInstance().runOnMain(new PagerFragmentTask(pagerFragment, 4));
                return;
            case 3:
                pagerFragment.viewPager.requestTransform();
                return;
            default:
                SoundType soundType = SoundType.SOUND_DELETE;
                // The sound plays only when counter preferences exist and click sounds are
                // enabled. A playback error is logged, and the transform and navigation still run.
                if (pagerFragment.getCounterPreferences() != null && pagerFragment.getCounterPreferences().isCbClickSound()) {
                    try {
                        CounterApp.getInstance().getSoundManager().playEffect(pagerFragment.getContext().getApplicationContext(), soundType);
                    } catch (Exception e) {
                        Log.e("Counter:MainFragment", "playSound", e);
                    }
                }
                pagerFragment.viewPager.requestTransform();
                // Once no counters are left, the user is sent to the create screen.
                if (pagerFragment.pagerAdapter.getItemCount() == 0) {
                    NavHostFragment.findNavController(pagerFragment).navigate(R.id.nav_create, null, null, null);
                    return;
                }
                return;
        }
    }

    public final int taskType;
}
