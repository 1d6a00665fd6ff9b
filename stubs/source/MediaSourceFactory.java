// Stand-in for androidx.media3.exoplayer.source.MediaSource.Factory under the name source.MediaSourceFactory.
package source;

public interface MediaSourceFactory {
    u2.a_2 createMediaSource(x1.y_2 mediaItem);
}
