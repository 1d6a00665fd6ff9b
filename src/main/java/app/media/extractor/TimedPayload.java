/*
 * Pairs encoded bytes with a microsecond timestamp; ordering compares timestamps only, so equal
 * times compare as 0 whatever the bytes.
 */
package app.media.extractor;

public final class TimedPayload implements Comparable {
    public final byte[] data;
    public final long timeUs;

    public TimedPayload(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }

    @Override
    public final int compareTo(Object o) {
        TimedPayload other = (TimedPayload) o;
        return Long.compare(this.timeUs, other.timeUs);
    }
}
