package com.zaldevik.counter;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real ViewAnimator code run: Robolectric's own shadow keeps a shown child of its own,
 * while ViewSwitcher.getNextView reads the real one, so every second TextSwitcher.setText or
 * ImageSwitcher.setImageResource wrote the child on show. Named in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
