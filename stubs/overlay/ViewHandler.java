package overlay;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for an internal ad-overlay helper of the ads SDK (the SDK can't be had here).
 */
public interface ViewHandler {

    void attach(View view, FrameLayout container);
}
