// Stand-in for the colour-space base class (androidx.compose.ui.graphics.colorspace.ColorSpace,
// not on the class path) that GenericLabSpace extends.
package util.dispatch;

public abstract class ColorSpace {
    public final String name;
    public final ColorModel model;
    public final int id;

    public ColorSpace(String name, ColorModel model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);
}
