/*
 * Carries one UI update as a Runnable: type selects the branch in run(), and target and argument
 * are cast to the classes that branch expects. Type 0 sets an error on the import fragment's text
 * field, 1 sizes a banner and starts loading its ad views, and 2 and 4 push new counts into the
 * counter list adapter and play the reset sound. Type 3 ends refreshing and restores the search
 * query, 5 publishes a loaded counter list to the view model, and any other type applies
 * preferences to the pager fragment. run() must be called on the main thread, since
 * MutableLiveData.setValue in type 5 throws on any other thread.
 */
package app.counter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.counter.list.CounterListAdapter;
import app.counter.list.CounterViewHolder;
import app.bridge.ActionBridge;
import app.callbacks.CounterViewModel;

import ads.consent.AdViewListener;
import ads.consent.BannerAdListener;
import ads.consent.BannerAdView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.BaseAdView;
import com.zaldevik.counter.imports.ImportCountersFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.pager.PagerFragment;
import com.zaldevik.counter.preferences.CounterPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UiUpdateTask implements Runnable {
    /**
     * A type paired with a target or argument of other classes fails with ClassCastException in
     * run().
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public UiUpdateTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Values outside 0 to 5 all reach the default branch, which treats them as the
        // pager-preferences update.
        switch (type) {
            case 0:
                ImportCountersFragment importFragment = (ImportCountersFragment) this.target;
                String error = (String) this.argument;
                importFragment.csvInputLayout.setError(error);
                break;
            case 1:
                BannerAdView bannerAdView = (BannerAdView) this.target;
                Activity activity = (Activity) this.argument;
                bannerAdView.setSize(activity);
                BaseAdView adView = bannerAdView.adView;
                // The banner may hold either ad view, both or neither; each one present gets its
                // listener before loadAd is called.
                if (adView != null) {
                    adView.setAdListener(new BannerAdListener(bannerAdView, 0));
                    adView.loadAd(bannerAdView.getAdRequest());
                }
                MaxAdView maxAdView = bannerAdView.maxAdView;
                if (maxAdView != null) {
                    maxAdView.setListener(new AdViewListener(bannerAdView, 0));
                    maxAdView.loadAd();
                }
                break;
            case 2:
                CounterCallable wrapper = (CounterCallable) this.target;
                Map counts = (Map) this.argument;
                // The callable's own target is the view holder; the counts go to the holder's
                // adapter.
                CounterViewHolder viewHolder = (CounterViewHolder) wrapper.target;
                CounterListAdapter adapter = viewHolder.adapter;
                adapter.updateCounts(counts);
                viewHolder.playSound(SoundType.SOUND_RESET);
                break;
            case 3:
                ListCountersFragment listFragment = (ListCountersFragment) this.target;
                CharSequence query = (CharSequence) this.argument;
                SwipeRefreshLayout swipeRefreshLayout = listFragment.swipeRefreshLayout;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The item is expanded before setQuery, whose false argument sets the text without
                // submitting it.
                if (listFragment.searchView != null) {
                    Log.d("Counter", "ListCountersActivity searchView.setQuery " + query);
                    listFragment.searchItem.expandActionView();
                    listFragment.searchView.setQuery(query, false);
                }
                // Runs whether or not the search view exists.
                listFragment.updateActionMode();
                break;
            case 4:
                ActionBridge bridge = (ActionBridge) this.target;
                Map map = (Map) this.argument;
                // Here the list fragment is the bridge's secondary object, and the sound plays
                // through the bridge.
                ListCountersFragment listCountersFragment = (ListCountersFragment) bridge.secondary;
                CounterListAdapter counterAdapter = listCountersFragment.counterAdapter;
                counterAdapter.updateCounts(map);
                bridge.playSound(SoundType.SOUND_RESET);
                break;
            case 5:
                CountersLoadCallback callback = (CountersLoadCallback) this.target;
                List value = (List) this.argument;
                CounterViewModel viewModel = (CounterViewModel) callback.viewModel;
                Runnable runnable = (Runnable) callback.afterLoad;
                viewModel.pendingLive.setValue(Boolean.TRUE);
                MutableLiveData counters = viewModel.counters;
                // The list is copied into a new ArrayList, so later changes to the loaded list do
                // not alter the LiveData value; null publishes an empty list, so observers never
                // receive null.
                if (value != null) {
                    Log.d("Counter:ViewModel", "List setted " + value.size());
                    counters.setValue(new ArrayList(value));
                } else {
                    counters.setValue(new ArrayList<>());
                }
                Log.d("Counter:ViewModel", "Fetched " + (value != null ? value.size() : 0));
                // afterLoad runs after counters holds the new list, on the same thread.
                if (runnable != null) {
                    Log.d("Counter:ViewModel", "Runnable ");
                    runnable.run();
                }
                break;
            default:
                PagerFragment pagerFragment = (PagerFragment) this.target;
                CounterPreferences preferences = (CounterPreferences) this.argument;
                if (pagerFragment.rootLayout != null) {
                    int bgColor = preferences.getBgColor();
                    // Zero leaves the current background unchanged.
                    if (bgColor != 0) {
                        Log.d("Counter:MainFragment", "Preferences bgColor " + bgColor);
                        // A rejected colour is logged so the visibility update below still runs.
                        try {
                            pagerFragment.rootLayout.setBackgroundColor(bgColor);
                        } catch (IllegalArgumentException e) {
                            Log.e("Counter:MainFragment", "setBackgroundColor error ", e);
                        }
                    }
                }
                boolean isCbChronometer = preferences.isCbChronometer();
                View view = pagerFragment.adFragment;
                if (view != null) {
                    // The ad view shows when the chronometer preference is on and is GONE, taking
                    // no space, otherwise.
                    if (isCbChronometer) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
        }
    }
}
