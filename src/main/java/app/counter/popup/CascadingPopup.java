package app.counter.popup;

import android.content.Context;
import android.view.View;

/**
 * The popup used on wide screens, where sub-menus would cascade beside their parent.
 */
public final class CascadingPopup extends MenuPopupBase {
    public final boolean overflowOnly;

    public CascadingPopup(Context context, View anchor, int horizontalOffset, int verticalOffset, boolean overflowOnly) {
        super(context, anchor, horizontalOffset, verticalOffset);
        this.overflowOnly = overflowOnly;
    }
}
