// Stand-in for an executor wrapper of the ads SDK (the SDK can't be had here). Only the members the app's code calls.
package concurrency;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final Executor executor;
    public final int kind;

    public ExecutorHolder(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }
}
