/*
 * Exercises the full-screen counter end to end under Robolectric. openFullScreen saves a counter
 * at 4 with reset value 1, launches through EntryActivity into MainHostActivity, waits for the
 * pager to show that counter, and then picks the full-screen menu item. The tests count by tapping
 * the root layout, by sending headset or play/pause keys to the host's media button callback, and
 * by sending proximity sensor events. Each test checks both the fragment's in-memory count and the
 * stored count read back on the worker. openFullScreen sets the id field that stored and
 * awaitStored use, so it must run first in every test.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.callbacks.CounterPageViewHolder;
import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.model.database.CountersDatabase;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.CountDownLatch;

/**
 * J11: the full-screen counter, reached from the pager's menu, counted by taps, media buttons and
 * the proximity sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Kept so a test can drive the host through pause, stop, start and resume after setup.
     */
    private ActivityController<MainHostActivity> controller;

    private MainHostActivity host;

    /**
     * Id of the counter saved by openFullScreen; stored and awaitStored read this counter, so they
     * mean something only after that call.
     */
    private long id;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private int stored() throws Exception {
        // Reads the counter back from the database on the worker and returns its saved count,
        // which can lag the count on screen.
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(id)).getCount();
    }

    private void awaitStored(int expected) throws Exception {
        // Saves are not finished when a tap returns, so the stored count is polled until it equals
        // the expected value rather than read once.
        TestSupport.await(() -> stored() == expected);
    }

    /** Launches the app on a counter at 4 and opens it full screen from the pager's menu. */
    private FullScreenCounterFragment openFullScreen() throws Exception {
        // Count 4 with reset value 1 gives the numbers the tests expect: 4 shown on open, 5 after
        // one count, 1 after a reset.
        Counter counter = new Counter();
        counter.setName("laps");
        counter.setCount(4);
        counter.setReset(1);
        id = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
        // The pager opens on the counter whose id is under userCounterCurrentId, so writing it
        // before launch makes this counter the current page.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("userCounterCurrentId", id).commit();
        // Starts as the launcher would; EntryActivity starts the host, and the intent it started
        // is taken from the shadow application to build MainHostActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        Intent next = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
        controller = Robolectric.buildActivity(MainHostActivity.class, next).setup();
        host = controller.get();
        PagerFragment pager = TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment ? (PagerFragment) host.getCurrentFragment() : null);
        // The full-screen menu item is clicked only after the current page has its counter bound.
        TestSupport.await(() -> pager.getCurrentViewHolder() != null && pager.getCurrentViewHolder().counter != null);

        shadowOf(host).clickMenuItem(R.id.action_fullscreen);

        // The fragment is returned only once its counter is set, so callers can read its count and
        // views straight away.
        return TestSupport.await(() -> {
            Object shown = host.getCurrentFragment();
            return shown instanceof FullScreenCounterFragment && ((FullScreenCounterFragment) shown).counter != null
                    ? (FullScreenCounterFragment) shown : null;
        });
    }

    private static String shownCount(FullScreenCounterFragment fragment) {
        // counterView can hold more than one child; the count shown is the text of the child
        // currently displayed.
        return ((TextView) fragment.counterView.getCurrentView()).getText().toString();
    }

    @Test
    public void menuOpensTheCounterWhereATapCountsAndUpShowsItOnThePager() throws Exception {
        FullScreenCounterFragment fullScreen = openFullScreen();
        assertEquals(R.id.nav_fullscreen, host.navController.getCurrentDestination().getId());
        assertEquals("laps", String.valueOf(host.getSupportActionBar().getTitle()));
        assertEquals("4", shownCount(fullScreen));
        assertEquals("+1", fullScreen.incrementFab.getText().toString());

        // A tap anywhere on the root layout counts one: 4 becomes 5 on screen and in the database.
        fullScreen.rootLayout.performClick();

        awaitStored(5);
        assertEquals("5", shownCount(fullScreen));
        // Up leads back to the pager, whose page must show the 5 saved from full screen.
        shadowOf(host).clickMenuItem(android.R.id.home);
        PagerFragment pager = TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment ? (PagerFragment) host.getCurrentFragment() : null);
        CounterPageViewHolder page = TestSupport.await(() -> pager.getCurrentViewHolder() != null && pager.getCurrentViewHolder().counter != null ? pager.getCurrentViewHolder() : null);
        assertEquals(5, page.counter.getCount());
    }

    @Test
    public void resetFromTheMenuAsksThenResets() throws Exception {
        FullScreenCounterFragment fullScreen = openFullScreen();

        // Reset goes through a confirmation dialog; pressing its positive button sets the count to
        // the reset value 1.
        shadowOf(host).clickMenuItem(R.id.action_reset);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitStored(1);
        assertEquals("1", shownCount(fullScreen));
        host.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.await(() -> host.navController.getCurrentDestination().getId() == R.id.nav_home);
    }

    /** Taps and a reset before the worker saves each record their own count: 4, 5, 6, 1, 2. */
    @Test
    public void quickTapsKeepPeakAndMinimumInHistory() throws Exception {
        FullScreenCounterFragment fullScreen = openFullScreen();
        // While the latch is held the worker runs no saves, so the taps and the reset below all
        // change the count before any of them is stored.
        CountDownLatch busy = TestSupport.holdWorker();

        fullScreen.rootLayout.performClick();
        fullScreen.rootLayout.performClick();
        shadowOf(host).clickMenuItem(R.id.action_reset);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the confirmed reset to reach 1 makes the last tap count from 1, giving 2.
        TestSupport.await(() -> fullScreen.counter.getCount() == 1);
        fullScreen.rootLayout.performClick();
        // Releasing the latch lets the queued saves run; waiting on an empty task submitted after
        // them lets the reads below see the rows they wrote.
        busy.countDown();
        AppExecutors.getInstance().submitTask(() -> null).get();

        assertEquals(2, stored());
        HistorySummary summary = TestSupport.onWorker(() -> CountersDatabase.getInstance(app).historySummaryDao().findByCounterId(id));
        // The history keeps 6, the peak reached between saves, and 1, the low after the reset,
        // though the stored count is only 2.
        assertEquals(6, summary.getMax());
        assertEquals(1, summary.getMin());
    }

    @Test
    public void mediaButtonCountsOncePerPress() throws Exception {
        FullScreenCounterFragment fullScreen = openFullScreen();
        assertNotNull(host.mediaSession);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

        // A down and an up of the same headset key make one press, so the count rises once, from 4
        // to 5, before the save lands.
        host.mediaButtonCallback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, down));
        host.mediaButtonCallback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, up));

        assertEquals(5, fullScreen.counter.getCount());
        awaitStored(5);
    }

    @Test
    public void nearProximityCountsOnceWhenTheSettingIsOn() throws Exception {
        // The proximity setting is on and a proximity sensor is added before the fragment opens,
        // so opening it registers exactly one listener.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("cbProximity", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowSensors.addSensor(proximity);
        FullScreenCounterFragment fullScreen = openFullScreen();
        assertEquals(1, shadowSensors.getListeners().size());

        // A near reading followed by an away reading counts once: 4 becomes 5.
        SensorEvent near = SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build();
        SensorEvent away = SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build();
        shadowSensors.sendSensorEventToListeners(near);
        shadowSensors.sendSensorEventToListeners(away);

        assertEquals(5, fullScreen.counter.getCount());
        awaitStored(5);
    }

    @Test
    public void mediaButtonsAndProximityCountAgainAfterThePageComesBack() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("cbProximity", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        FullScreenCounterFragment fullScreen = openFullScreen();

        // Stopping the host releases the media session and unregisters the sensor listener;
        // starting it again must take both back.
        controller.pause().stop();
        assertNull(host.mediaSession);
        assertEquals(0, shadowOf(sensors).getListeners().size());
        controller.start().resume();

        assertTrue(host.mediaSession.isActive());
        // After the restart, one play/pause key down and one near reading each count once, taking
        // 4 to 6.
        host.mediaButtonCallback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
        assertEquals(6, fullScreen.counter.getCount());
        awaitStored(6);
    }
}
