// Stand-in for Crashlytics' background worker (Firebase Crashlytics is not available): a
// thread-local flag marking its own thread, and a post that runs the task in place.
package app.bridge;

public class ThreadGuard {
    public final ThreadLocal threadFlag = new ThreadLocal();

    public void post(Runnable task) {
        task.run();
    }
}
