/*
 * Demultiplexes one audio stream through native FFmpeg calls and passes each packet that has data
 * to the player as one sample. The first read opens a native demuxer, either directly on a local
 * file or through a byte callback over the current input, then sends the format, the end of tracks
 * and a seek map. A seek closes the demuxer; the next read reopens it, sends the format again,
 * calls the native time seek and drops packets earlier than the target. Before each sample a
 * throttler may sleep so demuxing stays near wall-clock time, and sniffing probes a head buffer,
 * retrying with a larger one when it starts with zeros.
 */
package com.selvaro.localplayer.media;

import app.media.ParsableByteArray;

import android.util.Log;

import androidx.media3.common.Format;

import d3.Extractor;
import d3.ExtractorInput;
import d3.ExtractorOutput;
import d3.PositionHolder;
import d3.SeekMap;
import d3.SeekPoint;
import d3.SeekPoints;
import d3.TrackOutput;

import app.util.collect.ImmutableList;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

import x1.DataReader;
import x1.e0_2;
import x1.m_2;

/**
 * 基于 FFmpeg 的音频容器 Extractor。
 *
 * <p>通过 FFmpeg JNI 完成 demux 并拿到解码用的 codec init data,
 * 然后把每个音频包交给 TrackOutput。容器解析由 FFmpeg 负责。
 *
 * <p><b>Input 读取:</b>有本地文件时 native 直接打开文件,否则通过 read 回调从当前 input 读取字节。
 */
public final class FFmpegAudioExtractor implements Extractor {

    /**
     * The first probe peeks up to this many bytes; the larger buffer is used only when this head
     * starts with at least 64 zero bytes.
     */
    private static final int SNIFF_LEN = 131_072; // 128KB
    /** 头部为零填充时二次探测的长度 */
    private static final int SNIFF_LEN_MAX = 5_242_880; // 5MB

    /**
     * Native handle from an open call; 0 means no demuxer, and closeDemuxer sets it back to 0
     * after releasing it.
     */
    private long mDemuxer;
    private ExtractorOutput mOutput;
    private TrackOutput mTrackOutput;
    /**
     * Cleared by seek and release, so the next read opens a new demuxer.
     */
    private boolean mOpened;
    private boolean mEos;
    /**
     * Keeps endTracks and seekMap to a single call until release clears the flag.
     */
    private boolean mTracksSent;
    private long mPendingSeekUs;      // seek 目标时间,重开 demuxer 后的首次 read 中执行
    private ExtractorInput mInput;    // read 回调的数据来源,每次 read(...) 时更新。

    // Feed 流控 — 防止 demux 领先播放进度太多。
    private final FeedThrottler mFeedThrottle = new FeedThrottler();

    /** native 回调:把 FFmpeg 的读请求桥接到当前 input 的字节读取;无 input 或读失败返回 -1。 */
    private final FfmpegDemuxer.ReadFunc mReader = (buffer, offset, length) -> {
        // The field is read once into a local, so a single callback call uses one input
        // throughout.
        DataReader in = mInput;
        if (in == null) return -1;
        try {
            return in.read(buffer, offset, length);
        } catch (IOException e) {
            // A read failure returns the same -1 as a missing input, so native code sees it as the
            // end of data.
            return -1;
        }
    };

    @Override
    public void init(ExtractorOutput output) {
        mOutput = output;
    }

    /**
     * 每次 demux 一个音频包交给 TrackOutput。
     */
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        // Set before openNative because the callback path pulls bytes through mInput while the
        // demuxer opens.
        mInput = input;
        // Taken before openNative sets mOpened, so the pending seek below runs only on the read
        // that reopened.
        boolean justOpened = !mOpened;
        if (!mOpened) {
            if (!openNative(input)) return -1;
            mFeedThrottle.reset();
            // tracks 只在首次 open 时发送;seek 后重开 demuxer 只重发 format。
            if (!mTracksSent) {
                mTracksSent = true;
                if (!sendTracks()) return -1;
            } else {
                if (!pushFormat()) return -1;
            }
        }
        // 重开 demuxer 后在此执行挂起的 seek。
        if (justOpened && mPendingSeekUs > 0) {
            // For example, seek(0, 30_000_000) closes the demuxer and stores 30 s; the next read
            // reopens, sends the format and seeks here to 30 s.
            long seekPts = FfmpegDemuxer.nativeSeekToUs(mDemuxer, mPendingSeekUs);
            if (seekPts < 0) {
                mEos = true;
                return -1;
            }
        }
        // 已 EOS 就不再读。
        if (mEos) return -1;

        // 跳过没有数据的包和 seek 目标之前的包。
        for (;;) {
            FfmpegDemuxer.Packet pkt = FfmpegDemuxer.nativeRead(mDemuxer);
            if (pkt == null) {
                // 暂无数据,由 player 再次调用 read。
                return 0;
            }
            if (pkt.eos) {
                mEos = true;
                return -1;
            }
            if (pkt.data != null && mTrackOutput != null) {
                long pts = pkt.ptsUs > 0 ? pkt.ptsUs : 0L;
                // With a 30 s target, a packet at 29.98 s is dropped and the loop reads again; the
                // first packet at or after 30 s goes through.
                if (mPendingSeekUs > 0 && pts < mPendingSeekUs) continue;
                // Cleared on the first accepted packet, so later packets are not filtered against
                // the old target.
                mPendingSeekUs = 0;
                // demux 领先播放进度太多就小睡。
                mFeedThrottle.onFed(pts);
                mTrackOutput.b(pkt.data.length, new ParsableByteArray(pkt.data));
                mTrackOutput.sampleMetadata(pts, 1, // key frame
                        pkt.data.length, 0, null);
                // Each call writes at most one sample and returns 0 so the player calls read
                // again.
                return 0;
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // 关闭 demuxer,下次 read 时重开并 seek 到 timeUs。
        closeDemuxer();
        mEos = false;
        // A negative or zero time stores 0, so the reopened demuxer starts at the beginning
        // without a native seek.
        mPendingSeekUs = timeUs > 0 ? timeUs : 0;
    }

    @Override
    public void release() {
        closeDemuxer();
        mOutput = null;
        mTrackOutput = null;
        // Reset so an extractor used again after release sends tracks and the seek map again.
        mTracksSent = false;
        mPendingSeekUs = 0;
    }

    @Override
    @SideEffectFree
    public Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public List getSniffFailureDetails() {
        return ImmutableList.of();
    }

    private void closeDemuxer() {
        // Only a handle from a successful open is released; mOpened is cleared either way.
        if (mOpened && mDemuxer != 0) {
            FfmpegDemuxer.nativeRelease(mDemuxer);
            mDemuxer = 0;
        }
        mOpened = false;
    }

    /** 所有 seek 点都指向流开头;实际 seek 由重开 demuxer 后的 nativeSeekToUs 完成。 */
    private static SeekMap createRestartSeekMap(long durationUs) {
        // Every seek point is byte 0, so the player calls seek with the target time and the reopen
        // path does the real seek.
        return new SeekMap() {
            @Override public boolean isSeekable() { return true; }
            @Override public long getDurationUs() { return durationUs; }
            @Override public SeekPoints getSeekPoints(long timeUs) {
                SeekPoint tp = new SeekPoint(0, 0);
                return new SeekPoints(tp, tp);
            }
            @Override public boolean isEstimated() { return false; }
        };
    }

    private boolean openNative(ExtractorInput input) {
        // 有本地文件且长度一致时直接让 native 打开文件,否则走 read 回调。
        long fileSize = -1;
        try {
            fileSize = input.getLength();
        } catch (Exception e) { }
        File file = null;
        String path = FfmpegMediaExtractor.getLocalFilePath();
        if (path != null) file = new File(path);
        // A file whose size differs from the input length is not used; for example, file 999_000
        // bytes against input 1_000_000 bytes falls back to the callback.
        if (file != null && file.isFile() && (fileSize == -1 || file.length() == fileSize)) {
            long handle = FfmpegDemuxer.nativeOpenMediaFile(path, file.length());
            if (handle != 0) {
                mDemuxer = handle;
                mOpened = true;
                Log.i("FFmpegAudioExtractor", "opened local file: " + path);
                return true;
            }
        }
        // Fallback when there is no usable local file or the native file open returned 0; native
        // code pulls bytes through mReader.
        long handle = FfmpegDemuxer.nativeOpen(mReader, fileSize != -1 ? fileSize : -1);
        // A failed open makes read return -1.
        if (handle == 0) return false;
        mDemuxer = handle;
        mOpened = true;
        return true;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // 先用 128KB 头部探测。
        byte[] head = new byte[SNIFF_LEN];
        int got = peekHead(input, head);
        // Empty input fails the sniff before any native probe.
        if (got <= 0) return false;

        int result = FfmpegDemuxer.nativeProbe(head, got);
        if (result == 1) return true;

        // 头部为零填充时扩到 5MB 再探测一次
        if (!startsWithZeroPadding(head, got)) return false;
        // The second peek starts again from the beginning of the input, not after the first 128KB.
        input.resetPeekPosition();
        byte[] full = new byte[SNIFF_LEN_MAX];
        got = peekHead(input, full);
        if (got <= 0) return false;
        result = FfmpegDemuxer.nativeProbe(full, got);
        return result == 1;
    }

    private static int peekHead(ExtractorInput input, byte[] buf) throws IOException {
        int totalRead = 0;
        try {
            while (totalRead < buf.length) {
                int read = input.peek(buf, totalRead, buf.length - totalRead);
                // Stops on -1 or 0, so a short input returns the count peeked so far.
                if (read == -1 || read == 0) break;
                totalRead += read;
            }
            return totalRead;
        } catch (EOFException e) {
            // An end of input partway through still returns the bytes already peeked.
            return totalRead;
        }
    }

    private static boolean startsWithZeroPadding(byte[] data, int len) {
        int checkLen = Math.min(len, 64);
        // Fewer than 64 bytes never counts as zero padding; for example, got = 40 returns false.
        if (checkLen < 64) return false;
        for (int i = 0; i < checkLen; i++) {
            if (data[i] != 0) return false;
        }
        return true;
    }

    private boolean sendTracks() {
        // The format is sent before endTracks and seekMap, and nothing further is sent when it is
        // unavailable.
        if (!pushFormat()) return false;
        long durationUs = FfmpegDemuxer.nativeGetDurationUs(mDemuxer);
        mOutput.endTracks();
        mOutput.seekMap(createRestartSeekMap(durationUs));
        return true;
    }

    /** 只发送 format,不调用 endTracks/seekMap。
     * @return format 是否可用 */
    private boolean pushFormat() {
        if (mOutput == null) return false;
        Format fmt = buildFormat();
        if (fmt == null) return false;
        // A new track output is requested on every reopen, and the samples written afterwards go
        // to it.
        mTrackOutput = mOutput.track(0, 1); // audio
        mTrackOutput.format(fmt);
        return true;
    }

    /** 位深转 PCM encoding;负数表示浮点。 */
    private static int pcmBitsToEncoding(int bits) {
        // A negative bit count marks floating point; 32 and 64 map to the same value, and any
        // other width returns 0, which buildFormat treats as no encoding.
        if (bits < 0) {
            switch (-bits) { case 32: return 4;   // float
                             case 64: return 4;   // float
                             default: return 0; }
        }
        switch (bits) {
            case 8:  return 3;   // 8-bit
            case 16: return 2;   // 16-bit
            case 24: return 21;  // 24-bit
            case 32: return 22;  // 32-bit
            default: return 0;
        }
    }

    private Format buildFormat() {
        String mime = FfmpegDemuxer.nativeGetMime(mDemuxer);
        // A missing or non-audio MIME type returns null, so pushFormat fails and read returns -1.
        if (mime == null || !mime.startsWith("audio/")) return null;
        int sr = FfmpegDemuxer.nativeGetSampleRate(mDemuxer);
        int ch = FfmpegDemuxer.nativeGetChannels(mDemuxer);
        int bitrateKbps = FfmpegDemuxer.nativeGetBitrate(mDemuxer);
        byte[] init = FfmpegDemuxer.nativeGetInitData(mDemuxer);
        m_2 b = new m_2();
        b.sampleMimeType = e0_2.p(mime);
        b.sampleRate = sr;
        b.channelCount = ch;
        // The bit depth is queried only for raw PCM; compressed formats keep the builder's default
        // encoding.
        if ("audio/raw".equals(mime)) {
            int pcmBits = FfmpegDemuxer.nativeGetPcmBits(mDemuxer);
            int enc = pcmBitsToEncoding(pcmBits);
            if (enc != 0) b.pcmEncoding = enc;
        }
        // The native value is scaled by 1000, so 320 becomes 320000; zero or negative leaves it
        // unset.
        if (bitrateKbps > 0) b.j = bitrateKbps * 1000;
        // WMA 相关的解码参数由 WmaDecodeParams 附加到 builder。
        WmaDecodeParams.attach(mDemuxer, mime, b);
        // Null or empty init data attaches nothing, leaving the builder's default.
        if (init != null && init.length > 0) {
            b.initializationData = Collections.singletonList(init);
            Log.d("FfmpegAudioExtractor",
                    "initData attached mime=" + mime + " len=" + init.length);
        }
        return new Format(b);
    }

    /**
     * Static bridge to the same read callback; it returns -1 when the extractor has no current
     * input.
     */
    public static int readInputBytes(FFmpegAudioExtractor e, byte[] buffer, int offset, int length) { return e.mReader.read(buffer, offset, length); }
}
