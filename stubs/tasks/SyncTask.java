// Stand-in for Crashlytics' key-sync task (Firebase Crashlytics is not available here):
// it clears the pending task so the next change schedules a new one.
package tasks;

import metadata.SyncedKeys;

public class SyncTask implements Runnable {
    public final SyncedKeys keys;
    public final int kind;

    public SyncTask(SyncedKeys keys, int kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public void run() {
        keys.pendingTask.set(null);
    }
}
