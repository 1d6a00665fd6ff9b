/*
 * Holds a start time, duration and an immutable copy of the items, and derives the end time, which
 * is the sentinel whenever start or duration is the sentinel.
 */
package app.media.extractor;

import app.util.collect.ImmutableList;

import java.util.List;

public final class TimedSegment {
    public final long durationUs;
    public final ImmutableList items;
    public final long startTimeUs;

    public final long endTimeUs;

    public TimedSegment(long startTimeUs, long durationUs, List list) {
        this.items = ImmutableList.copyOf(list);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // Example: start 1000000 and duration 500000 give 1500000.
        this.endTimeUs = (startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L) ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
