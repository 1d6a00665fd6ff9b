// Stand-in for MaterialShapeDrawable.MaterialShapeDrawableState under a renamed name: elevation overlay and the
// summed elevation of the view's parents.
package shape;

public class DrawableState {
    public elevation.ElevationOverlay overlay;
    public float parentElevation;
    public float elevation;
}
