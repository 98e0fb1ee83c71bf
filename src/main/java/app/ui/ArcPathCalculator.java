package app.ui;

import app.ui.u_2;

public final class ArcPathCalculator extends f.g_2 {
    public ArcPathCalculator() {
        super((f.e_2) null);
    }

    @Override
    public final void L(float fraction, float size, u_2 path) {
        path.d(fraction * size, 180.0F, 90.0F);
        // sin(90°) is 1 and sin(0°) is 0, so the point is (fraction*size, 0); for example, 0.5 and
        // 20 give (10, 0).
        double x = Math.sin(Math.toRadians(90.0F));
        double sizeValue = (double)size;
        x = x * sizeValue * (double)fraction;
        double sinZero = Math.sin(Math.toRadians(0.0F));
        path.c((float)x, (float)(sizeValue * sinZero * (double)fraction));
    }
}
