// Stand-in for the private listener bookkeeping of androidx.transition.TransitionSet
// (mCurrentListeners = C, mStarted = D, start() = G(), end() = n()), which the library does not
// expose. Only the LIB branch of app.callbacks.ChronoTransitionListener touches it, and nothing in
// the app builds that branch: it needs only to compile.
package g3;

import androidx.transition.TransitionSet;

public class b0_2 extends TransitionSet {

    public int C;

    public boolean D;

    public void G() {
    }

    public void n() {
    }
}
