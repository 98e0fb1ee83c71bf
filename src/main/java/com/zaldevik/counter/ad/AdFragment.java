/*
 * Shows a banner ad at the bottom of the fragment, created either through AppLovin MAX or through
 * Google AdMob depending on the ad network string from AppConfig. onViewCreated finds the
 * container, reads the provider and registers observers on the purchase and consent LiveData, and
 * onResume calls loadAd when consent is TRUE and no MAX view exists. loadAd builds one ad view per
 * fragment view, and only when consent is TRUE, the container is visible, the device isn't a Test
 * Lab device and adLoadingDone isn't TRUE. The pause, resume and destroy callbacks forward to
 * whichever ad view is set, and onDestroyView clears both so a recreated view builds a new one.
 */
package com.zaldevik.counter.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import ads.consent.AdViewListener;
import ads.consent.BannerAdListener;
import ads.consent.ConsentManager;
import ads.consent.FlagObserver;
import ads.consent.FragmentLayoutListener;

import com.applovin.mediation.ads.MaxAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zaldevik.counter.R;
import com.zaldevik.counter.application.CounterApplication;

import app.ui.AnalyticsHelper;

import config.AppConfig;

public class AdFragment extends Fragment {

    /**
     * Passed as the second constructor argument of the observer and listener helpers below.
     */
    public static final int ZERO = 0;

    public FrameLayout adContainer;
    /**
     * The value "max" selects the MAX branch of loadAd; any other value, including null, selects
     * AdMob.
     */
    public String adProvider;
    public AdView adView;

    /**
     * Created once and reused when the view is recreated, so a later onViewCreated registers the
     * same instance again.
     */
    public FlagObserver adsObserver;
    /**
     * Only read in loadAd: TRUE stops it from creating anything, while null or FALSE allows it.
     */
    public Boolean adLoadingDone;
    public MaxAdView maxAdView;

    public FlagObserver purchaseObserver;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        Log.d("Counter:AdFragment", "Ad onDestroy ");
        // onDestroyView normally runs first and clears both fields, so these calls act only on a
        // view still set at this point.
        if (adView != null) {
            adView.destroy();
        }
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d("Counter:AdFragment", "Ad onDestroyView ");
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (maxAdView != null) {
            // The MAX view stops refreshing and is destroyed, and the field is cleared so the next
            // loadAd builds a new one.
            maxAdView.stopAutoRefresh();
            maxAdView.destroy();
            maxAdView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Log.d("Counter:AdFragment", "Ad onPause ");
        if (adView != null) {
            adView.pause();
        }
        if (maxAdView != null) {
            // The MAX view has no pause call here; stopping auto refresh is its paused state,
            // undone by startAutoRefresh in onResume.
            maxAdView.stopAutoRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Counter:AdFragment", "Ad onResume ");
        if (adView != null) {
            adView.resume();
        }
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        } else if (ConsentManager.getInstance().getConsentLiveData().getValue() != null) {
            if (Boolean.TRUE.equals(ConsentManager.getInstance().getConsentLiveData().getValue())) {
                loadAd();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adContainer = view.findViewById(R.id.ad_view_container);

        adProvider = AppConfig.getInstance().getAdNetwork();

        if (getActivity() != null) {
            // Observing with the view lifecycle owner ends the observation when the view is
            // destroyed, so a new view registers again without duplicates.
            try {
                ((CounterApplication) getActivity().getApplication()).container.repository.getPurchases().
                        observe(getViewLifecycleOwner(), purchaseObserver == null ?
                                purchaseObserver = new FlagObserver(this, ZERO) : purchaseObserver);
            } catch (Exception e) {
                // Any failure, such as the application not being a CounterApplication, is logged
                // and reported instead of crashing the screen.
                Log.e("Counter:AdFragment", "Internal error checking purchases ", e);
                AnalyticsHelper.initAnalytics(getActivity());
                AnalyticsHelper.reportCrash(e);
            }
        }
        if (getActivity() != null) {
            try {
                ConsentManager.getInstance().getConsentLiveData().
                        observe(getViewLifecycleOwner(), adsObserver == null ?
                                adsObserver = new FlagObserver(this, 1) : adsObserver);
            } catch (Exception e) {
                Log.e("Counter:AdFragment", "Internal error checking purchases ", e);
                AnalyticsHelper.initAnalytics(getActivity());
                AnalyticsHelper.reportCrash(e);
            }
        }
        Log.i("Counter:AdFragment", "AdFragment view created");
    }

    public boolean isTestLab() {
        boolean result = false;
        try{
            if(getActivity() != null && getActivity().getContentResolver() != null) {
                // Only the exact string "true" counts; a null setting or any throwable leaves the
                // result false.
                String testLabSetting =
                        Settings.System.getString(getActivity().getContentResolver(), "firebase.test.lab");
                result = "true".equals(testLabSetting);
            }
        } catch(Throwable e) {
        }
        return result;
    }

    public void loadAd() {
        if (!Boolean.TRUE.equals(adLoadingDone)) {
            if (ConsentManager.getInstance().getConsentLiveData().getValue() != null &&
                    Boolean.TRUE.equals(ConsentManager.getInstance().getConsentLiveData().getValue())) {
                if ("max".equals(adProvider)) {
                    Log.d("Counter:AdFragment", "check to load MAX ads " + (maxAdView == null));
                    // The null check limits creation to one view; later calls fall through while
                    // the view exists.
                    if (!isTestLab() && maxAdView == null) {
                        // A container that is hidden or gone gets no ad view.
                        if (getContext() != null && adContainer.getVisibility() == View.VISIBLE) {
                            if (getContext() == null) {
                                return;
                            }
                            Log.d("Counter:AdFragment", "Creating MAX AdView ...  ");
                            maxAdView = new MaxAdView("YOUR_MAX_AD_UNIT_ID", getContext());

                            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM);
                            maxAdView.setLayoutParams(params);
                            maxAdView.setBackgroundColor(Color.WHITE);
                            // Clearing the container keeps a single ad view in it.
                            adContainer.removeAllViews();
                            adContainer.addView(maxAdView);
                            // A new layout listener is added on each creation, and the earlier one
                            // stays registered on the container.
                            adContainer.addOnLayoutChangeListener(new FragmentLayoutListener(this, ZERO));
                            maxAdView.refreshDrawableState();
                            maxAdView.loadAd();
                            maxAdView.setListener(new AdViewListener(this, 1));
                        }
                    }
                } else {
                    Log.d("Counter:AdFragment", "check to load ads " + (adView == null));
                    if (!isTestLab() && adView == null) {
                        if (getContext() != null && adContainer.getVisibility() == View.VISIBLE) {
                            if (getContext() == null) {
                                return;
                            }
                            Log.d("Counter:AdFragment", "Creating AdView ...  ");

                            adView = new AdView(getContext());
                            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            adContainer.addOnLayoutChangeListener(new FragmentLayoutListener(this, 1));
                            // The size is computed after the view is in the container, because
                            // getAdSize reads the container width.
                            AdSize adSize = getAdSize();
                            adView.setAdSize(adSize);
                            adView.refreshDrawableState();

                            ConsentManager.getInstance();
                            Context context = getContext();
                            Bundle extras = new Bundle();
                            // Request non-personalized ads when consent is missing
                            if (!ConsentManager.hasConsentForAdMob(context)) {
                                extras.putString("npa", "1");
                            }
                            // The extras bundle is attached to every request; it is empty when
                            // AdMob consent exists.
                            adView.loadAd(new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                            adView.setAdListener(new BannerAdListener(this, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an adaptive anchored banner size for the current width, falling back to the fixed
     * BANNER size when there is no activity or any step throws.
     */
    private AdSize getAdSize() {

        if (getActivity() == null) {
            return AdSize.BANNER;
        }
        AdSize adSize;
        try {
            int adWidth;
            if (getActivity() == null) {
                adWidth = adContainer.getWidth();
            } else {
                // Use the container width, falling back to the screen width.
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                float width = adContainer.getWidth();
                if (width == 0) {
                    width = widthPixels;
                }

                // Pixels become dp. A container 0 px wide on a 1080 px screen with density 2.625
                // gives 1080 / 2.625 = 411.4, which is truncated to 411.
                adWidth = (int) (width / density);
            }
            Log.d("Counter:AdFragment", "Ad width " + adWidth);

            // Any exception here, such as a failed display lookup, yields AdSize.BANNER through
            // the catch.
            adSize =
                    AdSize.getPortraitAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        } catch (Exception e) {
            Log.d("Counter:AdFragment", "Ad getAdSize Error ", e);
            adSize = AdSize.BANNER;
        }
        return adSize;
    }
}
