// Stand-in for androidx.media3.exoplayer.source.MediaSource.MediaPeriodId under a renamed package.
package source;

/**
 * Holds a period uid; sameAs compares it and three inherited fields, and gives false for null.
 */
public class PeriodId extends u2.b0_2 {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        super(periodUid);
        this.periodUid = periodUid;
    }

    public boolean isAd() {
        return b();
    }

    public boolean sameAs(PeriodId other) {
        return other != null && java.util.Objects.equals(periodUid, other.periodUid) && b == other.b && c == other.c && d == other.d;
    }
}
