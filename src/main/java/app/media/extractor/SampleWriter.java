/*
 * Serves one of two roles, chosen by the constructor: as an s_2 it encodes a TimedSegment into the
 * SampleSink's output as one sample, and as a j_2 it forwards event time, flags and offset to
 * g2.b_2.j. owner's type must match the role used.
 */
package app.media.extractor;

import app.media.h0_2;
import app.media.j_2;
import app.media.s_2;

import app.util.collect.k0_2;

public final class SampleWriter implements j_2, s_2 {
    public final Object owner;
    public final long offsetUs;
    public final int flags;

    public SampleWriter(SampleSink owner, long offsetUs, int flags) {
        this.owner = owner;
        this.offsetUs = offsetUs;
        this.flags = flags;
    }

    @Override
    public void invoke(Object object) {
        g2.a_2 eventTime = (g2.a_2) owner;
        ((g2.b_2) object).j(eventTime, flags, offsetUs);
    }

    @Override
    public final void accept(Object obj) {
        SampleSink sink = (SampleSink) this.owner;
        TimedSegment timedSegment = (TimedSegment) obj;
        // getClass forces a NullPointerException if the sink has no format yet.
        sink.format.getClass();
        k0_2 items = timedSegment.items;
        byte[] encoded = w8.f_2.p(timedSegment.durationUs, items);
        h0_2 byteStreamReader = sink.scratch;
        byteStreamReader.getClass();
        byteStreamReader.L(encoded, encoded.length);
        sink.output.b(encoded.length, byteStreamReader);
        long sampleTimeUs = this.offsetUs;
        // With an unset start the format's v must be Long.MAX_VALUE and the time stays offsetUs;
        // otherwise a set v replaces the offset. Offset 2,000,000 with start 500,000 gives
        // 2,500,000 when v is MAX_VALUE, or 600,000 when v is 100,000.
        if (timedSegment.startTimeUs == -9223372036854775807L) {
            z4.a_2.q(sink.format.v == Long.MAX_VALUE);
        } else {
            long formatOffsetUs = sink.format.v;
            if (formatOffsetUs == Long.MAX_VALUE) {
                sampleTimeUs += timedSegment.startTimeUs;
            } else {
                sampleTimeUs = formatOffsetUs + timedSegment.startTimeUs;
            }
        }
        // Bit 1 is always set on top of the configured flags.
        sink.output.g(sampleTimeUs, 1 | this.flags, encoded.length, 0, null);
    }

    /**
     * extraTime is not stored.
     */
    public SampleWriter(g2.a_2 eventTime, int flags, long offsetUs, long extraTime) {
        this.owner = eventTime;
        this.flags = flags;
        this.offsetUs = offsetUs;
    }
}
