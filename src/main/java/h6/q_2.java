package h6;

import android.view.View;
import android.view.ViewGroup;

/**
 * Static view helpers (an obfuscated app class).
 */
public final class q_2 {

    private q_2() {
    }

    /**
     * Finds a view by id among the children of a binding's root, as generated view bindings do:
     * each direct child of the root is searched in turn and the first match is returned, or null.
     */
    public static View w(int id, View root) {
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
    public static void f(android.widget.ImageView image, int iconRes) {
        if (iconRes != -1) {
            image.setImageResource(iconRes);
        } else {
            image.setImageDrawable(null);
        }
    }
}
