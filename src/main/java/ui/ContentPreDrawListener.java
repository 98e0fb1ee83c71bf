package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener on the start screen's content. Kind 2 lets the first frame draw at once and
 * then stops listening.
 */
public final class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Activity activity;
    public final int kind;

    public ContentPreDrawListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
