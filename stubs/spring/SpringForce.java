// Stand-in for androidx.dynamicanimation SpringForce under a renamed name: damped harmonic step (stiffness 1500, damping 0.5).
package spring;

public class SpringForce {
    public double finalPosition = Double.MAX_VALUE;
    public double naturalFreq = Math.sqrt(1500.0);
    public double dampingRatio = 0.5;
    public double velocityThreshold = 0.75 * 62.5;
    public double valueThreshold = 0.75;
    private final MassState massState = new MassState();

    /**
     * Only the underdamped formula is used; the androidx class also handles damping ratios of 1
     * and above.
     */
    public MassState updateValues(double lastDisplacement, double lastVelocity, long timeElapsed) {
        double dt = timeElapsed / 1000.0;
        double x0 = lastDisplacement - finalPosition;
        double w = naturalFreq;
        double z = dampingRatio;
        double wd = w * Math.sqrt(1 - z * z);
        double cos = Math.cos(wd * dt), sin = Math.sin(wd * dt), e = Math.pow(Math.E, -z * w * dt);
        double b = (z * w * x0 + lastVelocity) / wd;
        double displacement = e * (x0 * cos + b * sin);
        double velocity = displacement * (-w * z) + e * (-wd * x0 * sin + wd * b * cos);
        massState.value = (float) (displacement + finalPosition);
        massState.velocity = (float) velocity;
        return massState;
    }
}
