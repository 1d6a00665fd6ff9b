// Stand-in for androidx.media3.extractor.SeekMap.Unseekable under a renamed package.
package app.media.container;

public class UnseekableMap implements d3.f0_2 {
    public final long durationUs;

    public UnseekableMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public d3.e0_2 getSeekPoints(long timeUs) {
        d3.g0_2 start = new d3.g0_2(0, 0);
        return new d3.e0_2(start, start);
    }
}
