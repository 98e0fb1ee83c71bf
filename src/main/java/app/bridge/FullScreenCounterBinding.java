package app.bridge;

import android.view.View;

/**
 * View binding of fragment_full_screen_counter (kind 22): root, the count button, the tap area
 * (the root again) and the number switcher.
 */
public final class FullScreenCounterBinding {

    public final View root;

    public final View button;

    public final View container;

    public final View content;

    public final int kind;

    public FullScreenCounterBinding(View root, View button, View container, View content, int kind) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.content = content;
        this.kind = kind;
    }
}
