/*
 * Immutable description of a stream variant: its MIME type, an itag rank, a maximum height and
 * whether it carries audio.
 */
package app.playback;

public final class StreamSpec {
    public final String mimeType;
    public final int itagRank;
    public final int maxHeight;
    public final boolean hasAudio;

    public StreamSpec(String mimeType, int itagRank, int maxHeight, boolean hasAudio) {
        this.itagRank = itagRank;
        this.maxHeight = maxHeight;
        this.hasAudio = hasAudio;
        this.mimeType = mimeType;
    }
}
