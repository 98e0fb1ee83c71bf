// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): a weak reference to an obstruction's view. Only the members the app's code calls.
package obstruction;

import android.view.View;

import java.lang.ref.WeakReference;

public class ObstructionViewRef extends WeakReference<View> {
    public ObstructionViewRef(View view) {
        super(view);
    }
}
