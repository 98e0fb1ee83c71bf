package app.coroutines;

public abstract class LambdaContinuation extends ReleasableContinuation implements ga.f_2 {
    public final int arity;

    public LambdaContinuation(int arity, y9.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // With no completion the text comes from ga.r_2.a; otherwise the parent's toString is
        // used.
        if (completion == null) {
            return ga.r_2.a(this);
        }
        return super.toString();
    }
}
