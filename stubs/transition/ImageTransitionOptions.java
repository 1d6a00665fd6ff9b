// Stand-in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions: factory = cross-fade.
package transition;

public class ImageTransitionOptions {
    public Object factory;
}
