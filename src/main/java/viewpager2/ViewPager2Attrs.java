/*
 * Holds a one-element styleable array and the index of its single attribute.
 */
package viewpager2;

public abstract class ViewPager2Attrs {
        public static final int[] ViewPager2;
        public static final int ViewPager2_android_orientation;

        static {
                ViewPager2_android_orientation = 0;
                ViewPager2 = new int[]{16842948};
        }
}
