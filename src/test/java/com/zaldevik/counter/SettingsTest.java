/*
 * Drives the settings screen the way a user reaches it, through the host's toolbar menu, and
 * checks several things: the stored defaults, which rows are enabled, that a switch tap reaches
 * the shared CounterViewModel and the pager's chronometer, that a theme choice sets the night mode
 * at once, and that the speak interval's listener rejects bad values. Every wait goes through
 * TestSupport.await, which idles the main looper on each try, so fragment transactions and posted
 * callbacks have run before anything is read.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CounterViewModel;

import com.zaldevik.counter.pager.PagerFragment;
import com.zaldevik.counter.preferences.CounterPreferences;
import com.zaldevik.counter.preferences.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the settings screen, opened from the host's menu, and its changes reaching the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Robolectric's application for this test, used to open the same SharedPreferences file the
     * settings screen writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // The night mode is a static of AppCompatDelegate and outlives the test, so it goes back
        // to following the system after themeIsAppliedAtOnce sets it to MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }


    private static SettingsFragment openSettings(MainHostActivity host) throws Exception {
        TestSupport.clickMenu(host, R.id.nav_settings);
        // The menu action only commits a fragment transaction, so this polls until the settings
        // fragment is current, failing after 30 seconds.
        return (SettingsFragment) TestSupport.await(() -> host.getCurrentFragment() instanceof SettingsFragment ? host.getCurrentFragment() : null);
    }

    /** Clicks the row of a preference, as a user taps it. */
    private static void clickRow(SettingsFragment settings, String key) throws Exception {
        RecyclerView list = settings.getListView();
        // The preference adapter implements PreferencePositionCallback, which maps a key to its
        // row position; scrolling there brings the row into the bound range.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        View row = TestSupport.await(() -> {
            // A RecyclerView gets no layout pass in a test by itself, so it is measured and laid
            // out at 1080x1920 by hand; findViewHolderForAdapterPosition returns null until the
            // row is bound, hence the retry.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
        row.performClick();
        // Idling delivers any callbacks the click posted, so the assertions after clickRow see the
        // stored change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences preferences() {
        // packageName + "_preferences" in private mode (0) is the file that PreferenceManager's
        // default shared preferences use.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @Test
    public void menuOpensSettingsWithDefaultsAndSpeechOffWithoutEngine() throws Exception {
        SettingsFragment settings = openSettings(TestSupport.openHome("first"));

        // These values are read before any tap, so the test expects the defaults to be written as
        // soon as the screen opens.
        assertEquals("10", preferences().getString("speakCountInterval", null));
        assertTrue(preferences().getBoolean("cbDisplayButton", false));
        // No text-to-speech engine was started: speaking can't be chosen.
        assertFalse(settings.findPreference("cbSpeakingCounter").isEnabled());
        // The interval row is expected to be disabled together with speaking, while vibration
        // stays enabled.
        assertFalse(settings.findPreference("speakCountInterval").isEnabled());
        assertTrue(settings.findPreference("cbVibration").isEnabled());
    }

    @Test
    public void chronometerSwitchReachesPager() throws Exception {
        MainHostActivity host = TestSupport.openHome("first");
        // The activity-scoped instance, so its statusLive is the one the fragments publish
        // settings on.
        CounterViewModel viewModel = new ViewModelProvider(host).get(CounterViewModel.class);
        SettingsFragment settings = openSettings(host);

        clickRow(settings, "cbChronometer");

        assertTrue(preferences().getBoolean("cbChronometer", false));
        // No extra wait is needed here because clickRow already idled the looper after the tap.
        assertTrue(((CounterPreferences) viewModel.statusLive.getValue()).isCbChronometer());
        host.getOnBackPressedDispatcher().onBackPressed();
        // Back pops the settings fragment, and the pager returns as the current fragment.
        PagerFragment pager = (PagerFragment) TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment ? host.getCurrentFragment() : null);
        View chronometer = pager.requireView().findViewById(R.id.fragmentChronometer);
        // The chronometer's visibility is awaited instead of asserted, since the pager applies the
        // setting after it is shown again.
        TestSupport.await(() -> chronometer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void themeIsAppliedAtOnce() throws Exception {
        SettingsFragment settings = openSettings(TestSupport.openHome("first"));

        ListPreference theme = settings.findPreference("theme");
        // No looper idle follows setValue, so the night mode must be applied within this call.
        theme.setValue("MODE_NIGHT_NO");

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void speakIntervalAcceptsOnlyWholeNumbersFromOne() throws Exception {
        SettingsFragment settings = openSettings(TestSupport.openHome("first"));
        EditTextPreference interval = settings.findPreference("speakCountInterval");

        // callChangeListener only asks the change listener and stores nothing: "0" is below one
        // and "ten" is not a number, so both are rejected, while "5" is accepted.
        assertFalse(interval.callChangeListener("0"));
        assertFalse(interval.callChangeListener("ten"));
        assertTrue(interval.callChangeListener("5"));
    }
}
