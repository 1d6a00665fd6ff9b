// Stand-in for androidx.dynamicanimation DynamicAnimation.MassState under a renamed name.
package spring;

public class MassState {
    public float value;
    public float velocity;
}
