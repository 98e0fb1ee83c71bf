/*
 * Pairs a view, held through an ObstructionViewRef, with its canonical class name and the given
 * ObstructionPurpose. The label is always null.
 */
package app.viewinfo;

import android.view.View;

import obstruction.ObstructionPurpose;
import obstruction.ObstructionViewRef;

public final class ViewInfo {
    public final String className;
    public final ObstructionPurpose listener;
    public final String label;
    public final ObstructionViewRef node;

    public ViewInfo(View view, ObstructionPurpose listener) {
        this.node = new ObstructionViewRef(view);
        // Null for anonymous or local view classes, which have no canonical name.
        this.className = view.getClass().getCanonicalName();
        this.listener = listener;
        this.label = null;
    }
}
