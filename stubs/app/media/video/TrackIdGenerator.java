// Stand-in for androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator under a renamed package.
package app.media.video;

public class TrackIdGenerator {
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        // Unset in media3, whose getter throws before generateNewId.
        this.trackId = firstTrackId - trackIdIncrement;
    }

    public int generateNewId() {
        trackId += trackIdIncrement;
        return trackId;
    }
}
