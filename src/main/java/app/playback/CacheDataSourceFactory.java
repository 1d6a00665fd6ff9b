package app.playback;

import datasource.FallbackSource;
import datasource.SourceFactory;
import datasource.StreamSource;

import java.io.File;

public final class CacheDataSourceFactory implements SourceFactory {
    public final int kind;
    public final MediaCache cache;
    public final File file;

    @Override
    public final StreamSource createDataSource() {
        StreamSource source;
        // Bypassed files get a FallbackSource that skips the cache; otherwise kind 0 reads through
        // the primary source and every other kind through the secondary.
        if (MediaCache.isBypassed(this.file)) {
            source = new FallbackSource(false);
        } else {
            MediaCache owner = this.cache;
            if (kind == 0) {
                source = new CacheDataSource(owner, this.file, owner.primarySource);
            } else {
                source = new CacheDataSource(owner, this.file, owner.secondarySource);
            }
        }
        return source;
    }

    public CacheDataSourceFactory(MediaCache cache, File file, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.file = file;
    }
}
