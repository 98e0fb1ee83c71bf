package ads.consent;

import android.util.Log;
import android.view.View;

import com.zaldevik.counter.ad.AdFragment;

/**
 * Layout listener of the banner container: kind 0 for a MAX banner, 1 for an AdMob banner. It
 * logs the container's new width.
 */
public final class FragmentLayoutListener implements View.OnLayoutChangeListener {

    public final AdFragment fragment;
    public final int kind;

    public FragmentLayoutListener(AdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft) {
            Log.d("Counter:AdFragment", (kind == 0 ? "MAX" : "AdMob") + " container width " + (right - left));
        }
    }
}
