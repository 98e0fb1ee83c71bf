package app.coroutines;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Base of the continuations in this package: keeps the completion it resumes and walks to it as
 * its caller. release drops any intercepted continuation; here it has nothing to drop.
 */
public abstract class ContinuationBase implements Continuation<Object>, Caller, Serializable {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public void release() {
    }

    @Override
    public Caller getCaller() {
        return completion instanceof Caller ? (Caller) completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
