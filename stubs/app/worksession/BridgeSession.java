package app.worksession;

import app.bridge.BridgeKey;

/**
 * Stand-in for WorkManager's internal StartStopToken (WorkManager isn't on this build's class
 * path).
 */
public class BridgeSession {

    public final BridgeKey id;

    public BridgeSession(BridgeKey id) {
        this.id = id;
    }
}
