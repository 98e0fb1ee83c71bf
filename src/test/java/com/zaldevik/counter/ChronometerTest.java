/*
 * Drives the chronometer panel under Robolectric. Each test turns the cbChronometer setting on,
 * launches the entry activity, and follows the activity it starts into MainHostActivity. It then
 * waits for the pager and its ad area before taking the chronometer child fragment. Durations rest
 * on idleFor moving SystemClock, so the helpers read the panel only after the main looper has been
 * advanced by fake time. The tests check that Close and Open swap the two layouts, and that a
 * paused time is written to cronTime as a negative offset, restored on the next launch and cleared
 * by Stop.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;

import androidx.preference.PreferenceManager;

import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J12: the chronometer panel above the pager, shown when the cbChronometer setting is on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChronometerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before the flag is written, so the chronometer setting sits on top of whatever
        // state the reset leaves.
        TestSupport.reset();
        // commit writes synchronously, so the flag is stored before any activity built in the test
        // reads it.
        preferences().edit().putBoolean("cbChronometer", true).commit();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Starts the app from the launcher and returns the chronometer of the pager it lands on. */
    private ChronometerFragment launch(Intent next) throws Exception {
        MainHostActivity host = Robolectric.buildActivity(MainHostActivity.class, next).setup().get();
        // The lambda yields null while another fragment is current, so the wait ends with the
        // pager itself.
        PagerFragment pager = TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment ? (PagerFragment) host.getCurrentFragment() : null);
        // The chronometer child is looked up only after the pager's ad area has become visible.
        TestSupport.await(() -> pager.adFragment.getVisibility() == View.VISIBLE);
        return (ChronometerFragment) pager.getChildFragmentManager().findFragmentById(R.id.fragmentChronometer);
    }

    private Intent start() throws Exception {
        // A launcher-style intent, so EntryActivity runs as it would from the home screen; the
        // intent it starts next is what launch builds MainHostActivity from.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        return TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
    }

    /**
     * Lets the slide transitions and their follow-ups run. A transition starts on the next frame;
     * Robolectric draws one on a layout request, not on a mere invalidate, so one is asked for.
     */
    private static void slide(ChronometerFragment chrono) {
        // Ten rounds of 200 ms add up to two seconds of fake time, with a layout request before
        // each round so a frame is drawn every time.
        for (int i = 0; i < 10; i++) {
            chrono.rootLayout.getRootView().requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The time the chronometer shows: now minus its base. */
    private static long elapsed(ChronometerFragment chrono) {
        return SystemClock.elapsedRealtime() - chrono.chronometer.getBase();
    }

    /** The colour Stop's placeholder shows in the button's present state. */
    private static int stopColor(ChronometerFragment chrono) {
        // getCurrent picks the child drawable for the button's present state, so enabling the
        // button changes the colour read here.
        return ((GradientDrawable) chrono.stopButton.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void closeAndOpenSwapThePanels() throws Exception {
        ChronometerFragment chrono = launch(start());
        slide(chrono);
        assertEquals(View.VISIBLE, chrono.chronoLayout.getVisibility());

        chrono.rootLayout.findViewById(R.id.btnClose).performClick();
        slide(chrono);
        assertEquals(View.GONE, chrono.chronoLayout.getVisibility());
        assertEquals(View.VISIBLE, chrono.openLayout.getVisibility());
        // Open's placeholder carries its word, so it is an image, not a shape.
        assertTrue(((ImageButton) chrono.rootLayout.findViewById(R.id.btnOpen)).getDrawable() instanceof BitmapDrawable);

        chrono.rootLayout.findViewById(R.id.btnOpen).performClick();
        slide(chrono);
        assertEquals(View.VISIBLE, chrono.chronoLayout.getVisibility());
        assertEquals(View.INVISIBLE, chrono.openLayout.getVisibility());
    }

    @Test
    public void pausedTimeIsKeptForTheNextStartAndStopClearsIt() throws Exception {
        Intent next = start();
        ChronometerFragment chrono = launch(next);
        // Before any run Stop is disabled; its colour now is kept to compare with the enabled one.
        assertFalse(chrono.stopButton.isEnabled());
        int disabled = stopColor(chrono);

        chrono.toggleButton.performClick();
        assertTrue(chrono.stopButton.isEnabled());
        assertNotEquals(disabled, stopColor(chrono));
        // After 65 s of fake time the pause below stores the elapsed time negated, e.g. 65 000 ms
        // run gives about -65 000, with under a second of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        chrono.toggleButton.performClick();
        long saved = preferences().getLong("cronTime", 0);
        assertTrue(String.valueOf(saved), saved <= -65000 && saved > -66000);

        // The same start intent is reused, so this is a second launch that must read cronTime back
        // and set the base so the shown time matches it within a second.
        ChronometerFragment again = launch(next);
        assertEquals(-saved, elapsed(again), 1000);
        assertTrue(again.stopButton.isEnabled());
        again.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Resuming adds the new 5 s to the restored time, e.g. 65 000 + 5 000 = 70 000 ms.
        assertEquals(-saved + 5000, elapsed(again), 1000);

        again.stopButton.performClick();
        // A default of -1 tells a written 0 apart from a missing key.
        assertEquals(0, preferences().getLong("cronTime", -1));
        assertEquals(0, elapsed(again), 1000);
        assertFalse(again.stopButton.isEnabled());
    }
}
