package ads.consent;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Load callbacks of a MAX banner: kind 0 for a list row's BannerAdView, 1 for the AdFragment
 * banner. They log the outcome.
 */
public final class AdViewListener implements MaxAdViewAdListener {

    public final Object owner;
    public final int kind;

    public AdViewListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(kind == 0 ? "Counter:ListAdapter" : "Counter:AdFragment", "MAX banner loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(kind == 0 ? "Counter:ListAdapter" : "Counter:AdFragment", "MAX banner failed: " + error.getMessage());
    }
}
