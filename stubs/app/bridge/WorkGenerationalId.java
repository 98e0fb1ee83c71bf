package app.bridge;

/**
 * Stand-in for WorkManager's internal WorkGenerationalId (WorkManager isn't on this build's class
 * path); only the field a library copy in the app reads.
 */
public class WorkGenerationalId {

    public final String workSpecId;

    public WorkGenerationalId(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
