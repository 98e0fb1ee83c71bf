package app.coroutines;

public abstract class LambdaImpl extends RestrictedContinuation implements ga.f_2 {
    public final int arity;

    public LambdaImpl(y9.d_2 completion) {
        super(completion);
        // Arity is always 2 here, unlike LambdaContinuation, which takes it from its constructor.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        if (completion == null) {
            return ga.r_2.a(this);
        }
        return super.toString();
    }
}
