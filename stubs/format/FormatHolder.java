// Stand-in for androidx.media3.exoplayer.FormatHolder under a renamed package.
package format;

public class FormatHolder {
    public androidx.media3.common.Format format;
}
