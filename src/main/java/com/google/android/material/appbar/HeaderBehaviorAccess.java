package com.google.android.material.appbar;

import android.view.View;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

/**
 * Reaches the package-private fling members of Material's HeaderBehavior and AppBarLayout for the
 * fling runnable copied into DispatchRunnable (kind 9); Material has no public form of them.
 */
public final class HeaderBehaviorAccess {

    private HeaderBehaviorAccess() {
    }

    /** The behavior's fling scroller, or null before its first fling. */
    public static OverScroller scroller(Object behavior) {
        return ((HeaderBehavior<?>) behavior).scroller;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int setHeaderTopBottomOffset(Object behavior, CoordinatorLayout parent, View header, int offset) {
        return ((HeaderBehavior) behavior).setHeaderTopBottomOffset(parent, header, offset);
    }

    /** Snaps the app bar to a child edge when its scroll flags ask for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void onFlingFinished(Object behavior, CoordinatorLayout parent, AppBarLayout appBar) {
        ((AppBarLayout.BaseBehavior) behavior).onFlingFinished(parent, appBar);
    }

    /** Whether the app bar should show lifted for the first scrolling child of the parent. */
    public static boolean shouldLift(AppBarLayout appBar, CoordinatorLayout parent) {
        View scrolling = null;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
                scrolling = child;
                break;
            }
        }
        return appBar.shouldLift(scrolling);
    }
}
