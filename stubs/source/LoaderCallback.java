// Stand-in for androidx.media3.exoplayer.source.SequenceableLoader.Callback under a renamed name.
package source;

public interface LoaderCallback {
    void onTracksCompleted(SequenceLoader loader);
}
