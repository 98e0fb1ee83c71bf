package app.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the counters pager. Kind 29: pages keep their plain layout, so each page is
 * reset to full opacity, no offset and no scale whatever its position.
 */
public final class PlainPageTransformer implements ViewPager2.PageTransformer {

    public final int kind;

    public final Object owner;

    public PlainPageTransformer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        page.setAlpha(1.0f);
        page.setTranslationX(0.0f);
        page.setScaleX(1.0f);
        page.setScaleY(1.0f);
    }
}
