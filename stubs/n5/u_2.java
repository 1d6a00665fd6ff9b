// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter transformation.
package n5;

public class u_2 {
}
