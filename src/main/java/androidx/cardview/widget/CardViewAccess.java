package androidx.cardview.widget;

import android.graphics.Rect;

import java.lang.reflect.Method;

/**
 * Reaches CardView's package-private padding state for the CardViewDelegate copy in TaggedHolder
 * (kind 1); CardView has no public form of it.
 */
public final class CardViewAccess {

    private CardViewAccess() {
    }

    public static Rect contentPadding(CardView card) {
        return card.mContentPadding;
    }

    public static Rect shadowBounds(CardView card) {
        return card.mShadowBounds;
    }

    /**
     * Sets the frame's own padding, past CardView's setPadding override, as CardView's delegate
     * does through its synthetic accessor.
     */
    public static void setFramePadding(CardView card, int left, int top, int right, int bottom) {
        try {
            Method superPadding = CardView.class.getDeclaredMethod("access$001", CardView.class,
                    int.class, int.class, int.class, int.class);
            superPadding.setAccessible(true);
            superPadding.invoke(null, card, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CardView padding accessor missing", e);
        }
    }
}
