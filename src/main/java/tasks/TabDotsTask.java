package tasks;

import com.google.android.material.tabs.TabLayout;
import com.zaldevik.counter.pager.PagerFragment;

/**
 * Selects the dot of a pager position once the dots are laid out. Kind 2 is the only kind used.
 */
public final class TabDotsTask implements Runnable {

    public final int position;

    public final int kind;

    public final PagerFragment fragment;

    public TabDotsTask(int position, int kind, PagerFragment fragment) {
        this.position = position;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TabLayout tabDots = fragment.tabDots;
        if (tabDots == null) {
            return;
        }
        TabLayout.Tab tab = tabDots.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
