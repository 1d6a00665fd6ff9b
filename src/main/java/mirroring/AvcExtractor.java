/*
 * Feeds raw AVC ("video/avc") bytes from an input to an AVC payload reader as one unseekable video
 * stream, stamping each chunk with a synthetic timestamp. init creates the reader's tracks and
 * declares an unseekable map. Each read fills the shared 2 MiB buffer from the input, marks a
 * packet start at the next timestamp and hands the buffer to the reader. An empty read finishes
 * the current packet, and end of input returns -1.
 */
package mirroring;

import androidx.leanback.widget.i2_2;

import app.media.ByteStreamReader;
import app.media.container.ExtractorInput;
import app.media.container.ExtractorOutput;
import app.media.container.SeekPosition;
import app.media.container.StreamExtractor;
import app.media.container.UnseekableMap;
import app.media.datasource.AssetReadException;
import app.media.datasource.ContentReadException;
import app.media.datasource.FileReadException;
import app.media.datasource.HttpReadException;
import app.media.datasource.ResourceReadException;
import app.media.datasource.SocketReadException;
import app.media.extractor.CallbackAdapter;
import app.media.video.AvcPayloadReader;
import app.media.video.TrackIdGenerator;
import app.util.collect.RegularList;

public final class AvcExtractor implements StreamExtractor {

    public final ByteStreamReader buffer;

    public final AvcPayloadReader payloadReader;

    public boolean initialized;

    public static final CallbackAdapter decoderFactory = new CallbackAdapter(24);

    /**
     * Never reset, and seek does nothing, so timestamps keep growing for the life of this
     * extractor.
     */
    public long timestampUs = 0;

    public AvcExtractor() {
        payloadReader = new AvcPayloadReader(new i2_2("video/avc", RegularList.EMPTY), false, true, "video/avc");
        // Capacity equals the length requested in read, so one input read always fits in the
        // buffer.
        buffer = new ByteStreamReader(2 * 1024 * 1024);
    }

    @Override
    public void init(ExtractorOutput output) {
        TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1);
        payloadReader.createTracks(output, idGenerator);
        output.endTracks();
        output.seekMap(new UnseekableMap(-9223372036854775807L));
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Accepts any input without looking at its bytes.
        return true;
    }

    @Override
    public int read(ExtractorInput input, SeekPosition seekPosition) throws AssetReadException, SocketReadException,
            ContentReadException, FileReadException, ResourceReadException, HttpReadException, java.io.IOException {
        int bytesRead = input.read(buffer.data, 0, 2 * 1024 * 1024);
        if (bytesRead == -1) {
            return -1;
        }
        if (bytesRead == 0) {
            payloadReader.packetFinished();
            return 0;
        }
        // Rewinding and limiting to bytesRead makes the reader see only this chunk, not bytes left
        // from an earlier, longer read.
        buffer.setPosition(0);

        buffer.setLimit(bytesRead);
        if (false == initialized) {
            // The first packet keeps the starting timestampUs of 0; each later non-empty read adds 16500 µs,
            // so the third packet starts at 33000.
            payloadReader.packetStarted(0, this.timestampUs);
            initialized = true;
        } else {
            this.timestampUs += 16500;
            payloadReader.packetStarted(0, this.timestampUs);
        }
        payloadReader.consume(buffer);

        // Returns 0 to ask for more reads; only end of input returns -1.
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {}

    @Override
    public void release() {}
}
