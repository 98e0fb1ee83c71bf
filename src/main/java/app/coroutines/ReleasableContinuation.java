package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import h6.u_2;

/**
 * Continuation that keeps its own context. release clears the intercepted continuation and leaves
 * aa.b_2.c in its place.
 */
public abstract class ReleasableContinuation extends ContinuationBase {
    public final y9.h_2 context;

    public ReleasableContinuation(y9.d_2 completion, y9.h_2 context) {
        super(completion);
        this.context = context;
    }

    public y9.h_2 getContext() {
        y9.h_2 ctx = context;
        ga.h_2.l(ctx);
        return ctx;
    }

    /**
     * transient keeps this field out of Java serialization.
     */
    public transient y9.d_2 intercepted;

    @Override
    public void release() {
        y9.d_2 intercepted = this.intercepted;
        // Nothing to release when never intercepted or when intercepted is this object itself.
        if (intercepted != null && intercepted != this) {
            y9.h_2 ctx = getContext();
            int keyMarker = y9.e_2.d0;
            y9.f_2 element = ctx.v(x5.e_2.n);
            ga.h_2.l(element);
            y9.e_2 interceptor = (y9.e_2) element;
            ua.g_2 dispatched = (ua.g_2) intercepted;
            AtomicReferenceFieldUpdater updater;
            // Spin while the state still holds the h6.u_2.h marker.
            do {
                updater = ua.g_2.j;
            } while (updater.get(dispatched) == u_2.h);
            // Read again after the loop. Only a pa.h_2 found in the field gets q() called.
            Object state = updater.get(dispatched);
            pa.h_2 handle;
            if (state instanceof pa.h_2) {
                handle = (pa.h_2) state;
            } else {
                handle = null;
            }
            if (handle != null) {
                handle.q();
            }
        }
        // Set on every path, so intercepted never holds the old value after release.
        this.intercepted = aa.b_2.c;
    }

    public ReleasableContinuation(y9.d_2 completion) {
        // A null completion gives a null context.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
