// Stand-in for Material's StateListShapeAppearanceModel under a renamed name: shape models per state set;
// toBuilder().build() gives an independent copy.
package shape;

import java.util.ArrayList;

public class StatefulShapeModel extends ShapeModel {
    public final ArrayList<int[]> stateSets = new ArrayList<>();
    public final ArrayList<ShapeModel> models = new ArrayList<>();

    public static class Builder {
        final StatefulShapeModel source;

        Builder(StatefulShapeModel source) {
            this.source = source;
        }

        public StatefulShapeModel build() {
            StatefulShapeModel m = new StatefulShapeModel();
            m.cornerFamily = source.cornerFamily;
            m.cornerSize = source.cornerSize;
            m.stateSets.addAll(source.stateSets);
            m.models.addAll(source.models);
            return m;
        }
    }

    public Builder toBuilder() {
        return new Builder(this);
    }
}
