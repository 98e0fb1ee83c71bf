/*
 * Defines an L*a*b* color space in which component 0 spans 0 to 100 and any other index spans -128
 * to 128.
 */
package util.dispatch;

/**
 * Generic L*a*b* color space
 */
public final class GenericLabSpace extends ColorSpace {

    public GenericLabSpace() {
        super("Generic L*a*b*", ColorModel.LAB, 15);
    }

    @Override
    public final float getMaxValue(int component) {
        return component == 0 ? 100.0F : 128.0F;
    }

    @Override
    public final float getMinValue(int component) {
        return component == 0 ? 0.0F : -128.0F;
    }
}
