package com.zaldevik.counter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import androidx.appcompat.app.AppCompatDelegate;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;
import com.zaldevik.counter.pager.PagerFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the main looper until a condition holds, while the app's background executor works.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Each test gets its own database: the singletons of the last test are dropped. */
    public static void reset() {
        CountersDatabase.INSTANCE = null;
        TaggedHolder.instance = null;
        CounterApp.instance = null;
        // The app's default theme, already in force: no activity is recreated for it mid-test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /** Runs database work off the main thread, as the app does, and returns its result. */
    public static <T> T onWorker(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Keeps the app's background thread busy until the returned latch is counted down. */
    public static CountDownLatch holdWorker() {
        CountDownLatch busy = new CountDownLatch(1);
        AppExecutors.getInstance().submitTask(() -> busy.await(30, TimeUnit.SECONDS));
        return busy;
    }

    public static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Like await, but lets the main looper's clock run, so delayed tasks and animations move on. */
    public static <T> T settle(Callable<T> condition) throws Exception {
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Picks an item of the host's toolbar menu, as the user does. */
    public static void clickMenu(MainHostActivity host, int itemId) throws Exception {
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        settle(() -> toolbar.getMenu().findItem(itemId) != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
    }

    /** Saves one counter with the name and opens the host on its page. */
    public static MainHostActivity openHome(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Counter counter = new Counter();
        counter.setName(name);
        long id = onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
        Intent intent = new Intent(app, MainHostActivity.class).putExtra("counterId", id);
        MainHostActivity host = Robolectric.buildActivity(MainHostActivity.class, intent).setup().get();
        await(() -> host.getCurrentFragment() instanceof PagerFragment);
        return host;
    }
}
