/*
 * Wraps a banner ad (view type 1, kind 0) or a counter (view type 0, kind 1) as a row; getItemId
 * takes the ad view's id or the counter's id, by kind.
 */
package app.counter.list;

import ads.consent.BannerAdView;
import com.zaldevik.counter.model.Counter;

public final class CounterListItem extends ListItem {
    public final int kind;

    public CounterListItem(BannerAdView item){
        super(1, item);
        kind = 0;
    }

    public CounterListItem(Counter item){
        super(0, item);
        kind = 1;
    }

    @Override
    public long getItemId() {
        switch (this.kind){
        case 0:
            return ((BannerAdView) this.item).getId();
        default:
            return ((Counter) this.item).getId();
        }
    }
}
