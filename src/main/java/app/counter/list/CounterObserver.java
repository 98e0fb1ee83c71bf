/*
 * Observes two LiveData sources for the list fragment, chosen by mode. Mode 0 stores a Boolean
 * into fragment.sortAscending. Any other mode turns a list of counters into adapter rows and
 * submits them.
 */
package app.counter.list;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import ads.consent.BannerAdView;
import ads.consent.ConsentManager;

import java.util.ArrayList;
import java.util.List;

public final class CounterObserver implements Observer {
    public final int mode;
    public final ListCountersFragment fragment;

    public CounterObserver(ListCountersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
        case 0:
            fragment.sortAscending = (Boolean) value;
            Log.d("Counter", "purchasedObserverList skip = " + fragment.sortAscending);
            break;
        default:
            final List<Counter> counters = (List<Counter>) value;
            Log.d("Counter", "ListCountersActivity CounterListObserver " + counters.size());
            int pos = 0;
            // Ads appear only when sortAscending is not TRUE and the consent LiveData holds TRUE;
            // a null consent counts as no.
            final boolean showAds = !Boolean.TRUE.equals(fragment.sortAscending) && (null != ConsentManager.getInstance().getConsentLiveData().getValue() && Boolean.TRUE.equals(ConsentManager.getInstance().getConsentLiveData().getValue()));
            final ArrayList<ListItem> list = new ArrayList<>();
            for (final Counter counter : counters) {
                list.add(new CounterListItem(counter));
                // pos counts counters, so an ad row follows every 8th: 20 counters give ads after
                // the 8th and 16th, 22 rows.
                if(showAds && ((++pos % 8 ) == 0)){
                    // Each submission creates new ad views.
                    final BannerAdView ad = new BannerAdView(fragment.getContext());
                    list.add(new CounterListItem(ad));
                }
            }
            fragment.counterAdapter.submitList(list);
            break;
        }
    }
}
