// Stand-in for Material's CutCornerTreatment under a renamed name.
package shape;

public class AlternateVariant extends CornerTreatment {
    public AlternateVariant() {
        super(1);
    }
}
