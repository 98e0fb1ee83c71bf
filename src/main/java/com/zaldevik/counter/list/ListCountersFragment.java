/*
 * Shows the counter list in a RecyclerView with swipe-to-refresh, item touch handling,
 * multi-selection with an action mode, select and sort chips, and banner ad rows. onCreateView
 * inflates the binding, and onViewCreated wires the adapter, selection tracker, chips, button,
 * menu provider and LiveData observers, then starts a load through the activity-scoped
 * CounterViewModel. If a category argument is present the load is filtered by it; otherwise all
 * counters are loaded. Dialog results come back through onCounterChanged, which picks a reload, a
 * row rebind or a re-sort. Ad rows in the adapter list are paused, resumed and destroyed in step
 * with the fragment's lifecycle.
 */
package com.zaldevik.counter.list;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zaldevik.counter.R;
import com.zaldevik.counter.application.CounterApplication;
import com.zaldevik.counter.backup.FragmentMenuProvider;
import com.zaldevik.counter.databinding.FragmentListCountersBinding;
import com.zaldevik.counter.model.Counter;

import util.InputValidator;

import ads.consent.BannerAdView;

import app.counter.AppExecutors;
import app.counter.SoundManager;
import app.counter.CounterApp;

import app.counter.list.ListToolbarListener;
import app.counter.list.CounterListAdapter;
import app.counter.list.CounterObserver;
import counterlist.CounterSelectionPredicate;
import counterlist.CounterTouchCallback;
import counterlist.ListCountersFragmentArgs;
import app.counter.list.ListFragmentCallbacks;
import app.counter.list.ListItem;
import app.counter.list.ItemPredicate;
import app.counter.list.ListRestoreTask;
import app.counter.list.SortTask;

import app.counter.UiUpdateTask;

import app.bridge.ActionBridge;

import app.ui.AnalyticsHelper;

import app.callbacks.CounterDialogListener;
import app.callbacks.CounterViewModel;

import keys.RecyclerKeyProvider;

import selection.ItemDetailsProvider;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.selection.SelectionTracker;
import selection.TrackerObserver;

/**
 * Implements CounterDialogListener, so dialogs report back through onCounterChanged, onRefresh and
 * onDismiss. Most fields are public and the fragment passes itself to helper objects, so those
 * helpers can read and change this state.
 */
public class ListCountersFragment extends Fragment implements CounterDialogListener {
    public FragmentListCountersBinding binding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public CounterListAdapter counterAdapter;
    public CounterViewModel countersViewModel;
    public SelectionTracker<Long> selectionTracker;
    public ActionMode actionMode;
    /**
     * Passed to startSupportActionMode in updateActionMode when the first item is selected.
     */
    public final ActionBridge actionModeCallback = new ActionBridge(this, 0);
    /**
     * Read from the CounterApp singleton when the fragment is constructed, so that singleton must
     * already exist at that point.
     */
    public final SoundManager soundManager = CounterApp.getInstance().getSoundManager();
    public SearchView searchView;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Attached to the RecyclerView through itemTouchHelper in onViewCreated.
     */
    public final CounterTouchCallback touchListener = new CounterTouchCallback(this);
    public MenuItem searchItem;
    public Boolean sortAscending;
    public ChipGroup chipGroup;
    public Chip selectChip;
    public Chip sortChip;
    /**
     * Both observers are created lazily and reused, because the fragment instance can outlive
     * several of its views.
     */
    public CounterObserver purchasesObserver;
    public CounterObserver filterObserver;

    public ListCountersFragment() {
    }

    /**
     * Static, so one saved scroll state is shared by every instance. Each onPause replaces it
     * under the key "KEY_RECYCLER_STATE".
     */
    public static Bundle recyclerState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the arguments means a later onViewCreated finds no category and loads all
        // counters instead of the same filter again.
        if (getArguments() != null) {
            getArguments().clear();
        }
        // The view is gone, so any binding access after this point throws a NullPointerException.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Rows with viewType 1 carry a BannerAdView, and each of its two ad views is destroyed if
        // present. This walks counterAdapter, which is only assigned in onViewCreated.
        for (ListItem listItem : counterAdapter.getCurrentList()) {
            if (listItem.viewType == 1) {
                BannerAdView bannerAdView = (BannerAdView) listItem.item;
                if (bannerAdView.adView != null) {
                    bannerAdView.adView.destroy();
                }
                if (bannerAdView.maxAdView != null) {
                    bannerAdView.maxAdView.destroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // A fresh Bundle is created on every pause, so only the latest layout-manager state is
            // kept.
            recyclerState = new Bundle();
            Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
            recyclerState.putParcelable("KEY_RECYCLER_STATE", listState);
        }
        // Ads stop loading and refreshing while the fragment is paused; onResume reverses both
        // calls on the same rows.
        for (ListItem listItem :
                counterAdapter.getCurrentList()) {
            if (listItem.viewType == 1) {
                BannerAdView bannerAdView = (BannerAdView) listItem.item;
                if (bannerAdView.adView != null) {
                    bannerAdView.adView.pause();
                }
                if (bannerAdView.maxAdView != null) {
                    bannerAdView.maxAdView.stopAutoRefresh();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ListItem listItem :
                counterAdapter.getCurrentList()) {
            if (listItem.viewType == 1) {
                BannerAdView bannerAdView = (BannerAdView) listItem.item;
                if (bannerAdView.adView != null) {
                    bannerAdView.adView.resume();
                }
                if (bannerAdView.maxAdView != null) {
                    bannerAdView.maxAdView.startAutoRefresh();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the selection is written here; onViewCreated restores it when savedInstanceState is
        // not null.
        selectionTracker.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A failure while observing purchases is logged and reported, and the rest of the view
        // setup still runs.
        try {
            LiveData purchases = ((CounterApplication) getActivity().getApplication()).container.billing.getPurchases();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            if (purchasesObserver == null) {
                purchasesObserver = new CounterObserver(this, 0);
            }
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // and added again for the next view.
            purchases.observe(lifecycleOwner, purchasesObserver);

        } catch (Exception e) {
            Log.e("Counter", "Internal error checking purchases ", e);
            AnalyticsHelper.initAnalytics(getActivity());
            AnalyticsHelper.reportCrash(e);
        }

        swipeRefreshLayout = binding.swipeRefresh;
        recyclerView = binding.recyclerView;
        counterAdapter = new CounterListAdapter();
        // With PREVENT_WHEN_EMPTY, RecyclerView waits until the adapter has items before restoring
        // layout state, so the scroll position survives the asynchronous load.
        counterAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation()));
        recyclerView.setAdapter(counterAdapter);

        // Build the item selection support.
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>("counter-selection", recyclerView,
                new RecyclerKeyProvider(recyclerView), new ItemDetailsProvider(recyclerView, 2),
                StorageStrategy.createLongStorage());
        // Keys are Long values kept with long storage under the id "counter-selection". The
        // predicate decides which rows may be selected.
        builder.withSelectionPredicate(new CounterSelectionPredicate());
        selectionTracker = builder.build();
        // The adapter holds the same tracker instance that the observer below reports on.
        counterAdapter.selectionTracker = selectionTracker;
        // Register the selection observer.
        selectionTracker.addObserver(new TrackerObserver(this, 1));

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_light)
        );

        // Swipe-to-refresh and onRefresh both go through a ListFragmentCallbacks built on this
        // fragment.
        swipeRefreshLayout.setOnRefreshListener(new ListFragmentCallbacks(this));


        itemTouchHelper = new ItemTouchHelper(touchListener);
        itemTouchHelper.attachToRecyclerView(recyclerView);


        chipGroup = binding.chipGroupList;
        selectChip = binding.chipSelect;
        sortChip = binding.chipSort;
        chipGroup.setVisibility(View.VISIBLE);
        selectChip.setOnClickListener(new ListToolbarListener(this, 0));
        // This runs after sortChip is assigned, because updateSortChip does nothing while sortChip
        // is null.
        applySortPreferences();
        sortChip.setOnClickListener(new ListToolbarListener(this, 1));
        sortChip.setOnCloseIconClickListener(new ListToolbarListener(this, 2));


        FloatingActionButton fab = binding.fab;
        fab.setOnClickListener(new app.callbacks.EditCounterClickListener(this, 7));
        // The restore must come after the tracker is built and attached to the RecyclerView.
        if (savedInstanceState != null) {
            selectionTracker.onRestoreInstanceState(savedInstanceState);
        }


        // Menu
        requireActivity().addMenuProvider(new FragmentMenuProvider(this, 3), getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        // Live Data
        FragmentActivity activity = requireActivity();
        // The ViewModel is scoped to the activity, so it is shared with the activity's other users
        // and survives recreation of this view.
        countersViewModel = new ViewModelProvider(activity).get(CounterViewModel.class);
        if (filterObserver == null) {
            filterObserver = new CounterObserver(this, 1);
        }
        countersViewModel.counters.observe(getViewLifecycleOwner(), filterObserver);

        // If the arguments are absent, or were cleared in onDestroyView, category stays null and
        // all counters are loaded.
        ListCountersFragmentArgs args = null;
        if (getArguments() != null) {
            args = ListCountersFragmentArgs.fromBundle(getArguments());
        }
        String category = (args != null) ? args.getCategory() : null;
        if (category != null) {
            // searchView may still be null here. fetchCountersAndFilter filters the load either
            // way.
            if (searchView != null) {
                searchView.setQuery(category, false);
            }
            fetchCountersAndFilter(category);
        } else {
            fetchAllCounters(false);
        }
    }

    /**
     * A static variant of the fetch. It passes an optional category string and uses
     * ListRestoreTask mode 0, while fetchAllCounters uses mode 1.
     */
    public static void fetchCounters(ListCountersFragment fragment, String categories) {
        Log.d("Counter", "ListCountersActivity fetchCounters by " + categories);
        fragment.countersViewModel.prefetchCounters(fragment.getContext(), categories, new ListRestoreTask(fragment, 0));
    }

    /**
     * Reloads the list, keeping the search text when a search is open.
     */
    @Override
    public void onRefresh() {
        // countersViewModel is only set in onViewCreated, so a refresh before then does nothing.
        if (countersViewModel != null) {
            new ListFragmentCallbacks(this).onRefresh();
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCounterChanged(String key, Counter counter, boolean removed) {
        // The key "SORT", in any letter case, submits a SortTask to the shared executor instead of
        // reloading the list.
        if ("SORT".equalsIgnoreCase(key)) {
            AppExecutors.getInstance().submitTask(new SortTask(this, 1));
        } else {
            Integer id = null;
            try {
                // A key that is not a number leaves id null. For example, "abc" falls through to
                // the search or full-reload branches below.
                if (key != null) id = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                // id is null
            }
            if (id != null) {
                int position;
                try {
                    // The key already parsed above, so the -1 fallback only guards the call. Any
                    // negative position leads to a full reload.
                    position = counterAdapter.findPosition(Integer.parseInt(key));
                } catch (NumberFormatException e) {
                    position = -1;
                }
                // A removal always reloads the full list, even when the row is still found.
                if (position < 0 || removed) {
                    fetchAllCounters(removed);
                } else if (counter != null) {
                    // The counter is sent as a payload so the adapter can do a partial rebind of
                    // that row.
                    counterAdapter.notifyItemChanged(position, counter);
                    // The dialogs save their own copy of the counter, so the list is reloaded for
                    // its counters, which a re-sort or a later rebind reads, to hold the saved
                    // values.
                    onRefresh();
                } else {
                    // With no counter given, the whole row at that position is rebound.
                    counterAdapter.notifyItemChanged(position);
                }
            } else if (searchView != null && !searchView.isIconified()) {
                // An open (non-iconified) search view keeps its query for the reload.
                fetchCountersAndFilter(searchView.getQuery());
            } else {
                fetchAllCounters(false);
            }
        }
        // This runs after every branch, so the sort chip always shows the currently stored sort
        // preferences.
        applySortPreferences();
    }

    /**
     * Shows "deselect" only when the number of items passing ItemPredicate(0) equals the
     * selection size and is non-zero. For example, 3 counters with 3 selected shows deselect, and
     * with 2 selected shows select. An empty list always shows select.
     */
    public void updateSelectChip() {
        int size = selectionTracker.getSelection().size();
        long count = counterAdapter.getCurrentList().stream().filter(new ItemPredicate(0)).count();
        if (count == 0 || count != size) {
            selectChip.setText(R.string.select);
            InputValidator.setChipIcon(selectChip, R.drawable.ic_check_box_outline_blank);
        } else {
            selectChip.setText(R.string.deselect);
            InputValidator.setChipIcon(selectChip, R.drawable.ic_check_box);
        }
    }

    /**
     * When the selection becomes empty, any open action mode is finished. Otherwise one is started
     * if needed and its title shows the count. For example, 3 selected items give the title "3 "
     * followed by the selected string.
     */
    public void updateActionMode() {
        int size = selectionTracker.getSelection().size();
        if (size == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
        } else {
            if (actionMode == null) {
                // While the fragment is detached, getActivity is null and no action mode starts.
                if (getActivity() != null) {
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                }
            }
            if (actionMode != null) {
                actionMode.setTitle(size + " " + getString(R.string.selected));
                // Invalidating asks the callback to prepare the menu again for the new selection
                // size.
                actionMode.invalidate();
            }
        }
    }

    public void applySortPreferences() {
        if (getContext() != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

            // The defaults are ascending order and the "name" field when nothing is stored.
            boolean sortDirection = sharedPreferences.getBoolean("SORT_DIRECTION_ASC", true);
            String sortParam = sharedPreferences.getString("SORT_FIELD", "name");
            updateSortChip(sortParam, sortDirection);

        }
    }

    public void updateSortChip(String sortParam, boolean sortDirection) {
        // Nothing happens before the chip exists or while the fragment has no context.
        if (sortChip != null && getContext() != null) {
            if (sortDirection) {
                InputValidator.setChipIcon(sortChip, R.drawable.ic_action_up);
            } else {
                InputValidator.setChipIcon(sortChip, R.drawable.ic_action_down);
            }
            // Any sort field not listed below keeps the "name" label. For example, "foo" shows the
            // name label.
            String sortLabel = getString(R.string.name);
            switch (sortParam) {
                case "count":
                    sortLabel = this.getString(R.string.count);
                    break;
                case "creation_date":
                    sortLabel = this.getString(R.string.creation_date);
                    break;
                case "name":
                    sortLabel = this.getString(R.string.name);
                    break;
                // The "position" field is shown as the manual label.
                case "position":
                    sortLabel = this.getString(R.string.manual);
                    break;
            }
            sortChip.setText(sortLabel);
        }
    }

    public void fetchAllCounters(boolean removed) {
        Log.d("Counter", "ListCountersActivity fetchCounters " + removed + " false");
        // The removed flag only appears in the log; the reload is the same for true and false.
        countersViewModel.prefetchCounters(getContext(), null, new ListRestoreTask(this, 1));
    }

    /**
     * The fetch is filtered by the query, so the list is filtered even before the search view
     * exists; the query also travels with the UiUpdateTask callback, which shows it there.
     */
    public void fetchCountersAndFilter(CharSequence query) {
        Log.d("Counter", "ListCountersActivity fetchCountersAndFilter " + query);
        // A null query passes a null filter, like fetchAllCounters, but the callback is a
        // UiUpdateTask that also carries the query.
        countersViewModel.prefetchCounters(getContext(), query == null ? null : query.toString(), new UiUpdateTask(3, this, query));
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The root is not attached to the container; the fragment manager adds the returned view
        // itself.
        binding = FragmentListCountersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
