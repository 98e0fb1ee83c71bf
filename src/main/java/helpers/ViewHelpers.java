package helpers;

import android.view.View;
import android.view.ViewGroup;

/**
 * Static view helpers.
 */
public final class ViewHelpers {

    private ViewHelpers() {
    }

    /**
     * Finds a view by id among the children of a binding's root, as generated view bindings do:
     * each direct child of the root is searched in turn and the first match is returned, or null.
     */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootGroup = (ViewGroup) root;
        int childCount = rootGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Shows an icon resource in an image view; -1 (a row without an icon) clears it.
     */
    public static void setIcon(android.widget.ImageView image, int iconRes) {
        if (iconRes != -1) {
            image.setImageResource(iconRes);
        } else {
            image.setImageDrawable(null);
        }
    }
}
