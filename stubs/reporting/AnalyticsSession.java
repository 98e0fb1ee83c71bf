// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): a session with its event queue and start time.
package reporting;

import java.util.concurrent.ExecutorService;

public class AnalyticsSession {
    public EventQueue eventQueue;
    public long startTime;

    /** The queue whose worker runs breadcrumb writes. */
    public static class EventQueue {
        public ExecutorService worker;
    }
}
