/*
 * Shows counters one per page in a ViewPager2 with dot tabs, and keeps the last selected counter
 * id and the pager's dragged top margin in the default SharedPreferences; it also drives the
 * rating prompt. onCreateView binds the views and wires up the adapter, the page callback, the tab
 * mediator and the observers on the activity-scoped CounterViewModel. onViewCreated shows the
 * progress bar, picks a counter id and calls fetchCounters. fetchCounters queues a Runnable in
 * pendingActions and asks the view model to prefetch. loadCounter selects the page for an id,
 * falling back to the first page, or to the create screen when the list is empty.
 */
package com.zaldevik.counter.pager;

import com.google.android.material.tabs.TabLayoutMediator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.AnalyticsHelper;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.SoundManager;

import background.BackgroundTask;

import app.callbacks.CounterPageAdapter;
import app.callbacks.CounterDialogListener;
import app.callbacks.CounterPageViewHolder;
import app.callbacks.CounterViewModel;
import app.callbacks.PlaybackControls;
import app.callbacks.PurchaseAndInterstitialObserver;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zaldevik.counter.R;
import com.zaldevik.counter.application.CounterApplication;
import com.zaldevik.counter.backup.FragmentMenuProvider;
import com.zaldevik.counter.databinding.FragmentPagerBinding;
import com.zaldevik.counter.dialog.AppRaterDialogFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.preferences.CounterPreferences;

import app.pager.PagerFragmentArgs;
import app.pager.PagerFragmentTask;
import app.pager.PageSelectedCallback;
import app.pager.PagerObserver;
import app.pager.PagerRefreshTask;
import app.pager.PlainPageTransformer;
import app.pager.ShowCounterRunnable;

import rater.ReviewCompleteListener;

import tasks.TabDotsTask;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class PagerFragment extends Fragment implements View.OnTouchListener, CounterDialogListener, PlaybackControls {
    public static final int ZERO = 0;

    private static final String TAG = "Counter:MainFragment";
    /**
     * Key for the last selected counter id in the default SharedPreferences; saveCounterId writes
     * it, and onViewCreated and loadLastCounter read it.
     */
    private static final String COUNTER_ID_PREFERENCES_KEY = "userCounterCurrentId";
    /**
     * Key for the pager's top margin in pixels, written in onTouch when a drag ends.
     */
    private static final String LAST_TOP_POSITION = "lastTop";
    /**
     * Smallest gap in pixels that onTouch keeps between the pager and the top and bottom of
     * mainLayout.
     */
    private static final int internalSpace = 8;

    public ConstraintLayout rootLayout;
    public ConstraintLayout mainLayout;
    public ProgressBar progressBar;
    public ViewPager2 viewPager;
    public FragmentContainerView adFragment;

    public FragmentPagerBinding binding;
    /**
     * Distance from the finger to the pager's top, taken on ACTION_DOWN so that the pager follows
     * the finger without jumping.
     */
    public int touchOffsetY;
    /**
     * Pager height taken on ACTION_DOWN and used to work out the bottom gap while dragging.
     */
    public int pagerHeight;
    public CounterPageAdapter pagerAdapter;
    public PageSelectedCallback pageChangeCallback;
    public TabLayout tabDots;
    public TabLayoutMediator tabLayoutMediator;
    public CounterViewModel viewModel;
    public AnalyticsHelper analytics;

    /**
     * Holds the callbacks queued by fetchCounters; onDestroyView clears it together with the view
     * references.
     */
    public final LinkedBlockingQueue pendingActions = new LinkedBlockingQueue();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_pager, container, false);
        // id always holds the view currently being looked up, so the exception at the end names
        // the first view that is missing.
        int id = R.id.adFragment;
        FragmentContainerView adFragment = (FragmentContainerView) helpers.ViewHelpers.findChildViewById(R.id.adFragment, root);
        if (adFragment != null) {
            // The inflated root is itself the ConstraintLayout and is passed to the binding twice,
            // as root view and as rootLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) root;
            id = R.id.fragmentChronometer;
            FragmentContainerView fragmentChronometer = (FragmentContainerView) helpers.ViewHelpers.findChildViewById(R.id.fragmentChronometer, root);
            if (fragmentChronometer != null) {
                id = R.id.llMain;
                ConstraintLayout llMain = (ConstraintLayout) helpers.ViewHelpers.findChildViewById(R.id.llMain, root);
                if (llMain != null) {
                    id = R.id.pager;
                    ViewPager2 pager = (ViewPager2) helpers.ViewHelpers.findChildViewById(R.id.pager, root);
                    if (pager != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) helpers.ViewHelpers.findChildViewById(R.id.progress_bar, root);
                        if (progressBar != null) {
                            id = R.id.tabDots;
                            TabLayout tab = (TabLayout) helpers.ViewHelpers.findChildViewById(R.id.tabDots, root);
                            if (tab != null) {
                                this.binding = new FragmentPagerBinding(constraintLayout,
                                        adFragment,
                                        constraintLayout, fragmentChronometer, llMain, pager, progressBar, tab);
                                this.viewPager = (ViewPager2) binding.pager;
                                this.pagerAdapter = new CounterPageAdapter(this);
                                // PREVENT makes the RecyclerView hold back any saved scroll state
                                // instead of applying it to this adapter; loadCounter chooses the
                                // page explicitly.
                                this.pagerAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
                                // The pager stays hidden until loadCounter has selected a page,
                                // and the progress bar shows in the meantime.
                                this.viewPager.setVisibility(View.INVISIBLE);
                                this.viewPager.setAdapter(this.pagerAdapter);
                                this.viewPager.setPageTransformer(new PlainPageTransformer(29, null));
                                this.pageChangeCallback = new PageSelectedCallback(this, 2);
                                this.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
                                this.tabDots = (TabLayout) binding.tabDots;
                                // attach must come after setAdapter, because TabLayoutMediator
                                // throws when the ViewPager2 has no adapter yet; once attached it
                                // creates one tab per page.
                                this.tabLayoutMediator = new TabLayoutMediator(tabDots,
                                        this.viewPager,
                                        new tabs.TabDotsStrategy(this, 16));
                                this.tabLayoutMediator.attach();
                                // Create ViewModel
                                this.viewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
                                // Create the observer which updates the UI.
                                viewModel.pendingLive.setValue(Boolean.FALSE);
                                // The observers use the view lifecycle owner, so they stop when
                                // the view is destroyed even if the fragment lives on.
                                viewModel.statusLive.observe(getViewLifecycleOwner(), new PagerObserver(this, 0));
                                // The stored preferences are applied on the first show as well, not only
                                // after a change in the settings screen.
                                if (viewModel.statusLive.getValue() == null) {
                                    viewModel.statusLive.setValue(getCounterPreferences());
                                }
                                Log.d(TAG, "ViewModel set loaded to false ");
                                viewModel.pendingLive.setValue(Boolean.FALSE);
                                viewModel.counters.observe(getViewLifecycleOwner(), new PagerObserver(this, 1));
                                return (ConstraintLayout) this.binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the message carries the
        // resource name of that id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated ");
        rootLayout = (ConstraintLayout) binding.rootLayout;
        mainLayout = (ConstraintLayout) binding.llMain;
        SoundManager soundManager = CounterApp.getInstance().getSoundManager();
        Context context = getContext();
        // Runs BackgroundTask with the app's SoundManager on a new thread, off the main thread.
        new Thread(new BackgroundTask(3, soundManager, context)).start();
        adFragment = (FragmentContainerView) this.binding.fragmentChronometer;
        progressBar = (ProgressBar) this.binding.progressBar;
        viewPager.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        NavController navController = NavHostFragment.findNavController(this);

        // Observes the interstitial entry of the current back stack entry's SavedStateHandle for
        // as long as this view exists; when there is no current entry, nothing is observed.
        NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
        if (backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            LiveData interstitialLiveData = savedStateHandle.getLiveData("interstitial");
            interstitialLiveData.observe(this.getViewLifecycleOwner(), new PurchaseAndInterstitialObserver(this, 1));
        }

        FragmentActivity activity = requireActivity();
        // The menu items show only while the view is at least RESUMED, and they are removed when
        // the view lifecycle ends.
        activity.addMenuProvider(new FragmentMenuProvider(this, 4), this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        final FragmentActivity hostActivity = getActivity();
        // The rating prompt keeps its bookkeeping in its own apprater file and is skipped entirely
        // once dontshowagain is true.
        final SharedPreferences prefs = hostActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("dontshowagain", false)) {
            final SharedPreferences.Editor editor = prefs.edit();
            // This runs on each onViewCreated, so coming back to this screen also counts as a
            // launch.
            final long launchCount = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launchCount);
            long firstLaunchDate = prefs.getLong("date_firstlaunch", 0);
            // 0 means the date was never recorded, so the first run stores the current time.
            if (firstLaunchDate == 0) {
                firstLaunchDate = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", firstLaunchDate);
            }
            // The prompt needs at least 7 counts and 5 days since the first date; 5 * 24 * 60 * 60
            // * 1000 is 432,000,000 ms, which still fits in an int.
            if (launchCount >= 7) {
                if (System.currentTimeMillis() >= firstLaunchDate + (5 * 24 * 60 * 60 * 1000)) {
                    long lastReviewDate = prefs.getLong("date_lastreview", 0);
                    long currentDate = System.currentTimeMillis();
                    // Waits 60 days after the last prompt; 60L forces long arithmetic because
                    // 5,184,000,000 ms overflows an int. A missing date reads as 0, so the first
                    // prompt passes this check.
                    if (currentDate >= lastReviewDate + (60L * 24 * 60 * 60 * 1000)) {
                        // Rate the App action
                        if (rater.PlayStoreCheck.isPlayStoreInstalled(hostActivity)) {
                            Context applicationContext = hostActivity.getApplicationContext();
                            // Falls back to the activity when no application context is available.
                            Context reviewContext = applicationContext == null ? hostActivity : applicationContext;
                            ReviewManager manager = ReviewManagerFactory.create(reviewContext);
                            // Request the in-app review flow. A failed request still calls
                            // ReviewCompleteListener.
                            Task request = manager.requestReviewFlow();
                            request.addOnCompleteListener(new ReviewCompleteListener(manager, hostActivity));

                        } else {
                            AppRaterDialogFragment dialog = new AppRaterDialogFragment();
                            dialog.editor = editor;
                            Bundle args = new Bundle();
                            dialog.setArguments(args);
                            dialog.show(hostActivity.getSupportFragmentManager(), "rateDialog");
                        }
                        // Kept only when a prompt was made, so the next one comes 60 days later.
                        editor.putLong("date_lastreview", currentDate);
                    }
                    editor.apply();
                }
            }
            // Reached whenever prompting is enabled, so the launch count and first date are saved
            // even when no prompt is due.
            editor.apply();
        }

        analytics = AnalyticsHelper.initAnalytics(getActivity());
        // -1 means that no counter was requested.
        long counterId = -1;
        //Get arguments
        PagerFragmentArgs arguments = null;
        // An id from the navigation arguments wins over the saved one; onDestroyView empties this
        // bundle when the view goes away.
        if (this.getArguments() != null) {
            arguments = PagerFragmentArgs.fromBundle(this.getArguments());
        }
        if (arguments != null) {
            counterId = arguments.getCounterId();
        } else {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                counterId = preferences.getLong(COUNTER_ID_PREFERENCES_KEY, -1);
            }
        }
        Log.d(TAG, "onViewCreated counterId = " + counterId);
        // Queues a ShowCounterRunnable with the chosen id and asks the view model for counters.
        fetchCounters(new ShowCounterRunnable(this, counterId, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the same main-thread task runs as when loadCounter first makes the
            // pager visible.
            AppExecutors.getInstance().runOnMain(new PagerFragmentTask(this, 0));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((CounterApplication) getActivity().getApplication()).adsManager.ads.resume();
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        // Before pausing, a change on the visible page is recorded, but only for a counter with a
        // positive id whose content differs from lastCounter.
        if (this.getCurrentViewHolder() != null) {
            CounterPageViewHolder counterViewHolder = this.getCurrentViewHolder();
            Counter counter = counterViewHolder.counter;
            if (counter != null && counter.getId() > 0) {
                counter = counterViewHolder.counter;
                if (counter != null && !counter.equalsContent(counterViewHolder.lastCounter)) {
                    counterViewHolder.recordChange();
                }

            }
        }
        super.onPause();
    }


    @Override
    public final void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        // Drops the view references so that nothing keeps the destroyed view hierarchy alive; the
        // page callback is unregistered before viewPager is cleared because unregistering needs
        // the pager.
        binding = null;
        pagerAdapter = null;
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        viewPager = null;
        // Detaching stops the mediator from tracking the pager's adapter.
        tabLayoutMediator.detach();
        pendingActions.clear();
        // Remove the observers bound to the view lifecycle
        LiveData countersLiveData = viewModel.counters;
        countersLiveData.removeObservers(this.getViewLifecycleOwner());
        Bundle bundle = this.getArguments();
        if (this.getArguments() != null) {
            // Empties the arguments bundle, so a recreated view finds none of its earlier entries.
            bundle.clear();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewGroup.MarginLayoutParams params = null;
        // Raw Y is in screen coordinates, so it does not shift as the pager moves under the
        // finger.
        int currentY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                v.performClick();
                touchOffsetY = currentY - viewPager.getTop();
                pagerHeight = viewPager.getHeight();
                // Swipe paging is turned off while the pager is dragged, so the same gesture
                // cannot also turn pages; ACTION_UP turns it back on.
                viewPager.setUserInputEnabled(false);
                break;
            case MotionEvent.ACTION_MOVE:
                params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                // Example: with mainLayout 1000 px high, a 600 px pager, touchOffsetY 50 and the
                // finger at 250, newMarginTop is 200 and newMarginBottom is 1000 - 600 - 200 =
                // 200.
                int newMarginTop = currentY - touchOffsetY;
                int newMarginBottom = mainLayout.getHeight() - pagerHeight - newMarginTop;
                // The top check passes only when moving up, meaning the new margin is smaller than
                // the current one, and the margin is still above the 8 px gap; the bottom check
                // passes while the bottom gap stays above 8 px.
                boolean limitTopOk = params.topMargin > newMarginTop && newMarginTop > internalSpace;
                boolean limitBottomOk = newMarginBottom > internalSpace;
                // In the example both checks pass, so topMargin becomes max(200, 8) = 200.
                if (limitTopOk || limitBottomOk) {
                    params.topMargin = Math.max(newMarginTop, internalSpace);
                    viewPager.setLayoutParams(params);
                } else if (mainLayout.getHeight() > 0 && newMarginBottom < internalSpace) {
                    params.topMargin = Math.max(mainLayout.getHeight() - pagerHeight - internalSpace, internalSpace);
                    viewPager.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                //update top position for next app restart
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putInt(LAST_TOP_POSITION, params.topMargin);
                editor.apply();
                Log.d(TAG, "Saved LAST_TOP_POSITION = " + params.topMargin);
                viewPager.setUserInputEnabled(true);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets the view receive the following
        // MOVE and UP events.
        return true;
    }

    @Override
    public final void onDismiss() {
        // Dismissal is handled by a PagerFragmentTask posted to the main thread.
        AppExecutors.getInstance().runOnMain(new PagerFragmentTask(this, 1));
    }

    public final void fetchCounters(@NonNull Runnable callback) {
        // Each call adds one callback, so overlapping calls queue several; onDestroyView drops any
        // that are still queued.
        pendingActions.add(callback);
        Log.d(TAG, "fetchCounters queue " + pendingActions.size());
        viewModel.prefetchCounters(requireContext(), null, null);
    }

    public final void saveCounterId(final long counterId, final Counter counter) {
        // Negative ids, such as the -1 used for no counter, are never saved.
        if (counterId > -1) {
            SharedPreferences settings = getPreferences();
            long currentId = settings != null ? settings.getLong(COUNTER_ID_PREFERENCES_KEY, 0) : 0;
            // Writes only when the id differs from the stored one, which is read with default 0;
            // so saving 0 when nothing is stored writes nothing.
            if (counterId != currentId) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putLong(COUNTER_ID_PREFERENCES_KEY, counterId);
                // Commit the edits!
                editor.apply();
                if (counter != null) {
                    Log.d(TAG, "Saved COUNTER_ID_PREFERENCES_KEY " + counterId + " " + counter.getName());
                }
            }
        }
    }

    public final CounterPageViewHolder getCurrentViewHolder() {
        // Returns null before the view exists and after onDestroyView.
        if (viewPager == null) {
            return null;
        }
        int pagerPosition = viewPager.getCurrentItem();

        // The first child of ViewPager2 is its internal RecyclerView; the holder for the current
        // item is null when that page is not laid out.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        CounterPageViewHolder viewHolder = recyclerView != null ? (CounterPageViewHolder) recyclerView.findViewHolderForAdapterPosition(pagerPosition) : null;
        Log.d(TAG, "getCurrentViewHolder Current CounterPageViewHolder " + viewHolder);
        return viewHolder;
    }

    public final void loadCounter(long counterId) {
        // Example: with pages of ids [4, 9, 12], counterId 9 gives position 1; counterId 7 is not
        // found and falls back to position 0.
        final List<Counter> counters = pagerAdapter.getCurrentList();
        boolean found = false;
        int position = ZERO;
        int wantedPosition = -1;
        boolean loadedLastCounter = false;
        if (counters != null) {
            for (Counter counter : counters) {
                if (counter.getId() == counterId) {
                    wantedPosition = position;
                    found = true;
                    break;
                }
                position++;
            }
        }
        if (!found) {
            wantedPosition = -1;
            loadedLastCounter = true;
        }

        // On a miss the first page is used; an empty list instead opens the create screen and
        // leaves no page to select.
        if (wantedPosition == -1) {
            Log.i(TAG, "loadCounter id = " + counterId + " not found at position = " + wantedPosition + ". Load another");
            wantedPosition = counters.isEmpty() ? -1 : 0;
            if (wantedPosition == -1) {
                NavHostFragment.findNavController(this).navigate(R.id.nav_create, null, null, null);
            }
            loadedLastCounter = true;
        }

        // Only a real position updates the UI; after navigating to the create screen, nothing here
        // runs.
        if (wantedPosition >= ZERO) {
            Log.d(TAG, "loadCounter id = " + counterId + " position = " + wantedPosition);
            // Jumps without smooth scrolling, then rebinds that page so it shows current data.
            viewPager.setCurrentItem(wantedPosition,  false);
            pagerAdapter.notifyItemChanged(wantedPosition);
            progressBar.setVisibility(View.GONE);
            // Only on the first show does the pager become visible and post PagerFragmentTask 0.
            if (viewPager.getVisibility() != View.VISIBLE) {
                viewPager.setVisibility(View.VISIBLE);
                AppExecutors.getInstance().runOnMain(new PagerFragmentTask(this, 0));
            }

            // The dots are hidden for a single page; otherwise TabDotsTask is posted with the
            // selected position.
            if (pagerAdapter.getItemCount() < 2) {
                tabDots.setVisibility(View.GONE);
            } else {
                tabDots.setVisibility(View.VISIBLE);
                AppExecutors.getInstance().runOnMain(new TabDotsTask(wantedPosition, 2, this));
            }

            // A fallback page gets one more main-thread task.
            if (loadedLastCounter) {
                AppExecutors.getInstance().runOnMain(new PagerFragmentTask(this, 3));
            }
        }
    }

    public final void loadLastCounter() {
        Log.d(TAG, "loadLastCounter");
        SharedPreferences settings = getPreferences();
        // Missing preferences and a missing saved id both give 0; loadCounter then falls back to
        // the first page if no counter has that id.
        long counterId = settings != null ? settings.getLong(COUNTER_ID_PREFERENCES_KEY, 0) : 0;
        Log.d(TAG, "last counter saved id = " + counterId);
        loadCounter(counterId);
    }

    public final CounterPreferences getCounterPreferences() {
        CounterPreferences counterPreferences = CounterApp.getInstance().preferences;
        // Uses the preferences cached on CounterApp when present, and otherwise loads them with
        // the application context.
        return counterPreferences != null ? counterPreferences : CounterApp.getInstance().getPreferences(getContext().getApplicationContext());
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    public final SharedPreferences getPreferences() {
        Context context = getActivity();
        // Get saved selected Counter id
        return context != null ? PreferenceManager.getDefaultSharedPreferences(context) : null;
    }

    @Override
    public final void onCounterChanged(String token, Counter counter, boolean loadLastCounter) {
        // When loadLastCounter is set, the page callback is unregistered. A non-empty token hides
        // the pager and saves the id it holds, while an empty token only shows the imported
        // message.
        if (loadLastCounter) {
            viewModel.pendingLive.setValue(Boolean.FALSE);
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            if (token != null && !token.isEmpty()) {
                viewPager.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // token must be a decimal int; Integer.parseInt throws NumberFormatException for
                // anything else, and the value is widened to long.
                long counterId = Integer.parseInt(token);
                saveCounterId(counterId, counter);
            } else {
                Snackbar.make(mainLayout, getString(R.string.importedCounters), Snackbar.LENGTH_LONG)
                        .show();
            }
            // Both branches queue a PagerRefreshTask with the token; its last argument is 0 here
            // and 1 below.
            fetchCounters(new PagerRefreshTask(this, token, 0));
        } else {
            fetchCounters(new PagerRefreshTask(this, token, 1));
        }
    }

    @Override
    public final void toggleCounting() {
    }

    @Override
    public final void resetCounting() {
        // Decrements the counter on the visible page; nothing happens when no page is bound.
        CounterPageViewHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            viewHolder.decrement();
        }
    }

    @Override
    public final void startCounting() {
        // Increments the counter on the visible page; nothing happens when no page is bound.
        CounterPageViewHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            viewHolder.increment();
        }
    }

    @Override
    public final void onRefresh() {
        Log.d(TAG, "refreshViewPager invoked ");
        CounterPageViewHolder viewHolder = getCurrentViewHolder();
        // Only re-lays out the visible page's buttons; no data is reloaded.
        if (viewHolder != null && viewHolder.buttonsLayout != null) {
            viewHolder.buttonsLayout.requestLayout();
        }
    }
}
