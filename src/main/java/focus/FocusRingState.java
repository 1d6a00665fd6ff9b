/*
 * Holds the shared settings of a focus-ring drawable as a Drawable.ConstantState, so each drawable
 * made through newDrawable starts from this state. Colors, insets, corners, ring width and gap
 * default to Integer.MIN_VALUE or NaN rather than zero. The copy constructor copies every
 * primitive and gives the copy its own shape model, bounds Rect and state array. The wrapped
 * ConstantState stays shared between copies. The configuration mask it reports is the union of its
 * own flags and those of the wrapped state.
 */
package focus;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

import shape.FixedShapeModel;
import shape.ShapeModel;
import shape.StatefulShapeModel;

public final class FocusRingState extends Drawable.ConstantState {
    public int changingConfigurations = 0;
    public boolean outerRingEnabled = false;
    public int outerRingColor  = Integer.MIN_VALUE;
    public boolean innerRingEnabled  = false;
    public int insetLeft  = Integer.MIN_VALUE;
    public int insetTop  = Integer.MIN_VALUE;
    public int insetRight  = Integer.MIN_VALUE;
    public int insetBottom  = Integer.MIN_VALUE;
    public float strokeWidth = Float.NaN;
    public int topLeftCornerUnit  = Integer.MIN_VALUE;
    public float topLeftCorner = Float.NaN;
    public int topRightCornerUnit  = Integer.MIN_VALUE;
    public float topRightCorner = Float.NaN;
    public int bottomRightCornerUnit  = Integer.MIN_VALUE;
    public float bottomRightCorner = Float.NaN;
    public int bottomLeftCornerUnit = Integer.MIN_VALUE;
    public float bottomLeftCorner = Float.NaN;
    public int innerRingColor = Integer.MIN_VALUE;
    public ShapeModel shapeModel = null;
    public int ringWidth = Integer.MIN_VALUE;
    public int ringGap = Integer.MIN_VALUE;
    public Rect bounds = null;
    /**
     * Every fresh instance starts out sharing the same static array from FocusRingDrawable; only
     * the copy constructor gives an instance its own array.
     */
    public int[] stateSet = FocusRingDrawable.D;
    /**
     * May be null, and getChangingConfigurations then counts only this state's own flags.
     */
    public Drawable.ConstantState wrappedState;

    /**
     * A null source leaves every field at its declared default.
     */
    public FocusRingState(FocusRingState source) {
        if (source != null) {
            // Only the reference is copied, so the source and the copy point at one wrapped
            // ConstantState.
            this.wrappedState = source.wrappedState;
            this.changingConfigurations = source.changingConfigurations;
            this.outerRingEnabled = source.outerRingEnabled;
            this.outerRingColor  = source.outerRingColor;
            this.innerRingEnabled  = source.innerRingEnabled;
            this.insetLeft  = source.insetLeft;
            this.insetTop  = source.insetTop;
            this.insetRight  = source.insetRight;
            this.insetBottom  = source.insetBottom;
            this.strokeWidth = source.strokeWidth;
            this.topLeftCornerUnit  = source.topLeftCornerUnit;
            this.topLeftCorner = source.topLeftCorner;
            this.topRightCornerUnit  = source.topRightCornerUnit;
            this.topRightCorner = source.topRightCorner;
            this.bottomRightCornerUnit  = source.bottomRightCornerUnit;
            this.bottomRightCorner = source.bottomRightCorner;
            this.bottomLeftCornerUnit = source.bottomLeftCornerUnit;
            this.bottomLeftCorner = source.bottomLeftCorner;
            this.innerRingColor = source.innerRingColor;
            this.ringWidth = source.ringWidth;
            this.ringGap = source.ringGap;

            // Shape models are copied through their builders so the copy is independent
            ShapeModel sourceShape = source.shapeModel;
            if (sourceShape instanceof FixedShapeModel) {
                this.shapeModel = ((FixedShapeModel) sourceShape).toBuilder().build();
            } else if (sourceShape instanceof StatefulShapeModel) {
                this.shapeModel = ((StatefulShapeModel) sourceShape).toBuilder().build();
            } else {
                // Any other ShapeModel type, or null, is shared by reference rather than rebuilt.
                this.shapeModel = sourceShape;
            }

            // A null source Rect leaves the copy's bounds null instead of making an empty Rect.
            if (source.bounds != null) {
                this.bounds = new Rect(source.bounds);
            }

            // The source stateSet must be non-null here, since its length is read directly.
            int length = source.stateSet.length;
            this.stateSet = Arrays.copyOf(source.stateSet, length);
        }
    }

    @Override
    public int getChangingConfigurations() {
        int wrappedConfigurations;
        // The labeled block yields the wrapped state's flags, or 0 when there is no wrapped state.
        wrapped: {
            if (this.wrappedState != null) {
                wrappedConfigurations = this.wrappedState.getChangingConfigurations();
                break wrapped;
            }

            wrappedConfigurations = 0;
        }

        int ownConfigurations = this.changingConfigurations;
        // The bitwise OR merges both masks; for example, wrapped 0x1 and own 0x4 give 0x5.
        return wrappedConfigurations | ownConfigurations;
    }

    @Override
    public Drawable newDrawable() {
        // Passes this state object itself, along with null for both the resources and the third
        // argument.
        return new FocusRingDrawable( this,  null,  null);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        // Same as the no-argument form, but forwards the given Resources.
        return new FocusRingDrawable( this, resources,  null);
    }
}
