/*
 * Holds one shared pair of executors: a single background thread for submitted Callables, and a
 * Handler on the main looper for work that must run on the UI thread now or after a delay.
 * getInstance creates the shared object lazily under a lock, checking for null both before and
 * after taking it, so callers that race on first use still get a single instance.
 */
package app.counter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import cynenex.CyneNexThreadFactory;

public final class AppExecutors {

    public final ExecutorService executor;
    public final Handler mainHandler;

    public static AppExecutors instance;
    public static final Object lock = new Object();

    public AppExecutors() {
        // With one worker thread, submitted tasks run one at a time in the order they were
        // submitted.
        this.executor = Executors.newSingleThreadExecutor(new CyneNexThreadFactory());
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public final Future submitTask(Callable task) {
        return executor.submit(task);
    }

    /**
     * delay is in milliseconds, and the task runs on the main thread once it has passed.
     */
    public final void runDelayed(int delay, Runnable task) {
        mainHandler.postDelayed(task, delay);
    }

    public final void runOnMain(Runnable task) {
        mainHandler.post(task);
    }

}
