// Stand-in for androidx.core.graphics.TypefaceCompat (impl = its TypefaceCompatBaseImpl).
package typeface;

public final class TypefaceFactory {
    public static final com.bumptech.glide.g_2 impl = new com.bumptech.glide.g_2();
}
