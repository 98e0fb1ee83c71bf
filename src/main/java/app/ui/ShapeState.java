/*
 * Describes a shape drawable as a Drawable.ConstantState: shape model, tints, tint mode, clip
 * rectangle, transform, alpha, shadow and paint style. The first constructor puts defaults around
 * a given shape model. The copy constructor takes every field from another state, sharing
 * references except for the clip rectangle, which it duplicates. newDrawable passes only the shape
 * model to each new MaterialShapeDrawable.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Shared state from which newDrawable builds MaterialShapeDrawable drawables.
 */
public class ShapeState extends Drawable.ConstantState {
    /**
     * The only field newDrawable reads; copies share the same model object.
     */
    public ShapeAppearanceModel shapeModel;

    public ColorStateList iconTintList;

    /**
     * Null from the model constructor; copies share the other state's instance.
     */
    public ElevationOverlayProvider overlay;


    public ColorStateList tintList;

    public ColorStateList backgroundTintList;

    public ColorStateList strokeTintList;


    public PorterDuff.Mode tintMode;

    /**
     * Null by default; each copy gets its own Rect, so changing one state's bounds does not change
     * another's.
     */
    public Rect clipRect;

    /**
     * Neither constructor sets a default, so a new state starts at 0.0.
     */
    public float cornerRadius;
    public float scaleX;
    public float scaleY;
    /**
     * Ranges 0 to 255; defaults to 255.
     */
    public int alpha;
    public float rotation;
    public float translationX;
    public float translationY;
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public int shadowColor;
    public boolean autoMirror;

    public Paint.Style paintStyle;

    /**
     * Sets the shape model and resets every other field to its default, including a null overlay.
     */
    public ShapeState(ShapeAppearanceModel shapeModel) {
        this.iconTintList = null;
        this.tintList = null;
        this.backgroundTintList = null;
        this.strokeTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.clipRect = null;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.rotation = 0.0F;
        this.translationX = 0.0F;
        this.translationY = 0.0F;
        this.shadowRadius = 0;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.shadowColor = 0;
        this.autoMirror = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.overlay = null;
    }

    @Override
    public Drawable newDrawable() {
        // The library builds from its own state class, so the drawable is built from the shape
        // model; a new drawable computes its path on first draw.
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeModel);
        return drawable;
    }

    /**
     * Returning 0 reports no configuration changes that this state depends on.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Defaults are written first and then replaced field by field, so all 21 fields end up taken
     * from other. The tint lists, shape model and overlay are shared by reference.
     */
    public ShapeState(ShapeState other) {
        this.iconTintList = null;
        this.tintList = null;
        this.backgroundTintList = null;
        this.strokeTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.clipRect = null;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.rotation = 0.0F;
        this.translationX = 0.0F;
        this.translationY = 0.0F;
        this.shadowRadius = 0;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.shadowColor = 0;
        this.autoMirror = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = other.shapeModel;
        this.overlay = other.overlay;
        this.cornerRadius = other.cornerRadius;
        this.iconTintList = other.iconTintList;
        this.tintList = other.tintList;
        this.tintMode = other.tintMode;
        this.strokeTintList = other.strokeTintList;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.shadowDy = other.shadowDy;
        this.shadowRadius = other.shadowRadius;
        this.autoMirror = other.autoMirror;
        this.scaleY = other.scaleY;
        this.rotation = other.rotation;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.shadowDx = other.shadowDx;
        this.shadowColor = other.shadowColor;
        this.backgroundTintList = other.backgroundTintList;
        this.paintStyle = other.paintStyle;
        // A null clip rectangle stays null from the default above; otherwise a new Rect is made
        // with the same bounds.
        if (other.clipRect != null) {
            this.clipRect = new Rect(other.clipRect);
        }

    }
}
