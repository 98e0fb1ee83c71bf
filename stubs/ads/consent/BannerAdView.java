// Stand-in for the app's banner row view (ads.consent.BannerAdView), which wraps the AdMob and
// AppLovin banners; those SDKs aren't served, so it holds no ad and shows nothing.
package ads.consent;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.BaseAdView;

/**
 * An ad row of the counter list. Its view id is the row's stable id, so each banner takes its own
 * negative id, which no counter id (always above 0) and no missing row (-1) can equal.
 */
public class BannerAdView extends FrameLayout {
    private static int nextId = -2;

    /** The AdMob banner, null when AdMob is not used. */
    public BaseAdView adView;

    /** The AppLovin banner, null when AppLovin is not used. */
    public MaxAdView maxAdView;

    public BannerAdView(Context context) {
        super(context);
        setId(takeId());
    }

    private static synchronized int takeId() {
        return nextId--;
    }

    /** Sizes the banner for the activity's width; with no ad view there is nothing to size. */
    public void setSize(android.app.Activity activity) {
    }

    /** The request of an AdMob banner, non-personalized ("npa") without consent for it. */
    public com.google.android.gms.ads.AdRequest getAdRequest() {
        android.os.Bundle extras = new android.os.Bundle();
        if (!ConsentManager.hasConsentForAdMob(getContext())) {
            extras.putString("npa", "1");
        }
        return new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).build();
    }
}
