// Stand-in for androidx.media3.exoplayer.source.MediaSource.MediaPeriodId (obfuscated u2.b0_2).
package u2;

/**
 * There is no nextAdGroupIndex, which media3's MediaPeriodId also holds.
 */
public class b0_2 {
    public final Object a;
    public final int b;
    public final int c;
    public final long d;

    public b0_2(Object periodUid) {
        this(periodUid, -1, -1, -1);
    }

    public b0_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this.a = periodUid;
        this.b = adGroupIndex;
        this.c = adIndexInAdGroup;
        this.d = windowSequenceNumber;
    }

    public boolean b() {
        return b != -1;
    }
}
