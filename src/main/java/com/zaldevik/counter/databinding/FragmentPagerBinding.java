package com.zaldevik.counter.databinding;

import android.view.View;

/**
 * View binding of fragment_pager: the root (twice, as rootView and rootLayout) and the views
 * adFragment, fragmentChronometer, llMain, pager, progress_bar and tabDots.
 */
public final class FragmentPagerBinding {

    public final View rootView;

    public final View adFragment;

    public final View rootLayout;

    public final View fragmentChronometer;

    public final View llMain;

    public final View pager;

    public final View progressBar;

    public final View tabDots;

    public FragmentPagerBinding(View rootView, View adFragment, View rootLayout, View fragmentChronometer,
                                View llMain, View pager, View progressBar, View tabDots) {
        this.rootView = rootView;
        this.adFragment = adFragment;
        this.rootLayout = rootLayout;
        this.fragmentChronometer = fragmentChronometer;
        this.llMain = llMain;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabDots = tabDots;
    }
}
