/*
 * Declares the native entry points of the JNI FFmpeg demuxer library, which is loaded once when
 * the class initializes. Open calls return a long handle that the read, seek, metadata getters and
 * release all take, and callers in this package treat 0 as a failed open. ReadFunc lets native
 * code pull bytes from Java, and Packet carries each demuxed result.
 */
package com.selvaro.localplayer.media;

/**
 * FFmpeg demuxer 的 JNI 封装。
 */
public final class FfmpegDemuxer {

    /** 回调接口 — demux 需要字节时反向回调拿数据。 */
    public interface ReadFunc {
        /** @return 读到的字节数; -1 表示没有更多数据或读取失败 */
        int read(byte[] buffer, int offset, int length);
    }

    /** 一次 demux 出来的 compressed 包。 */
    public static final class Packet {
        /**
         * Compressed payload; the audio extractor skips packets whose data is null and reads the
         * next one.
         */
        public byte[] data;
        /**
         * Time in microseconds; the extractor clamps values at or below zero to 0.
         */
        public long ptsUs;
        public int streamIndex;
        public boolean keyFrame;
        /**
         * Marks the end-of-stream packet; the extractor then stops reading until a seek reopens
         * the demuxer.
         */
        public boolean eos;
    }

    // 库加载失败时忽略。
    static {
        // A load failure is swallowed, so the error appears at the first native call instead of at
        // class initialization.
        try { System.loadLibrary("ffmpeg_demux_jni"); }
        catch (UnsatisfiedLinkError e) { }
    }

    private FfmpegDemuxer() {}

    /**
     * Opens through the callback; the extractor passes -1 as totalLength when the input length is
     * unknown.
     */
    public static native long nativeOpen(ReadFunc readFunc, long totalLength);
    public static native long nativeOpenMedia(ReadFunc readFunc, long totalLength);

    /** 直接打开本地文件。 */
    public static native long nativeOpenMediaFile(String path, long fileLength);
    public static native long nativeOpenMediaFd(int fd, long offset);
    public static native long nativeOpenMediaFdHint(int fd, long offset, boolean isLocal);

    public static native String[] nativeResolveBdmvPlaylist(String path);
    /**
     * The extractor zeroes its copy of the handle after this call, so it releases each handle
     * once.
     */
    public static native void nativeRelease(long ptr);
    /** @return null 表示暂无数据; eos 为 true 的包表示流结束。 */
    public static native Packet nativeRead(long ptr);
    public static native int nativeSeek(long ptr, long position);
    /** 返回值 < 0 表示失败。 */
    public static native long nativeSeekToUs(long ptr, long timeUs);

    // ─── format 元信息 ───
    public static native int    nativeGetAudioStreamIndex(long ptr);
    public static native int    nativeGetVideoStreamIndex(long ptr);
    public static native String nativeGetFormatName(long ptr);
    public static native long   nativeGetDurationUs(long ptr);
    public static native String nativeGetMime(long ptr);
    public static native int    nativeGetSampleRate(long ptr);
    public static native int    nativeGetChannels(long ptr);
    public static native int    nativeGetBitrate(long ptr);
    public static native int    nativeGetPcmBits(long ptr);
    /** Codec init data,可能为 null。 */
    public static native byte[] nativeGetInitData(long ptr);
    public static native int nativeGetBlockAlign(long ptr);

    public static native String nativeGetVideoMime(long ptr);
    public static native int    nativeGetVideoWidth(long ptr);
    public static native int    nativeGetVideoHeight(long ptr);
    /** Video codec init data. */
    public static native byte[] nativeGetVideoInitData(long ptr);

    public static native int nativeGetAudioBitrate(long ptr);

    /** 返回 1 表示格式可识别。 */
    public static native int nativeProbe(byte[] buffer, int length);
    public static native int nativeProbeMedia(byte[] buffer, int length);

}
