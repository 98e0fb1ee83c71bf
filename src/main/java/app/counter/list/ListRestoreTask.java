package app.counter.list;

import android.os.Parcelable;
import android.util.Log;

import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Both actions turn refreshing off when swipeRefreshLayout is refreshing and then update the action
 * mode and the select chip. Actions other than 0 also restore the saved RecyclerView state.
 */
public final class ListRestoreTask implements Runnable {
    public final int action;
    public final ListCountersFragment fragment;

    public ListRestoreTask(ListCountersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
        case 0:
            if (fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            fragment.updateActionMode();
            fragment.updateSelectChip();
            break;
        default:
            if (fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            // Check if there is a saved state to restore
            if (ListCountersFragment.recyclerState != null) {
                Log.d("Counter", "ListCountersActivity onRestoreInstanceState");
                // Get the saved rv state from the bundle
                final Parcelable savedRecyclerViewState = ListCountersFragment.recyclerState.getParcelable("KEY_RECYCLER_STATE");
                // Restore the rv state
                if (fragment.recyclerView.getLayoutManager() != null) {
                    fragment.recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerViewState);
                }
            }
            fragment.updateActionMode();
            // A selection restored before the rows were loaded is only now matched against them.
            fragment.updateSelectChip();
            break;
        }
    }
}
