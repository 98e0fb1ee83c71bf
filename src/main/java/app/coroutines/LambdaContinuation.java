package app.coroutines;

public abstract class LambdaContinuation extends ReleasableContinuation implements kotlin.jvm.internal.FunctionBase {
    public final int arity;

    public LambdaContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // With no completion the text comes from renderLambdaToString; otherwise the parent's toString is
        // used.
        if (completion == null) {
            return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
