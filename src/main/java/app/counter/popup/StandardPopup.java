package app.counter.popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The popup used on narrow screens: one list holding the given menu.
 */
public final class StandardPopup extends MenuPopupBase {
    public final boolean overflowOnly;

    public StandardPopup(int horizontalOffset, int verticalOffset, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        super(context, anchor, horizontalOffset, verticalOffset);
        this.overflowOnly = overflowOnly;
        addMenu(menu);
    }
}
