// Stand-in for com.google.android.material.shape.CornerTreatment under a renamed name: the corner family.
package shape;

public class CornerTreatment {
    public final int family;

    public CornerTreatment(int family) {
        this.family = family;
    }
}
