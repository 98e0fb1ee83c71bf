// Stand-in for WorkManager's WorkSpec, a WorkManager internal class (WorkManager isn't on the class path). Only the members the app's code calls.
package work;

public class WorkSpecEntity {
    public static final int DEFAULT_ID = -1;

    public String id;
    public Object state;
    public String workerClassName;
    public String inputMergerClassName;
    public Object input;
    public Object output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean runInForeground;
    public int outOfQuotaPolicy;
    public int periodCount;
    public int generation;
    public WorkConstraints constraints;
}
