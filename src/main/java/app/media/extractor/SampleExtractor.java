/*
 * Defines a byte-range parser that pushes its results into a j_2 output.
 */
package app.media.extractor;

import app.media.j_2;

import app.util.collect.h0_2;
import app.util.collect.k0_2;

public interface SampleExtractor {
    default void reset() {}

    int getMinimumSize();

    /**
     * Gathers every emitted TimedSegment through a kind-0 DispatchingCallback, with no seek
     * target, and wraps collector.f() in a SegmentTimeIndex.
     */
    default TimeIndex parseBytes(byte[] data, int offset, int length) {
        h0_2 collector = k0_2.j();
        DispatchingCallback callback = new DispatchingCallback(0, collector);
        parse(data, offset, length, SeekOptions.UNSET, callback);
        return new SegmentTimeIndex(collector.f());
    }

    void parse(byte[] data, int offset, int length, SeekOptions seekOptions, j_2 output);
}
