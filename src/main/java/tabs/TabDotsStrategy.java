package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab strategy of the counters pager dots. Kind 16: each dot is a plain tab without text; only its
 * content description names the page number.
 */
public final class TabDotsStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final Object owner;

    public final int kind;

    public TabDotsStrategy(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setContentDescription(String.valueOf(position + 1));
    }
}
