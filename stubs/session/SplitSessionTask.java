package session;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Play Core's internal local-testing install manager (not public API of
 * feature-delivery); only the fields a library copy in the app reads.
 */
public class SplitSessionTask {

    public Context context;
    public final AtomicReference<Object> reference = new AtomicReference<>();
    public Executor executor;
}
