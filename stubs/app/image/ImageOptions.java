// Stand-in for com.bumptech.glide.request.RequestOptions.
package app.image;

public class ImageOptions extends w5.a_2<ImageOptions> {
    public static ImageOptions skipMemoryCacheOptions;
}
