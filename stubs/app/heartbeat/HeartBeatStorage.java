// Stand-in for Firebase's HeartBeatInfoStorage (Firebase is not available).
package app.heartbeat;

import java.util.ArrayList;

public interface HeartBeatStorage {
    void addHeartbeat(String userAgent, long millis);

    ArrayList getEntries();

    void clear();
}
