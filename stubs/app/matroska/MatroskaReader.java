// Stand-in for media3's MatroskaExtractor state (copy named app.matroska.MatroskaReader): the parse state the element
// handlers read and write, and the helpers they call. Samples go to the track's output as read; no seek map is built.
package app.matroska;

import android.util.SparseArray;
import app.extractor.ElementInput;
import app.media.ByteStreamReader;
import app.mediabase.ParseFailure;
import java.io.IOException;

public class MatroskaReader {
    public d3.ExtractorOutput output;
    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<TrackEntry> tracks = new SparseArray<>();
    public final ByteStreamReader scratch = new ByteStreamReader(4);
    public final ByteStreamReader blockHeader = new ByteStreamReader(4);
    public final ByteStreamReader additionalData = new ByteStreamReader();
    public boolean isWebm;
    public boolean keepAdditionalPrefix;
    public TrackEntry currentTrack;
    public Chapter currentChapter;
    public long timecodeScale = -9223372036854775807L;
    public long segmentStart = -1L;
    public long segmentSize = -1L;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1L;
    public long pendingSeekPosition = -1L;
    public boolean seekApplied;
    public boolean clusterDeferred;
    public boolean inCues;
    public boolean cuesDone;
    public long cueTime = -9223372036854775807L;
    public int cueTrackNumber = -1;
    public long cueClusterPosition = -1L;
    public long cueRelativePosition = -1L;
    public long clusterTimecode = -9223372036854775807L;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public long blockDuration;
    public long blockTime;
    public int blockFlags;
    public int blockSampleCount;
    public int blockSampleIndex;
    public int[] blockSampleSizes;
    public int blockAdditionalId;
    public boolean sawReferenceBlock;
    public long discardPadding;

    public void requireTrack(int id) throws ParseFailure {
        if (currentTrack == null) throw ParseFailure.malformed("Element " + id + " must be in a TrackEntry", null);
    }

    public Chapter requireChapter(int id) throws ParseFailure {
        if (currentChapter == null) throw ParseFailure.malformed("Element " + id + " must be in a ChapterAtom", null);
        return currentChapter;
    }

    public void requireCuePoint(int id) throws ParseFailure {
        if (!inCues) throw ParseFailure.malformed("Element " + id + " must be in a Cues", null);
    }

    public long scaleTimecode(long timecode) throws ParseFailure {
        if (timecodeScale == -9223372036854775807L) throw ParseFailure.malformed("Can't scale timecode prior to timecodeScale being set.", null);
        // The product is computed directly, while media3 scales with Util.scaleLargeTimestamp,
        // which avoids overflow of the intermediate product.
        return timecode * timecodeScale / 1000;
    }

    public void startCluster() {
        clusterDeferred = false;
    }

    public void fillBlockHeader(ElementInput input, int required) throws IOException {
        if (blockHeader.limit() >= required) return;
        if (blockHeader.data.length < required) blockHeader.data = java.util.Arrays.copyOf(blockHeader.data, Math.max(blockHeader.data.length * 2, required));
        input.readFully(blockHeader.data, blockHeader.limit(), required - blockHeader.limit());
        blockHeader.setLimit(required);
    }

    /**
     * The size bytes go to the track output unchanged and blockGroup is ignored, while media3's
     * writeSampleData also handles encryption signalling, lacing, NAL length rewriting and
     * subtitle samples.
     */
    public int writeSample(ElementInput input, TrackEntry track, int size, boolean blockGroup) throws IOException {
        ByteStreamReader sample = new ByteStreamReader(size);
        input.readFully(sample.data, 0, size);
        track.output.sampleData(size, sample);
        return size;
    }

    public void commitSample(TrackEntry track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.encryptionData);
    }
}
