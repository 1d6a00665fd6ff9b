// Stand-in for media3's legacy RatingCompat: rating style and value.
package androidx.media3.session.legacy;

public class RatingCompat {
    public final int ratingStyle;
    public final float ratingValue;

    public RatingCompat(int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }
}
