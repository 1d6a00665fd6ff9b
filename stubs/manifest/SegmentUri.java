// Stand-in for androidx.media3.exoplayer.dash.manifest.RangedUri under a renamed package.
package manifest;

public class SegmentUri {
    public final long start;
    public final long length;
    public final String referenceUri;

    public SegmentUri(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }

    public android.net.Uri resolveUri(String baseUri) {
        return android.net.Uri.parse(baseUri).buildUpon().appendEncodedPath(referenceUri).build();
    }
}
