package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener of the app's views: the owner in owner, the animated view in view, the action
 * in kind. Kind 3: when a list row's selected mark has shrunk away, it is hidden.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final View view;

    public AnimatorListener(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 3) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
