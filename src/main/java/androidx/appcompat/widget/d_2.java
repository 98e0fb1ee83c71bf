package androidx.appcompat.widget;

import android.animation.Animator;

/**
 * Animator listener of the app's views (an obfuscated app class, not part of appcompat): the
 * owner in owner, the action in kind. Kind 13: the rotation of a list row's more button, which
 * needs nothing done at its ends.
 */
public final class d_2 implements Animator.AnimatorListener {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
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
