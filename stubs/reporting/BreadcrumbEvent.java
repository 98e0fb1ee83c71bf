// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): a breadcrumb write; nothing is written here.
package reporting;

public final class BreadcrumbEvent implements Runnable {
    public final AnalyticsSession.EventQueue queue;
    public final long time;
    public final String message;

    public BreadcrumbEvent(AnalyticsSession.EventQueue queue, long time, String message) {
        this.queue = queue;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
