// Stand-in for Crashlytics' synchronized key set (Firebase Crashlytics is not available here).
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.counter.db.CounterDao;

public class SyncedKeys {
    public final CounterDao owner;
    /**
     * Unlike Crashlytics, internal sets no key-map size limits here.
     */
    public final boolean internal;
    public final AtomicMarkableReference<KeyMap> map = new AtomicMarkableReference<>(new KeyMap(), false);
    public final AtomicReference<Runnable> pendingTask = new AtomicReference<>();

    public SyncedKeys(CounterDao owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
    }
}
