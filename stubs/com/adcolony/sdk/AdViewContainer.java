package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdColony SDK's ad view container (the SDK can't be had here): a plain
 * FrameLayout that takes a background colour; it shows no ad.
 */
public class AdViewContainer extends FrameLayout
{
    public AdViewContainer(Context context)
    {
        super(context);
    }

    public static void setBackground(AdViewContainer container, int color)
    {
        container.setBackgroundColor(color);
    }
}
