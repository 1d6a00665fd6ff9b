/*
 * Picks the data source for one cached media file each time the player asks for one. A file that
 * WholeFileCache reports as complete gets a plain FallbackSource. Otherwise the file is read
 * through a GrowingFileDataSource while it is still being written, tied to the owning cache and to
 * one of its download flags.
 */
package app.playback;

import datasource.FallbackSource;
import datasource.SourceFactory;
import datasource.StreamSource;

import java.io.File;

public final class CacheDataSourceFactory implements SourceFactory {
    public final int kind;
    public final WholeFileCache cache;
    public final File file;

    @Override
    public final StreamSource createDataSource() {
        StreamSource source;
        if (WholeFileCache.isComplete(this.file)) {
            source = new FallbackSource(false);
        } else {
            WholeFileCache owner = this.cache;
            // A kind of 0 ties the reader to the video download flag; any other kind ties it to
            // the audio flag.
            if (kind == 0) {
                source = new GrowingFileDataSource(owner, this.file, owner.videoDownloading);
            } else {
                source = new GrowingFileDataSource(owner, this.file, owner.audioDownloading);
            }
        }
        return source;
    }

    public CacheDataSourceFactory(WholeFileCache cache, File file, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.file = file;
    }
}
