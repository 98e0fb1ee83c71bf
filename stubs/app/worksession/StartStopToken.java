package app.worksession;

import app.bridge.WorkGenerationalId;

/**
 * Stand-in for WorkManager's internal StartStopToken (WorkManager isn't on this build's class
 * path).
 */
public class StartStopToken {

    public final WorkGenerationalId id;

    public StartStopToken(WorkGenerationalId id) {
        this.id = id;
    }
}
