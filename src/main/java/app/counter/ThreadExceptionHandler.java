package app.counter;

import android.util.Log;

/**
 * Uncaught-exception handler of the app's background thread: logs the failure, then hands it to
 * the default handler when there is one.
 */
public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Object factory;

    public ThreadExceptionHandler(Object factory) {
        this.factory = factory;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("Counter:Executor", "Uncaught exception in " + thread.getName(), throwable);
        Thread.UncaughtExceptionHandler fallback = Thread.getDefaultUncaughtExceptionHandler();
        if (fallback != null && fallback != this) {
            fallback.uncaughtException(thread, throwable);
        }
    }
}
