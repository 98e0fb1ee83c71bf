/*
 * Supplies the child views of a digit-column ImageSwitcher: each makeView call returns a new
 * ImageView that fills the switcher and crops the digit image to fit. The views are not clickable,
 * so they do not take taps themselves.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Creates the image views for one digit column switcher (one per column in
 * {@link CounterPageViewHolder#switchers}).
 */
public final class DigitViewFactory
        implements ViewSwitcher.ViewFactory {
    public final CounterPageViewHolder holder;

    public DigitViewFactory(CounterPageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final View makeView() {
        ImageView imageView = new ImageView(holder.context);
        imageView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setClickable(false);
        return imageView;
    }
}
