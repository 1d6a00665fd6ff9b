/*
 * Extends SampleDecoder with a seekTo that takes a single long position.
 */
package app.media.extractor;

import decoder.SampleDecoder;

public interface TimedSource extends SampleDecoder {
    void seekTo(long j);
}
