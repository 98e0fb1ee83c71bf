/*
 * Launches EntryActivity with the launcher intent and checks the intent it starts and the counters
 * it stores. launch builds the activity, then waits with TestSupport.await for the next started
 * activity recorded by Robolectric's shadow application. The tests cover an empty database, a
 * stored current id, a local night-mode change while open, and the log of the Play services check.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.counter.AppExecutors;

import app.counter.db.TaggedHolder;

import com.zaldevik.counter.model.Counter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * J1: the launcher intent opens MainHostActivity on the default or the stored counter.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private Intent launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        // await returns the first non-null intent started from the application.
        return TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
    }

    private SharedPreferences preferences() {
        // The file named packageName + "_preferences" in mode 0 is the one default shared
        // preferences use, so these are the same values the app reads and writes.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @Test
    public void emptyDatabaseGetsCounterNamedAfterApp() throws Exception {
        Intent started = launch();

        // One active id means the entry screen inserted exactly one counter into the empty
        // database.
        List<Long> ids = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).dao.selectActiveIds());
        assertEquals(1, ids.size());
        long id = ids.get(0);
        assertEquals(app.getString(R.string.app_name), TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(id)).getName());
        // The new counter also becomes the stored current one.
        assertEquals(id, preferences().getLong("userCounterCurrentId", -1));
        assertEquals(MainHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("counterId", -1));
    }

    @Test
    public void storedCounterIsOpened() throws Exception {
        Counter first = new Counter();
        first.setName("first");
        Counter second = new Counter();
        second.setName("second");
        TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(first));
        long secondId = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(second));
        // commit writes synchronously, so the preference is in place before the launch reads it.
        preferences().edit().putLong("userCounterCurrentId", secondId).commit();

        Intent started = launch();

        // Still two counters: with counters present nothing is inserted.
        assertEquals(2, TestSupport.onWorker(() -> TaggedHolder.getInstance(app).dao.selectActiveIds()).size());
        assertEquals(secondId, started.getLongExtra("counterId", -1));
    }

    /**
     * A night mode applied while EntryActivity is open starts the host only once. The mode is the
     * activity's own: a new default mode would also recreate activities left by other tests.
     */
    @Test
    public void nightModeChangeWhileOpenStartsOneHost() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launcher).setup().get();
        // Only this activity's mode is changed, which recreates it while its start of the host may
        // still be pending.
        entry.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The first start is the host.
        Intent started = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainHostActivity.class.getName(), started.getComponent().getClassName());
        // Each round waits for an empty task on AppExecutors and then runs the main looper's
        // queued work, giving a second start, if any, time to be recorded.
        for (int i = 0; i < 5; i++) {
            AppExecutors.getInstance().submitTask(() -> null).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No second start was recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The Play services check finds basement's version in the manifest instead of failing. */
    @Test
    public void playServicesCheckReadsTheManifestVersion() throws Exception {
        launch();

        // assertNull fails with the log message whenever an entry for this tag carries a
        // throwable.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServicesAvailableUtil")) {
            assertNull(item.msg, item.throwable);
        }
    }
}
