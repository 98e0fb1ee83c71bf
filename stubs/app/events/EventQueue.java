package app.events;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Crashlytics' internal background worker holder (Crashlytics can't be had
 * here).
 */
public class EventQueue {

    public final Worker worker = new Worker();

    /** Runs submitted work in place. */
    public static class Worker {

        public Task submit(Runnable runnable) {
            runnable.run();
            return Tasks.forResult(null);
        }

        /** Runs submitted work in place and answers its result. */
        public Task submit(java.util.concurrent.Callable callable) {
            try {
                return Tasks.forResult(callable.call());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
