// Stand-in for Glide's DirectResourceLoader under a renamed package (app.loader): kind 0 = InputStream, 1 = file descriptor, 2 = Drawable.
package app.loader;

import android.content.Context;

public class ResourceLoader implements StateCallback {
    public final Context context;
    public final int kind;

    public ResourceLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
