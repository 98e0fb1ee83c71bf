package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.pager.PagerFragment;

/**
 * Page-change callback of the counters pager. Kind 2: the counter of the selected page becomes the
 * current counter id kept in preferences.
 */
public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {

    public final Object owner;

    public final int kind;

    public PageSelectedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        PagerFragment fragment = (PagerFragment) owner;
        if (fragment.pagerAdapter == null) {
            return;
        }
        Counter counter = fragment.pagerAdapter.getCounterAt(position);
        if (counter != null) {
            fragment.saveCounterId(counter.getId(), counter);
        }
    }
}
