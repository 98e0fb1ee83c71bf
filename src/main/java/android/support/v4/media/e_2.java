package android.support.v4.media;

import android.view.View;

/**
 * View binding of fragment_pager (an obfuscated app class, not part of the media library):
 * a root, b adFragment, c root again, d fragmentChronometer, e llMain, f pager, g progress_bar,
 * h tabDots.
 */
public final class e_2 {

    public final View a;

    public final View b;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public e_2(View root, View adFragment, View rootLayout, View fragmentChronometer, View llMain,
               View pager, View progressBar, View tabDots) {
        this.a = root;
        this.b = adFragment;
        this.c = rootLayout;
        this.d = fragmentChronometer;
        this.e = llMain;
        this.f = pager;
        this.g = progressBar;
        this.h = tabDots;
    }
}
