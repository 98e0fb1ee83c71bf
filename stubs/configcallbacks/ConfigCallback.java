// Stand-in for a Crashlytics session task (Firebase Crashlytics is not available); does nothing.
package configcallbacks;

import models.SessionContext;

public final class ConfigCallback implements Runnable {
    public final SessionContext context;

    public ConfigCallback(SessionContext context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
