/*
 * Time index over segments sorted by start when it is built. cuesAt takes the last segment
 * starting at or before a time and returns its items unless the time is at or past that segment's
 * set end. indexOfTime gives the first segment starting after a time, or -1.
 */
package app.media.extractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Cue lookup over parsed segments ordered by start time; a segment's cues hold from its start until its end (or the next start).
 */
public final class SegmentTimeIndex implements TimeIndex {
    public final List<TimedSegment> segments;

    public SegmentTimeIndex(List list) {
        ArrayList<TimedSegment> sorted = new ArrayList<>(list);
        // Sorting a copy leaves the caller's list order untouched.
        Collections.sort(sorted, Comparator.comparingLong(s -> s.startTimeUs));
        this.segments = sorted;
    }

    @Override
    public List cuesAt(long timeUs) {
        int index = -1;
        for (int i = 0; i < segments.size() && segments.get(i).startTimeUs <= timeUs; i++) index = i;
        if (index == -1) return Collections.emptyList();
        TimedSegment segment = segments.get(index);
        // An unset end means the items hold until a later segment starts.
        return segment.endTimeUs == -9223372036854775807L || timeUs < segment.endTimeUs ? segment.items : Collections.emptyList();
    }

    @Override
    public int indexOfTime(long timeUs) {
        for (int i = 0; i < segments.size(); i++) if (segments.get(i).startTimeUs > timeUs) return i;
        return -1;
    }

    @Override
    public long timeAt(int index) {
        return segments.get(index).startTimeUs;
    }

    @Override
    public int size() {
        return segments.size();
    }
}
