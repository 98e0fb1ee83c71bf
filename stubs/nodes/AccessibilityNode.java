// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): a weak reference to an obstruction's view. Only the members the app's code calls.
package nodes;

import android.view.View;

import java.lang.ref.WeakReference;

public class AccessibilityNode extends WeakReference<View> {
    public AccessibilityNode(View view) {
        super(view);
    }
}
