// Stand-in for Glide's UriLoader/ResourceLoader pair under a renamed package (app.loader): context with its delegate.
package app.loader;

import android.content.Context;

public class ContentLoader implements StateCallback {
    public final Context context;
    public final Object delegate;

    public ContentLoader(Context context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
