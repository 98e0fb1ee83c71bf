/*
 * Robolectric tests of the ads. Each test starts from reset state and eight saved counters. It may
 * then write a TCF consent answer into the default shared preferences and mark the purchase,
 * before opening the home pager on the first counter. The tests then check the pager's banner
 * fragment, the ad rows of the counter list, or the interstitial request count of the app's ads
 * manager. One test calls the ConsentManager checks directly, without any screen.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import ads.consent.ConsentManager;

import app.counter.list.ListItem;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.ad.AdFragment;
import com.zaldevik.counter.application.CounterApplication;
import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J23: the banner, the list's ad rows and the interstitial on return home, on the plain ad and
 * billing stand-ins, as consent (the IABTCF_* preferences) and the purchase decide.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Cast to CounterApplication so the tests can reach container.billing and adsManager.
     */
    private final CounterApplication app = (CounterApplication) RuntimeEnvironment.getApplication();

    /**
     * Id of the first saved counter, passed as the counterId extra so the home pager opens on it.
     */
    private long firstId;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Clearing the singleton makes getInstance build a new manager in each test, so one test's
        // consent value does not carry into the next.
        ConsentManager.instance = null;
        // Eight counters give the list enough rows for the ad row: with consent and no purchase,
        // the list holds 9 rows with the ad at index 8.
        for (int i = 1; i <= 8; i++) {
            Counter counter = new Counter();
            counter.setName("counter " + i);
            // Saved through onWorker because database calls run off the main thread.
            long id = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
            if (i == 1) {
                firstId = id;
            }
        }
    }

    private SharedPreferences preferences() {
        // The package name plus "_preferences" in private mode (0) is the file used by the default
        // shared preferences, which holds the IABTCF_* keys.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** A TCF answer under GDPR: purposes 1 to 10 as given, and AdMob's vendor (755) consented. */
    private void consent(String purposes) {
        // The vendor string counts vendors from 1, so vendor 755 is the character at index 754;
        // every other vendor stays '0'.
        char[] vendors = new char[800];
        java.util.Arrays.fill(vendors, '0');
        vendors[754] = '1';
        // commit writes the values before returning, so they are present when the next screen or
        // check reads them.
        preferences().edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_TCString", "tc-string")
                .putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_VendorConsents", new String(vendors))
                .commit();
    }

    private void purchase() {
        // Idling the main looper lets anything the purchase change posts run before the screen is
        // opened.
        app.container.billing.setPurchased(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainHostActivity openHome() throws Exception {
        Intent intent = new Intent(app, MainHostActivity.class).putExtra("counterId", firstId);
        // setup() takes the activity through create, start and resume. The await then waits until
        // the pager is current and has a view holder for its page.
        MainHostActivity host = Robolectric.buildActivity(MainHostActivity.class, intent).setup().get();
        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment && ((PagerFragment) host.getCurrentFragment()).getCurrentViewHolder() != null);
        return host;
    }

    private static AdFragment banner(MainHostActivity host) {
        PagerFragment pager = (PagerFragment) host.getCurrentFragment();
        // The banner lives in the pager's child fragment manager under the adFragment container
        // id.
        return (AdFragment) pager.getChildFragmentManager().findFragmentById(R.id.adFragment);
    }


    /** The rows of the counter list, once all eight counters are in. */
    private static List<ListItem> listRows(MainHostActivity host) throws Exception {
        // Opens the list from the menu, waits for its fragment, then waits until at least the
        // eight counters are submitted; the returned list includes any ad rows.
        TestSupport.clickMenu(host, R.id.nav_list);
        ListCountersFragment list = (ListCountersFragment) TestSupport.await(() -> host.getCurrentFragment() instanceof ListCountersFragment ? host.getCurrentFragment() : null);
        return TestSupport.await(() -> list.counterAdapter.getCurrentList().size() >= 8 ? list.counterAdapter.getCurrentList() : null);
    }

    private static int adRows(List<ListItem> rows) {
        int ads = 0;
        for (ListItem row : rows) {
            // View type 1 marks an ad row, as the first test's check of the last row also shows.
            ads += row.viewType == 1 ? 1 : 0;
        }
        return ads;
    }

    @Test
    public void consentWithoutPurchaseLoadsBannerAndListAdRow() throws Exception {
        // All ten purposes granted, together with the vendor consent.
        consent("1111111111");

        MainHostActivity host = openHome();

        AdFragment ad = banner(host);
        // The ad view may be created after the pager shows, so the test waits for it and then
        // checks that it is the container's first child.
        TestSupport.await(() -> ad.adView != null);
        assertSame(ad.adView, ad.adContainer.getChildAt(0));
        List<ListItem> rows = listRows(host);
        // Eight counter rows plus one ad row give 9, and the ad row comes last at index 8.
        assertEquals(9, rows.size());
        assertEquals(1, rows.get(8).viewType);
    }

    @Test
    public void purchaseShowsNoBannerNorAdRows() throws Exception {
        consent("1111111111");
        // The purchase is made after full consent, so this test checks that the purchase alone
        // keeps the ads away.
        purchase();

        MainHostActivity host = openHome();

        AdFragment ad = banner(host);
        assertNull(ad.adView);
        // Without an ad the banner's container is GONE and takes no space.
        assertEquals(View.GONE, ad.adContainer.getVisibility());
        assertEquals(0, adRows(listRows(host)));
    }

    @Test
    public void refusedConsentShowsNoBannerNorAdRows() throws Exception {
        consent("0000000000");

        MainHostActivity host = openHome();

        // The consent LiveData already holds false once the home page is up.
        assertFalse((Boolean) ConsentManager.getInstance().getConsentLiveData().getValue());
        assertNull(banner(host).adView);
        assertEquals(0, adRows(listRows(host)));
    }

    /** Opens the full screen counter from the pager's menu and comes back with the back key. */
    private static void visitFullScreen(MainHostActivity host) throws Exception {
        // The full-screen action is in the pager's menu; the back key then pops back to the pager.
        TestSupport.clickMenu(host, R.id.action_fullscreen);
        TestSupport.await(() -> host.getCurrentFragment() instanceof FullScreenCounterFragment);
        host.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment);
    }

    @Test
    public void returnFromFullScreenAsksForInterstitial() throws Exception {
        // No consent answer is written here; only the number of interstitial requests is checked.
        MainHostActivity host = openHome();

        visitFullScreen(host);

        // One on entering the full screen, one for the flag it leaves for the home page.
        assertEquals(2, (int) TestSupport.await(() -> app.adsManager.interstitialRequests == 2 ? 2 : null));
        // The flag is spent: a later return home from another screen asks for none.
        TestSupport.clickMenu(host, R.id.nav_settings);
        // Leaving through settings and coming back is a return home that does not pass through the
        // full screen.
        TestSupport.await(() -> !(host.getCurrentFragment() instanceof PagerFragment));
        host.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment && host.getCurrentFragment().getView() != null);
        // Idling runs anything the return posted, so a late request would already be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, app.adsManager.interstitialRequests);
    }

    @Test
    public void purchaseSkipsInterstitials() throws Exception {
        // The purchase is made without any consent answer, and the test expects the activity's
        // skipAds flag with no requests at all.
        purchase();
        MainHostActivity host = openHome();

        visitFullScreen(host);

        assertTrue(host.skipAds);
        assertEquals(0, app.adsManager.interstitialRequests);
    }

    @Test
    public void consentRulesOfTheTcfAnswer() {
        // Outside GDPR with no TC string, consent holds; under GDPR without one, it doesn't.
        assertTrue(ConsentManager.hasConsentForVendors(app));
        // gdprApplies is set to 1 with no TC string stored yet.
        preferences().edit().putInt("IABTCF_gdprApplies", 1).commit();
        assertFalse(ConsentManager.hasConsentForVendors(app));
        // Purposes 3 and 4 refused: ads may show, but not personalised ones.
        consent("1101111111");
        assertTrue(ConsentManager.hasConsentForVendors(app));
        assertFalse(ConsentManager.hasConsentForAdMob(app));
        // Purpose 1 refused: no ads.
        consent("0111111111");
        assertFalse(ConsentManager.hasConsentForVendors(app));
    }
}
