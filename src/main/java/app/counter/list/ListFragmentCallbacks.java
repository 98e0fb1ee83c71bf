package app.counter.list;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Wraps the list fragment so it can be passed where a SearchView.OnQueryTextListener or a
 * SwipeRefreshLayout.OnRefreshListener is expected. Both reload the list filtered by the search
 * text, the whole list when there is none.
 */
public final class ListFragmentCallbacks implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {
    public final ListCountersFragment fragment;

    public ListFragmentCallbacks(ListCountersFragment listFragment) {
        this.fragment = listFragment;
    }

    /**
     * Pull to refresh, and the host's refresh: reloads with the text of an open search.
     */
    @Override
    public void onRefresh() {
        final SearchView searchView = fragment.searchView;
        String query = null;
        if (searchView != null && !searchView.isIconified() && searchView.getQuery().length() > 0) {
            query = searchView.getQuery().toString();
        }
        ListCountersFragment.fetchCounters(fragment, query);
    }

    /**
     * The list follows the text as it is typed; submitting keeps the search on this screen.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        if (fragment.searchView != null) {
            fragment.searchView.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    private void filter(String text) {
        if (fragment.countersViewModel == null) {
            return;
        }
        ListCountersFragment.fetchCounters(fragment, text == null || text.isEmpty() ? null : text);
    }
}
