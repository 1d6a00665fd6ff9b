// Stand-in for Material's RoundedCornerTreatment under a renamed name.
package shape;

public class DefaultVariant extends CornerTreatment {
    public DefaultVariant() {
        super(0);
    }
}
