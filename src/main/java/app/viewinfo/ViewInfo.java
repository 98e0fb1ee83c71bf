package app.viewinfo;

import android.view.View;

import listeners.ViewListener;
import nodes.AccessibilityNode;

public final class ViewInfo {
    public final String className;
    public final ViewListener listener;
    public final String label;
    public final AccessibilityNode node;

    /**
     * label is always null from this constructor. className is null for anonymous or local view
     * classes.
     */
    public ViewInfo(View view, ViewListener listener) {
        this.node = new AccessibilityNode(view);
        this.className = view.getClass().getCanonicalName();
        this.listener = listener;
        this.label = null;
    }
}
