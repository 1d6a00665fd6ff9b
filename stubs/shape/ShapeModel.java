// Stand-in for Material's shape-appearance model family under a renamed name: corner family and size.
package shape;

public class ShapeModel {
    public int cornerFamily;
    public float cornerSize;
}
