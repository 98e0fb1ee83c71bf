/*
 * Draws a corner as one straight cut, with no curve. For example, fraction 0.5 and size 20 start
 * the path at (0, 10) and run it to (10, 0).
 */
package app.ui;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CutCornerTreatment extends CornerTreatment {
    public CutCornerTreatment() {
        super();
    }

    @Override
    public final void getCornerPath(ShapePath path, float angle, float fraction, float size) {
        path.reset(0.0F, fraction * size, 180.0F, 90.0F);
        // sin(90°) is 1 and sin(0°) is 0, so the point is (fraction*size, 0); for example, 0.5 and
        // 20 give (10, 0).
        double x = Math.sin(Math.toRadians(90.0F));
        double sizeValue = (double)size;
        x = x * sizeValue * (double)fraction;
        double sinZero = Math.sin(Math.toRadians(0.0F));
        path.lineTo((float)x, (float)(sizeValue * sinZero * (double)fraction));
    }
}
