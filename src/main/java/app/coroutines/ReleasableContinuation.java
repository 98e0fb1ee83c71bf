package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation that keeps its own context. release clears the intercepted continuation and leaves
 * CompletedContinuation in its place.
 */
public abstract class ReleasableContinuation extends ContinuationBase {
    public final CoroutineContext context;

    public ReleasableContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public CoroutineContext getContext() {
        CoroutineContext ctx = context;
        Intrinsics.checkNotNull(ctx);
        return ctx;
    }

    /**
     * transient keeps this field out of Java serialization.
     */
    public transient Continuation intercepted;

    @Override
    public void release() {
        Continuation intercepted = this.intercepted;
        // Nothing to release when never intercepted or when intercepted is this object itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext ctx = getContext();
            ContinuationInterceptor.Key keyMarker = ContinuationInterceptor.Key;
            CoroutineContext.Element element = ctx.get(keyMarker);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            // The interceptor releases the continuation it intercepted (for a dispatcher, the
            // dispatched continuation detaches its cancellable child).
            interceptor.releaseInterceptedContinuation(intercepted);
        }
        // Set on every path, so intercepted never holds the old value after release.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ReleasableContinuation(Continuation completion) {
        // A null completion gives a null context.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
