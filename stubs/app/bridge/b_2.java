// Stand-in for WorkManager's DependencyDao insertion adapter, a WorkManager internal class (WorkManager isn't on the class path). Only the members the app's code calls.
package app.bridge;

public final class b_2 {
    public b_2(Object dao, Object database, int kind) {
    }
}
