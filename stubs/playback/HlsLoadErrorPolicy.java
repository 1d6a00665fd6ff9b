// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy under the name playback.HlsLoadErrorPolicy.
package playback;

public class HlsLoadErrorPolicy extends n5.f0_2 {
}
