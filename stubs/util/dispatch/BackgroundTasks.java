// Stand-in for the colour-space base class (androidx.compose.ui.graphics.colorspace.ColorSpace,
// not on the class path) that GenericLabSpace extends.
package util.dispatch;

public abstract class BackgroundTasks {
    public final String name;
    public final ColorKind model;
    public final int id;

    public BackgroundTasks(String name, ColorKind model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);
}
