/*
 * Checks when the rate prompt appears over the pager and what its buttons store. launchAfter seeds
 * the apprater preferences with a launch count and with first-launch and last-prompt times a given
 * number of days back. It then launches through EntryActivity into MainHostActivity, waits for the
 * pager, and returns the fragment tagged rateDialog. Each launch adds one to launch_count. The
 * tests pin the edges: 7 launches with 5 days since the first show the prompt, while 6 launches or
 * 4 days do not. A prompt 59 days back blocks it, and one 61 days back does not.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.zaldevik.counter.dialog.AppRaterDialogFragment;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J20: the rate prompt shown over the pager after enough launches and days.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * One day in milliseconds, used to turn day counts into stored times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();

    private MainHostActivity host;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private SharedPreferences rater() {
        return app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /**
     * Stores the launches so far and the days since the first launch and the last prompt (none
     * when negative), starts the app and returns the rate dialog it shows, or null.
     */
    private AppRaterDialogFragment launchAfter(long launches, long daysSinceFirst, long daysSinceReview) throws Exception {
        // Times are stored as now minus the given days; clear drops keys left by an earlier launch
        // in the same test, and a negative daysSinceReview leaves date_lastreview unset.
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = rater().edit().clear()
                .putLong("launch_count", launches)
                .putLong("date_firstlaunch", now - daysSinceFirst * DAY);
        if (daysSinceReview >= 0) {
            editor.putLong("date_lastreview", now - daysSinceReview * DAY);
        }
        editor.commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        Intent next = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
        host = Robolectric.buildActivity(MainHostActivity.class, next).setup().get();
        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment);
        TestSupport.await(() -> true);
        // Null when no fragment with the rateDialog tag was added.
        return (AppRaterDialogFragment) host.getSupportFragmentManager().findFragmentByTag("rateDialog");
    }

    private static void click(AppRaterDialogFragment rate, int button) throws Exception {
        ((AlertDialog) rate.getDialog()).getButton(button).performClick();
        TestSupport.await(() -> true);
    }

    @Test
    public void promptNeedsSevenLaunchesFiveDaysAndSixtyDaysSinceTheLast() throws Exception {
        // 5 launches with 10 days: this launch raises the count to 6 and no prompt shows. 4 days
        // at 6 launches is too soon, and so is a prompt 59 days back.
        assertNull(launchAfter(5, 10, -1));
        assertEquals(6, rater().getLong("launch_count", 0));
        assertNull(launchAfter(6, 4, -1));
        assertNull(launchAfter(6, 100, 59));
        // The prompt that did not show left date_lastreview where it was, still 59 days back.
        long lastReview = rater().getLong("date_lastreview", 0);
        assertTrue(System.currentTimeMillis() - lastReview >= 59 * DAY);

        // A last prompt 61 days back lets it show, brings the count to 7 and moves date_lastreview
        // to now; 6 launches and 5 days with no earlier prompt also show it.
        assertNotNull(launchAfter(6, 100, 61));
        assertEquals(7, rater().getLong("launch_count", 0));
        assertTrue(System.currentTimeMillis() - rater().getLong("date_lastreview", 0) < DAY);
        assertNotNull(launchAfter(6, 5, -1));
    }

    @Test
    public void withThePlayStoreItsInAppReviewIsAskedInstead() throws Exception {
        // With the store package installed, the inputs that otherwise show the dialog show none,
        // yet date_lastreview moves to now.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);

        assertNull(launchAfter(6, 5, -1));

        assertTrue(System.currentTimeMillis() - rater().getLong("date_lastreview", 0) < DAY);
    }

    @Test
    public void rateOpensTheStorePageAndNeverAsksAgain() throws Exception {
        AppRaterDialogFragment rate = launchAfter(6, 5, -1);

        // Rate opens this package's market page and sets dontshowagain.
        click(rate, DialogInterface.BUTTON_POSITIVE);

        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(rater().getBoolean("dontshowagain", false));
    }

    @Test
    public void laterAsksAgainAndNoThanksNeverDoes() throws Exception {
        AppRaterDialogFragment rate = launchAfter(6, 5, -1);
        // Later leaves dontshowagain clear, so the next launch with the same inputs prompts again;
        // no thanks sets it.
        click(rate, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rater().getBoolean("dontshowagain", false));

        rate = launchAfter(6, 5, -1);
        click(rate, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rater().getBoolean("dontshowagain", false));
        long launches = rater().getLong("launch_count", 0);

        // With date_lastreview back at 0, only dontshowagain holds the prompt back; the launch
        // count stays the same, so launches are no longer counted.
        rater().edit().putLong("date_lastreview", 0).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        Intent next = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
        MainHostActivity again = Robolectric.buildActivity(MainHostActivity.class, next).setup().get();
        TestSupport.await(() -> again.getCurrentFragment() instanceof PagerFragment);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("rateDialog"));
        assertEquals(launches, rater().getLong("launch_count", 0));
    }
}
