// Stand-in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (obfuscated copy).
package p5;

public class c_2 extends transition.ImageTransitionOptions {
    public Object b;
}
