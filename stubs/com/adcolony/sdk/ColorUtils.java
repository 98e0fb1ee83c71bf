package com.adcolony.sdk;

import android.graphics.Color;

/**
 * Stand-in for the AdColony SDK's colour parser (the SDK can't be had here).
 */
public final class ColorUtils
{
    private ColorUtils()
    {
    }

    /** Parses the colour, or the fallback name when it is empty or unparsable. */
    public static int colorOrDefault(String color, String fallback)
    {
        try {
            return Color.parseColor(color);
        } catch ( RuntimeException ex ) {
            return "transparent".equals(fallback) ? Color.TRANSPARENT : Color.parseColor(fallback);
        }
    }
}
