/*
 * Wraps a modal ListPopupWindow behind the ShowableListMenu interface. The constructor fixes the
 * anchor and the offsets. Each setter either forwards straight to the window or only records a
 * value. show() rebuilds every row from the current menu, so changes to the menu appear on the
 * next show.
 */
package app.counter.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu shown as a list popup anchored to a view: one row per visible item, a tap performs the
 * item and closes the popup. clipBounds is the touch region set by MenuPopupHelper.showAt.
 */
public abstract class MenuPopupBase implements ShowableListMenu {
    public final ListPopupWindow window;
    /**
     * Filled by show() in the same order as the adapter's titles, so a tapped list position
     * indexes the matching MenuItem directly.
     */
    public final List<MenuItem> items = new ArrayList<>();
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    public Rect clipBounds;
    public boolean overlayShown;
    public boolean forceShowIcon;

    public MenuPopupBase(Context context, View anchor, int horizontalOffset, int verticalOffset) {
        this.window = new ListPopupWindow(context);
        this.window.setAnchorView(anchor);
        this.window.setHorizontalOffset(horizontalOffset);
        this.window.setVerticalOffset(verticalOffset);
        // A modal window takes focus, so it gets key input and a touch outside it closes the
        // popup.
        this.window.setModal(true);
    }

    /**
     * Only stores the menu; show() reads it, so a menu set while the popup is open appears only on
     * the next show().
     */
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public void setAnchorView(View anchor) {
        window.setAnchorView(anchor);
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    public void setOverlayShown(boolean overlayShown) {
        this.overlayShown = overlayShown;
    }

    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setHorizontalOffset(int x) {
        window.setHorizontalOffset(x);
    }

    public void setVerticalOffset(int y) {
        window.setVerticalOffset(y);
    }

    @Override
    public void show() {
        // Cleared first so that calling show() twice does not add the rows again; with a null menu
        // the list stays empty and no rows are shown.
        items.clear();
        List<CharSequence> titles = new ArrayList<>();
        if (menu != null) {
            for (MenuItem item : menu.getVisibleItems()) {
                items.add(item);
                titles.add(item.getTitle());
            }
        }
        // The context comes from the anchor, so an anchor must be set before show().
        window.setAdapter(new ArrayAdapter<>(window.getAnchorView().getContext(), android.R.layout.simple_list_item_1, titles));
        window.setOnItemClickListener((parent, view, position, id) -> {
            // The menu is non-null here, because a null menu gives no rows to tap; position 2 maps
            // to the third visible item, the same one whose title was added third.
            menu.performItemAction(items.get(position), 0);
            // Closes the popup after the item's action has run.
            dismiss();
        });
        window.show();
    }

    @Override
    public void dismiss() {
        window.dismiss();
    }

    @Override
    public boolean isShowing() {
        return window.isShowing();
    }

    @Override
    public ListView getListView() {
        return window.getListView();
    }
}
