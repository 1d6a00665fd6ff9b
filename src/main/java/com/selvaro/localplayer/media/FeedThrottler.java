package com.selvaro.localplayer.media;

/**
 * 跟踪 demux 喂入的时间戳和墙钟,保证 demux 最多领先播放进度 {@link #MAX_LEAD_US}。
 *
 * <p>demuxer 重新打开后需要调 {@link #reset()},墙钟从下一个包起重新计算。
 */
final class FeedThrottler {
    private static final long MAX_LEAD_US = 20_000_000L;
    private static final long MAX_SLEEP_MS = 250L;
    /** pts 单次前跳超过此值时平移 baseline,不算作 lead。 */
    private static final long JUMP_RESYNC_US = 60_000_000L;

    private long mStartWallMs;
    /** wall-clock 对应的 pts 基准,跟 mStartWallMs 一起 reset。 */
    private long mBasePtsUs;
    private long mMaxFedUs = Long.MIN_VALUE;

    public FeedThrottler() {}

    /** 每个包喂给 TrackOutput 前调:超前 {@link #MAX_LEAD_US} 就 sleep,单次最多 {@link #MAX_SLEEP_MS}。 */
    public void onFed(long ptsUs) {
        // Non-positive timestamps never anchor or advance the clock. The first positive pts
        // becomes the baseline.
        if (ptsUs <= 0) return;
        long now = System.currentTimeMillis();
        // A start time of zero means no anchor yet.
        if (mStartWallMs == 0) {
            mStartWallMs = now;
            mBasePtsUs = ptsUs;
            mMaxFedUs = ptsUs;
            return;
        }
        // demux pts 跳太大: 平移 baseline,不算 lead。
        if (ptsUs > mMaxFedUs && ptsUs - mMaxFedUs > JUMP_RESYNC_US) {
            // Example: max fed is 10s and the next pts is 100s. The 90s jump is over 60s, so the
            // baseline moves up by 90s and no lead is added.
            mBasePtsUs += (ptsUs - mMaxFedUs);
        }
        if (ptsUs > mMaxFedUs) mMaxFedUs = ptsUs;
        long elapsedUs = (now - mStartWallMs) * 1000L;
        // Example: baseline 0, max fed 30s, 5s elapsed. The lead is 25s, over 20s, so it sleeps
        // min(250, 5000) = 250ms.
        long lead = mMaxFedUs - mBasePtsUs - elapsedUs;
        if (lead > MAX_LEAD_US) {
            // Always sleeps at least 1ms.
            long ms = Math.min(MAX_SLEEP_MS, Math.max(1L, (lead - MAX_LEAD_US) / 1000L));
            // Restores the interrupt flag so the caller can still see it.
            try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** demuxer 重新打开时调,墙钟从下一个包起重新计算。 */
    public void reset() {
        mStartWallMs = 0;
        mBasePtsUs = 0;
        mMaxFedUs = Long.MIN_VALUE;
    }
}
