// Stand-in for com.google.android.material.shape.ShapeAppearanceModel under a renamed name: toBuilder().build()
// gives an independent copy.
package shape;

public class FixedShapeModel extends ShapeModel {
    public static class Builder {
        final FixedShapeModel model = new FixedShapeModel();

        /**
         * Copies one corner family and size; Material's model has four corners and four edges.
         */
        public FixedShapeModel build() {
            FixedShapeModel m = new FixedShapeModel();
            m.cornerFamily = model.cornerFamily;
            m.cornerSize = model.cornerSize;
            return m;
        }
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.model.cornerFamily = cornerFamily;
        b.model.cornerSize = cornerSize;
        return b;
    }
}
