// Stand-in for appcompat PopupMenu's internal dismiss listener (a library internal).
package support;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object owner;
    public final int kind;

    public PopupDismissListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }
}
