// Stand-in for Firebase Remote Config's fetch handler (Firebase is not available); never active.
package app.storage;

import java.util.concurrent.Executor;

public class ConfigFetchTask {
    public Store configStore;
    public Clock clock;
    public Object taskSource;
    public Executor executor;

    public boolean isActive() {
        return false;
    }

    public void handleBackoff() {
    }

    /** The backoff metadata store. */
    public interface Store {
        ConfigInfo getInfo();
    }

    /** The fetch handler's clock. */
    public interface Clock {
        long currentTimeMillis();
    }
}
