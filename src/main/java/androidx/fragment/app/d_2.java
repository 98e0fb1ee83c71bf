package androidx.fragment.app;

/**
 * App-side holder of two values for a follow-up task (an obfuscated app class, not part of the
 * fragment library). Kind 18: d is the CounterViewModel that receives the loaded counters and e
 * the Runnable run after them (read by UiUpdateTask type 5).
 */
public final class d_2 {

    public final int kind;

    public final Object d;

    public final Object e;

    public d_2(int kind, Object d, Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }
}
