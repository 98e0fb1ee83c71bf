// Stand-in for play-services-ads' AdView, which isn't served. No ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The banner view; it stays empty.
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
