package app.coroutines;

public abstract class RestrictedContinuation extends ContinuationBase {
    public RestrictedContinuation(y9.d_2 completion) {
        super(completion);
        if (completion != null) {
            // A completion whose context is not y9.i_2.c is rejected, matching what getContext
            // always returns; a null completion is allowed.
            if (completion.getContext() != y9.i_2.c) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public final y9.h_2 getContext() {
        return y9.i_2.c;
    }
}
