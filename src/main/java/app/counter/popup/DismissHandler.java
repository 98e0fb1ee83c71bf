package app.counter.popup;

import android.widget.PopupWindow;

/**
 * Dismiss listener of a MenuPopupHelper's popup; kind 0 lets the helper forget the popup and tell
 * its own listener.
 */
public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        ((MenuPopupHelper) target).dismiss();
    }
}
