/*
 * Base for lambdas with restricted suspension: arity is fixed at two, and toString renders the
 * lambda itself when there is no completion, else defers to the parent.
 */
package app.coroutines;

public abstract class LambdaImpl extends RestrictedContinuation implements kotlin.jvm.internal.FunctionBase {
    public final int arity;

    public LambdaImpl(kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        if (completion == null) {
            return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
