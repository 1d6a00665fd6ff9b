/*
 * Answers seek queries for a cached media file by mapping a target time to a byte offset. The
 * constructor stores the cache, the duration converted from milliseconds to microseconds, and a
 * byte length floored at zero. getSeekPoints clamps the target into the range from 0 to the
 * duration, then binary-searches a keyframe list held by the cache while holding a lock on it.
 * Mode 0 searches entries keyed directly by microseconds, while any other mode first converts the
 * target to 90 kHz ticks from the cache's first keyframe PTS. When no keyframe qualifies, the
 * offset is interpolated linearly from the byte length.
 */
package app.playback;

import d3.e0_2;
import d3.f0_2;
import d3.g0_2;

public final class CachedSeekSource implements f0_2 {
    public final WholeFileCache cache;
    public final long durationUs;
    public final long byteLength;
    public final int mode;

    public CachedSeekSource(WholeFileCache wholeFileCache, long durationMs, long byteLength, int mode) {
        this.mode = mode;
        // Both branches store identical values, so mode only changes behaviour in getSeekPoints.
        switch (mode) {
            case 1:
                this.cache = wholeFileCache;
                this.durationUs = durationMs * 1000;
                // A negative byte length becomes 0, which makes isSeekable report false.
                this.byteLength = Math.max(byteLength, 0L);
                return;
            default:
                this.cache = wholeFileCache;
                this.durationUs = durationMs * 1000;
                this.byteLength = Math.max(byteLength, 0L);
                return;
        }
    }

    @Override // d3.f0_2
    public final boolean isSeekable() {
        switch (mode) {
            case 0:
                // Seeking needs both a positive duration and a positive byte length.
                return this.durationUs > 0 && this.byteLength > 0;
            default:
                return this.durationUs > 0 && this.byteLength > 0;
        }
    }

    @Override // d3.f0_2
    public final long getDurationUs() {
        switch (mode) {
            case 0:
                return this.durationUs;
            default:
                return this.durationUs;
        }
    }

    @Override // d3.f0_2
    public final e0_2 getSeekPoints(long targetUs) {
        switch (mode) {
            case 0:
                // Targets past the end snap to the duration, and negative targets snap to 0.
                long clampedUs = Math.max(0L, Math.min(targetUs, this.durationUs));
                WholeFileCache wholeFileCache = this.cache;
                long offset;
                synchronized (wholeFileCache.keyframeLock) {
                    int lo = 0;
                    int hi = wholeFileCache.keyframes.size() - 1;
                    int best = -1;
                    // Finds the last entry whose first element is at or below the target, assuming
                    // the list is sorted ascending by that element. best stays -1 if the list is
                    // empty or every entry is later.
                    while (lo <= hi) {
                        int mid = (lo + hi) >>> 1;
                        if (((long[]) wholeFileCache.keyframes.get(mid))[0] <= clampedUs) {
                            best = mid;
                            lo = mid + 1;
                        } else {
                            hi = mid - 1;
                        }
                    }
                    offset = best >= 0 ? ((long[]) wholeFileCache.keyframes.get(best))[1] : -1;
                }
                // Without a keyframe, the offset is proportional: 10,000,000 bytes, a 100 s
                // duration and a 25 s target give 2,500,000. The max with 1 avoids division by
                // zero when the duration is 0.
                long byteOffset = offset < 0
                        ? (long) ((double) this.byteLength * clampedUs / Math.max(this.durationUs, 1L))
                        : offset;
                g0_2 point = new g0_2(clampedUs, byteOffset);
                // The same point is used as both bounds, so the seek lands on one position instead
                // of a bracket.
                return new e0_2(point, point);
            default:
                break;
        }
        long clampedUs = Math.max(0L, Math.min(targetUs, this.durationUs));
        WholeFileCache wholeFileCache = this.cache;
        long offset;
        // A negative first PTS means there is no keyframe base, so the search is skipped and
        // interpolation is used.
        if (wholeFileCache.firstKeyframePts < 0) {
            offset = -1;
        } else {
            // Convert microseconds to 90 kHz PTS ticks relative to the first keyframe.
            long targetPts = wholeFileCache.firstKeyframePts + (clampedUs * 90) / 1000;
            // Here the list object itself serves as the monitor.
            synchronized (wholeFileCache.tsKeyframes) {
                int lo = 0;
                int hi = wholeFileCache.tsKeyframes.size() - 1;
                int best = -1;
                while (lo <= hi) {
                    int mid = (lo + hi) >>> 1;
                    // With a first PTS of 900,000 and a 2 s target, the search compares against
                    // 900,000 + 180,000 = 1,080,000 ticks.
                    if (((long[]) wholeFileCache.tsKeyframes.get(mid))[0] <= targetPts) {
                        best = mid;
                        lo = mid + 1;
                    } else {
                        hi = mid - 1;
                    }
                }
                offset = best >= 0 ? ((long[]) wholeFileCache.tsKeyframes.get(best))[1] : -1;
            }
        }
        long byteOffset = offset < 0
                ? (long) ((double) this.byteLength * clampedUs / Math.max(this.durationUs, 1L))
                : offset;
        g0_2 point = new g0_2(clampedUs, byteOffset);
        return new e0_2(point, point);
    }
}
