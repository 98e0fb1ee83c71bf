package ads.consent;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zaldevik.counter.ad.AdFragment;

import cynenex.CyneNexTask;

/**
 * Observers of the banner's two flags. Kind 0: the purchases value (TRUE = the ad-free purchase is
 * owned); it is kept as adLoadingDone, and an owned purchase hides the banner and drops its ad
 * views while no purchase loads one. Kind 1: the consent value; TRUE loads the banner once the
 * container is laid out.
 */
public final class FlagObserver implements Observer {

    public final AdFragment fragment;
    public final int kind;

    public FlagObserver(AdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Boolean flag = (Boolean) value;
        switch (kind) {
            case 0:
                Log.d("Counter:AdFragment", "purchased = " + flag);
                fragment.adLoadingDone = flag;
                if (Boolean.TRUE.equals(flag)) {
                    if (fragment.adView != null) {
                        fragment.adView.destroy();
                        fragment.adView = null;
                    }
                    if (fragment.maxAdView != null) {
                        fragment.maxAdView.destroy();
                        fragment.maxAdView = null;
                    }
                    if (fragment.adContainer != null) {
                        fragment.adContainer.removeAllViews();
                        fragment.adContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (fragment.adContainer != null) {
                        fragment.adContainer.setVisibility(View.VISIBLE);
                    }
                    fragment.loadAd();
                }
                break;
            default:
                Log.d("Counter:AdFragment", "consent = " + flag);
                if (Boolean.TRUE.equals(flag)) {
                    if (fragment.adContainer != null) {
                        // After layout the container has its width, which sizes the banner.
                        fragment.adContainer.post(new CyneNexTask(fragment, 8));
                    } else {
                        fragment.loadAd();
                    }
                }
                break;
        }
    }
}
