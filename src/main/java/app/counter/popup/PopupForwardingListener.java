package app.counter.popup;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.p2_2;

/**
 * mode records which constructor ran: 0 wraps an ActionMenuItemView, 1 wraps the a0_2 view. Every
 * method branches on it.
 */
public final class PopupForwardingListener extends p2_2 {

	public final int mode;

	public final View view;

	public PopupForwardingListener(androidx.appcompat.widget.a0_2 chooserView, FrameLayout frameLayout) {
		super(frameLayout);
		this.mode = 1;
		this.view = chooserView;


	}


	@Override
	public ShowablePopup b() {
		int i = mode;
		View view = this.view;
		switch (i) {
			case 0:
				PopupProvider provider = ((ActionMenuItemView) view).o;
				// Mode 0 yields null when there is no provider or no helper, and callers must
				// handle that.
				if (provider != null) {
					MenuPopupHelper menuPopupHelper = ((androidx.appcompat.widget.i_2) provider).a.w;
					if (menuPopupHelper != null) {
						return menuPopupHelper.createPopup();
					}
				}
				return null;
			default:
				return ((androidx.appcompat.widget.a0_2) view).getListPopupWindow();
		}

	}

	@Override
	public boolean c() {
		int i = mode;
		View view = this.view;
		switch (i) {
			case 0:
				ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
				MenuItemInvoker invoker = actionMenuItemView.m;
				// Mode 0 reports true only when the item was invoked and its popup is now showing.
				if (invoker != null && invoker.invokeItem(actionMenuItemView.j)) {
					ShowablePopup popup = b();
					return popup != null && popup.isShowing();
				}
				return false;
			default:
				androidx.appcompat.widget.a0_2 chooserView = (androidx.appcompat.widget.a0_2) view;
				// Mode 1 returns true whether or not anything was changed.
				if (!chooserView.b()) {
					if (chooserView.s) {
						chooserView.q = false;
						chooserView.c(chooserView.r);
					}

				}
				return true;
		}
	}

	@Override
	public boolean d() {
		int i = mode;
		View view = this.view;
		switch (i) {
			case 0:
				ShowablePopup popup = b();
				// Mode 0 dismisses only a popup that is showing, and returns true either way.
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
				return true;
			default:
				((androidx.appcompat.widget.a0_2) view).a();
				return true;
		}

	}

	public PopupForwardingListener(final ActionMenuItemView actionMenuItemView) {
		super(actionMenuItemView);
		this.mode = 0;
		this.view = actionMenuItemView;
	}
}
