// Stand-in for androidx.core.view.ContentInfoCompat (copy named app.viewcompat.ContentInfoHolder): wraps its source.
package app.viewcompat;

public final class ContentInfoHolder {
    public final ContentInfoSource source;

    public ContentInfoHolder(ContentInfoSource source) {
        this.source = source;
    }

}
