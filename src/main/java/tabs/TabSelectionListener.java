/*
 * Moves the import screen's pager to the page of whichever tab gets selected; unselecting or
 * reselecting a tab does nothing.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.zaldevik.counter.imports.ImportFragment;

/**
 * Tab listener of the import screen: a selected tab shows its page.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final ImportFragment fragment;

    public TabSelectionListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is null when the fragment has no view. Skipping the call when the pager
        // already shows that position avoids setting the same page again.
        if (fragment.pager != null && fragment.pager.getCurrentItem() != tab.getPosition()) {
            fragment.pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
