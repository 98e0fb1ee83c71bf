package app.coroutines;

public abstract class RestrictedContinuation extends ContinuationBase {
    public RestrictedContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
        if (completion != null) {
            // A completion whose context is not EmptyCoroutineContext is rejected, matching what getContext
            // always returns; a null completion is allowed.
            if (completion.getContext() != kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
