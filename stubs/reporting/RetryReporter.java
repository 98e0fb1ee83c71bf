package reporting;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import report.ReportData;

/**
 * Stand-in for Firebase Crashlytics' internal report queue (Crashlytics can't be had here):
 * nothing is sent.
 */
public class RetryReporter {

    public final Counter counter = new Counter();
    public double baseDelay = 1.0;
    public double multiplier = 1.0;

    public void record(ReportData data, TaskCompletionSource source) {
    }

    public double randomFactor() {
        return 0.0;
    }

    /** Holds the queue's retry count. */
    public static class Counter {

        public final AtomicInteger count = new AtomicInteger();
    }
}
