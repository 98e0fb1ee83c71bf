package app.counter.list;

import androidx.appcompat.widget.x3_2;

import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Wraps the list fragment so it can be passed where x3_2 or j_2 is expected.
 */
public final class ListFragmentCallbacks implements x3_2, androidx.swiperefreshlayout.widget.j_2 {
    public final ListCountersFragment fragment;

    public ListFragmentCallbacks(ListCountersFragment listFragment) {
        this.fragment = listFragment;
    }
}
