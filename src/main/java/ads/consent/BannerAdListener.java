package ads.consent;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load callbacks of an AdMob banner: kind 0 for a list row's BannerAdView, 1 for the AdFragment
 * banner. They log the outcome.
 */
public final class BannerAdListener extends AdListener {

    public final Object owner;
    public final int kind;

    public BannerAdListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        Log.d(kind == 0 ? "Counter:ListAdapter" : "Counter:AdFragment", "AdMob banner loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d(kind == 0 ? "Counter:ListAdapter" : "Counter:AdFragment", "AdMob banner failed: " + error.getMessage());
    }
}
