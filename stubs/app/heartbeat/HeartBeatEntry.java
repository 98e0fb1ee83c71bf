// Stand-in for Firebase's HeartBeatResult (Firebase is not available).
package app.heartbeat;

import java.util.List;

public final class HeartBeatEntry {
    public String agent;
    public List dates;
}
