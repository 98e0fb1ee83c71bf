// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): the callable merged into gms.internal.ads.w4_2; it returns its
// input.
package results;

import java.util.concurrent.Callable;

import models.SessionContext;

public final class SessionCallable implements Callable {
    public final TaskResult result;
    public final SessionContext context;

    public SessionCallable(TaskResult result, SessionContext context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public Object call() {
        return result;
    }
}
