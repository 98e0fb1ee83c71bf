package com.zaldevik.counter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import androidx.appcompat.app.AppCompatDelegate;

import app.counter.CounterApp;
import app.counter2.TaggedHolder;

import com.zaldevik.counter.model.database.CountersDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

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
}
