package app.counter.list;

import android.animation.Animator;

/**
 * Animator listener of the app's views: the owner in owner, the action in kind. Kind 13: the
 * rotation of a list row's more button, which needs nothing done at its ends.
 */
public final class RowAnimatorListener implements Animator.AnimatorListener {
    public final Object owner;
    public final int kind;

    public RowAnimatorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
