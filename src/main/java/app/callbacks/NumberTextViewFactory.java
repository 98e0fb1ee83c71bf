/*
 * Builds the TextViews that a NumberSwitcher swaps between. Each view is centered, wraps its
 * content, takes the switcher's text appearance, is set bold and has one pixel of padding on each
 * side. With the platform's large text appearance, the text color is replaced by the theme's
 * colorOnPrimary.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources.Theme;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.widget.TextViewCompat;

import com.zaldevik.counter.NumberSwitcher;
import com.zaldevik.counter.R;

/**
 * Factory class for the creation of the counter TextView in a NumberSwitcher.
 */
public final class NumberTextViewFactory implements ViewSwitcher.ViewFactory
{
    public final NumberSwitcher switcher;
    public final Context context;
    
    public NumberTextViewFactory(NumberSwitcher switcher, Context context)
    {
        this.switcher = switcher;
        this.context = context;
    }
    
    @Override
    public View makeView() 
    {
        final TextView textView = new TextView(
                context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
 
        final int textStyle = switcher.textAppearance;
        TextViewCompat.setTextAppearance(textView, textStyle);
        // Passing true to resolveAttribute follows references, so typedValue.data holds the final
        // color value.
        if(textStyle == android.R.style.TextAppearance_Large)
        {
            final TypedValue typedValue = new TypedValue();
            final Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorOnPrimary, typedValue, true);
            textView.setTextColor(ColorStateList.valueOf(typedValue.data));            
        }
        // Bold is applied on top of the typeface from the text appearance rather than replacing
        // it.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        // One pixel on the left and right, none at the top or bottom.
        textView.setPadding(1, 0, 1, 0);
        return textView;
    }
}
