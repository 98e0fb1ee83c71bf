package com.zaldevik.counter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.callbacks.NumberTextViewFactory;

/**
 * Shows a counter value as text and slides a new value in when it changes. Its two text views
 * come from {@link NumberTextViewFactory} and take the layout's {@code android:textAppearance}.
 */
public class NumberSwitcher extends TextSwitcher {

    /** Style resource of the number text, from {@code android:textAppearance}. */
    public int textAppearance;

    public NumberSwitcher(Context context) {
        this(context, null);
    }

    public NumberSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textAppearance});
        try {
            textAppearance = array.getResourceId(0, android.R.style.TextAppearance_Medium);
        } finally {
            array.recycle();
        }
        setFactory(new NumberTextViewFactory(this, context));
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_count_in_up));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_count_out_up));
    }

    /**
     * Shows number. With animate the new value slides in over the old one; without it (first
     * show, rebind) it is set at once. The same value shown again changes nothing.
     */
    public void setNumber(String number, boolean animate) {
        TextView current = (TextView) getCurrentView();
        if (current != null && number != null && number.contentEquals(current.getText())) {
            return;
        }
        if (animate) {
            setText(number);
        } else {
            setCurrentText(number);
        }
    }
}
