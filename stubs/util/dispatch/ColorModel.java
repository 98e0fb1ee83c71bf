// Stand-in for the colour model enum (androidx.compose.ui.graphics.colorspace.ColorModel, not on
// the class path).
package util.dispatch;

public enum ColorModel {
    LAB
}
