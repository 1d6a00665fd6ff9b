// Stand-in for androidx.media3.extractor.ConstantBitrateSeekMap (SeekMap.Unseekable when bytesPerSecond is 0): the
// duration, and seek points at a constant byte rate from the first sample's position.
package extractor;

public final class ConstantBitrateSeekMap implements d3.f0_2 {
    private final long durationUs;
    private final long firstPosition;
    private final long bytesPerSecond;

    public ConstantBitrateSeekMap(long durationUs, long firstPosition, long bytesPerSecond) {
        this.durationUs = durationUs;
        this.firstPosition = firstPosition;
        this.bytesPerSecond = bytesPerSecond;
    }

    @Override
    public boolean isSeekable() {
        return bytesPerSecond > 0;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public d3.e0_2 getSeekPoints(long timeUs) {
        d3.g0_2 point = new d3.g0_2(isSeekable() ? timeUs : 0, firstPosition + timeUs * bytesPerSecond / 1000000L);
        return new d3.e0_2(point, point);
    }
}
