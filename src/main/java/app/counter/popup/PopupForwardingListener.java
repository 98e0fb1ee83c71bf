/*
 * Forwards a touch drag on a toolbar action item or an activity chooser to the popup it opens, so
 * a press can slide into the menu. getPopup finds that popup, onForwardingStarted opens it and
 * onForwardingStopped closes it, each branching on mode. Library members that are not public are
 * reached by reflection through member, and any failure there gives null, so the action-item path
 * then reports no popup.
 */
package app.counter.popup;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.ForwardingListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * mode records which constructor ran: 0 wraps an ActionMenuItemView, 1 wraps an ActivityChooserView. Every
 * method branches on it.
 */
public final class PopupForwardingListener extends ForwardingListener {

	public final int mode;

	public final View view;

	/**
	 * Touches are taken from the frame layout, while the popup belongs to the chooser view.
	 */
	public PopupForwardingListener(ActivityChooserView chooserView, FrameLayout frameLayout) {
		super(frameLayout);
		this.mode = 1;
		this.view = chooserView;


	}


	@Override
	public ShowableListMenu getPopup() {
		switch (mode) {
			case 0:
				ActionMenuItemView.PopupCallback provider = (ActionMenuItemView.PopupCallback) member(view, "mPopupCallback");
				if (provider != null) {
					ShowableListMenu popup = provider.getPopup();
					if (popup != null) {
						return popup;
					}
				}
				return null;
			default:
				return (ShowableListMenu) member(view, "getListPopupWindow");
		}

	}

	@Override
	protected boolean onForwardingStarted() {
		switch (mode) {
			case 0:
				ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
				MenuBuilder.ItemInvoker invoker = (MenuBuilder.ItemInvoker) member(view, "mItemInvoker");
				// Forwarding starts only when invoking the item succeeded and its popup is now
				// showing.
				if (invoker != null && invoker.invokeItem(actionMenuItemView.getItemData())) {
					ShowableListMenu popup = getPopup();
					return popup != null && popup.isShowing();
				}
				return false;
			default:
				ActivityChooserView chooserView = (ActivityChooserView) view;
				// The chooser path always reports that forwarding started.
				chooserView.showPopup();
				return true;
		}
	}

	@Override
	protected boolean onForwardingStopped() {
		switch (mode) {
			case 0:
				ShowableListMenu popup = getPopup();
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
				return true;
			default:
				((ActivityChooserView) view).dismissPopup();
				return true;
		}

	}

	public PopupForwardingListener(final ActionMenuItemView actionMenuItemView) {
		super(actionMenuItemView);
		this.mode = 0;
		this.view = actionMenuItemView;
	}

	/**
	 * Reads a library view's private field, or calls its package-private getter, by name; null
	 * when it cannot be read.
	 */
	private static Object member(Object owner, String name) {
		try {
			// Names starting with get are treated as no-argument methods, all others as fields;
			// the getDeclared lookups search only the runtime class itself, not its superclasses.
			if (name.startsWith("get")) {
				Method method = owner.getClass().getDeclaredMethod(name);
				method.setAccessible(true);
				return method.invoke(owner);
			}
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}
