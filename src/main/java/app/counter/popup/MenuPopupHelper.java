/*
 * Builds and shows a menu popup for a MenuBuilder anchored to a view. createPopup makes the popup
 * once and caches it in listPopup, choosing a cascading popup when the display's smaller side
 * reaches the library's minimum width for cascading menus and a standard one otherwise. showAt
 * creates or reuses the popup, can place it at a given point, and shows it. dismiss clears the
 * cache, so the next createPopup builds a fresh popup from the current settings.
 */
package app.counter.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.ViewCompat;

/**
 * Presents a popup menu as a small window anchored to another view.
 */
public class MenuPopupHelper {
    public final Context context;
    public final MenuBuilder menuBuilder;
    public final boolean overflowOnly;
    public final int verticalOffset;
    public final int horizontalOffset;

    public View anchor;
    public MenuPopupBase listPopup;
    public int gravity = Gravity.START;
    public PopupWindow.OnDismissListener dismissListener;
    public final DismissHandler dismissHandler = new DismissHandler(this, 0);

    public boolean overlayShown;

    public MenuPresenter.Callback presenterCallback;

    /**
     * Delegates with popupStyleAttr in the horizontal-offset position and a vertical offset of 0.
     */
    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor, boolean overflowOnly, int popupStyleAttr) {
        this(popupStyleAttr, 0, context, anchor, menu, overflowOnly);
    }

    public MenuPopupHelper(int horizontalOffset, int verticalOffset, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.anchor = anchor;
        this.menuBuilder = menu;
        this.overflowOnly = overflowOnly;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    public final MenuPopupBase createPopup() {
        if (listPopup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            // Compares the smaller display side in pixels with the library dimension; a 1080x2340
            // display gives 1080, so cascading is used when that dimension is 1080 px or less.
            boolean useCascading = Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            MenuPopupBase menuPopup = useCascading ? new CascadingPopup(context, anchor,
                    horizontalOffset, verticalOffset, overflowOnly) : new StandardPopup(horizontalOffset, verticalOffset,
                    context, anchor, menuBuilder, overflowOnly);

            // Initialize the popup menu.
            menuPopup.addMenu(menuBuilder);
            // Settings are copied only at creation, so later changes to gravity, overlayShown or
            // presenterCallback do not reach a cached popup.
            menuPopup.setOnDismissListener(dismissHandler);
            menuPopup.setAnchorView(anchor);
            menuPopup.setCallback(presenterCallback);
            menuPopup.setOverlayShown(overlayShown);
            menuPopup.setGravity(gravity);
            listPopup = menuPopup;
        }
        return listPopup;
    }

    public final boolean isShowing() {
        return listPopup != null && listPopup.isShowing();
    }

    /**
     * Only drops the cached popup and notifies the listener; it does not call dismiss on the popup
     * itself.
     */
    public void dismiss() {
        listPopup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean forceShowIcon) {
        MenuPopupBase popup = createPopup();
        popup.setForceShowIcon(forceShowIcon);

        if (useOffsets) {
            // Resolves START or END against the anchor's layout direction; with right gravity x
            // moves left by the anchor's width, so x 500 with a 200 px anchor gives 300.
            int horizontalGravity = (Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchor))
                    & Gravity.HORIZONTAL_GRAVITY_MASK);
            if (horizontalGravity == Gravity.RIGHT) {
                x -= anchor.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            // Touch region of 48dp centered on the given point.
            final float scale = context.getResources().getDisplayMetrics().density;
            // Half of 48 dp in pixels, truncated; at density 2.75 that is 66, so the rectangle
            // spans 132 px around the shifted point.
            final int halfSize = (int) (scale * 48.0F / 2.0F);
            popup.clipBounds = new Rect(x - halfSize,
                    y - halfSize,
                    x + halfSize,
                    y + halfSize);
        }

        // Without useOffsets the popup keeps whatever offsets and clip bounds it already had.
        popup.show();
    }
}
