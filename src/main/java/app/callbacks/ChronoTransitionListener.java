package app.callbacks;

import com.zaldevik.counter.ChronometerFragment;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import g3.b0_2;
import cynenex.CyneNexTask;

/**
 * Transition listener: for the chronometer fragment it posts follow-up work
 * when a transition ends; for a transition set it tracks the running child
 * transitions.
 */
public final class ChronoTransitionListener
        extends TransitionListenerAdapter {
    static final int KIND_RESCAN = 0;
    static final int KIND_TEXT_SCALE = 1;
    static final int KIND_DEBOUNCE = 2;

    public final int kind;
    public final Object target;

    /**
     * Only KIND_RESCAN or KIND_TEXT_SCALE belong here; any other kind reaches the default branch
     * of onTransitionEnd, which casts the fragment to b0_2 and throws ClassCastException.
     */
    public ChronoTransitionListener(ChronometerFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    public ChronoTransitionListener(b0_2 task) {
        this.kind = KIND_DEBOUNCE;
        this.target = task;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        if (kind == KIND_DEBOUNCE) {
            b0_2 task = (b0_2) target;
            // D makes G run once, on the first call, until the count C reaches zero and clears D.
            if (!task.D) {
                task.G();
                task.D = true;
            }
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (kind) {
            case KIND_RESCAN:
                ((ChronometerFragment) target)
                        .rootLayout
                        .post(new CyneNexTask(this, 4));
                break;
            case KIND_TEXT_SCALE:
                ((ChronometerFragment) target)
                        .rootLayout
                        .post(new CyneNexTask(this, 5));
                break;
            default:
                b0_2 task = (b0_2) target;
                // The last finished child ends the whole set.
                if (--task.C == 0) {
                    task.D = false;
                    task.n();
                }
                transition.removeListener(this);
                break;
        }
    }
}
