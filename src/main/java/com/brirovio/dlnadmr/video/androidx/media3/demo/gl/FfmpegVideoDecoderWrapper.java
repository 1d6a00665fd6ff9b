/*
 * Wraps a native FFmpeg video decoder behind the k_2 decoder base. The constructor stops early if
 * the JNI library failed to load, then opens a native context and derives a default frame interval
 * from the frame rate. Each i() call decodes one packet into a direct ByteBuffer taken from a
 * small pool, and retries with a bigger buffer when the native side reports it too small. Native
 * calls fill the shared frameInfo array with the frame's size, timestamp and rotation, and
 * populateOutputBuffer reads it and keeps output times increasing. Buffers go from the pool to
 * outputs and come back through n(), and the pool never holds more than 3.
 */
package com.brirovio.dlnadmr.video.androidx.media3.demo.gl;

import android.util.Log;

import androidx.media3.common.b_2;

import e2.e_2;
import e2.g_2;
import e2.k_2;
import e2.m_2;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;

import z4.a_2;

/**
 * 视频端 FFmpeg 软解封装.
 *
 * <p>输出帧写到 direct ByteBuffer.
 */
public final class FfmpegVideoDecoderWrapper extends k_2 {

    private static final String TAG = "FFmpegVideoDecoder";

    /**
     * This is true only when the static loader finished without throwing; otherwise the
     * constructor refuses to build a decoder.
     */
    public static final boolean libraryLoaded;

    static {
        boolean ok = false;
        try {
            System.loadLibrary("ffmpeg_audio_decoder_jni");
            ok = true;
        } catch (Throwable t) {
            Log.e(TAG, "FFmpeg JNI 加载失败: " + t);
        }
        libraryLoaded = ok;
    }

    // -------- JNI 句柄 --------
    public final long nativeContext;
    public byte[] inputBuffer;  // 复用输入缓冲
    public int decodedFrameCount;
    /**
     * Holds the sentinel when nothing has been emitted since construction, EOS or a backward jump.
     */
    public long lastOutputTimeUs = -9223372036854775807L;
    public final b_2 format;

    // 调试用的时间戳记录
    public long previousTimeUs = -1;
    public long minFrameIntervalUs = Long.MAX_VALUE;
    public long maxFrameIntervalUs = 0;

    // 像素缓冲池: 复用 nativeDecode 的输出 ByteBuffer.
    public final ArrayDeque<ByteBuffer> bufferPool = new ArrayDeque<>();

    // 每帧元数据: [0] 宽, [1] 高, [3] pts, [4] 旋转角
    public final long[] frameInfo = new long[5];

    // 默认帧间隔, 时间戳不递增时用来推进 lastOutputTimeUs.
    public final long defaultFrameDurationUs;

    // 调试诊断短标签。
    public final String decoderName;
    // Colour flags handed to the renderer with each frame; the native decoder reports none.
    public int colorFlags;
    public Object callbackTarget;
    public Object callbackHandler;

    public void setCallback(Object target, Object handler) {
        this.callbackTarget = target;
        this.callbackHandler = handler;
    }

    public FfmpegVideoDecoderWrapper(b_2 mediaFormat) throws e_2 {
        super(new g_2[4], new m_2[4]);
        this.format = mediaFormat;
        if (!libraryLoaded) {
            throw new e_2("FFmpeg JNI 未加载");
        }
        // A frame rate of 30 gives 1000000 / 30 = 33333 us, and a rate of zero or below falls back
        // to 33333 us.
        float fps = mediaFormat.C;
        int h = mediaFormat.y;
        int w = mediaFormat.x;
        // 默认帧间隔 (用于时间戳补偿)
        defaultFrameDurationUs = (fps > 0f)
                ? (long) (1_000_000f / fps) : 33_333L;

        String mime = mediaFormat.q;
        List<byte[]> initData = mediaFormat.t;
        byte[] initDataBytes = null;
        if (initData != null && !initData.isEmpty()) {
            if (initData.size() == 1) {
                initDataBytes = initData.get(0);
            } else {
                int totalSize = 0;
                for (byte[] chunk : initData) totalSize += chunk.length;
                initDataBytes = new byte[totalSize];
                int offset = 0;
                for (byte[] chunk : initData) {
                    System.arraycopy(chunk, 0, initDataBytes, offset, chunk.length);
                    offset += chunk.length;
                }
            }
        }
        this.nativeContext = nativeInit(mime != null ? mime : "",
                w, h, 0, initDataBytes);
        if (this.nativeContext == 0L) {
            throw new e_2("FFmpeg 视频软解初始化失败: " + mime);
        }
        this.decoderName = "FFmpegVideo(" + mime + ")";
        // 每个输入缓冲预分配 512KB
        a_2.q(this.g == this.e.length);
        for (g_2 in : this.e) {
            in.o(512 * 1024);
        }
        Log.i(TAG, "init OK mime=" + mime + " " + w + "x" + h
                + " initData=" + (initDataBytes != null ? initDataBytes.length : -1));
    }

    @Override
    public final g_2 f() {
        return new g_2(2);
    }

    @Override
    public final e2.h g() {
        return new m_2(this);
    }

    @Override
    public final e_2 h(Throwable cause) {
        return new e_2("Unexpected FFmpeg video decode error", cause);
    }

    /**
     * Returns null on every path; a Throwable raised while decoding comes back as an e_2 instead
     * of propagating.
     */
    @Override
    public final e_2 i(
            g_2 inputBuffer, e2.h outputBuffer, boolean reset) {
        final m_2 out = (m_2) outputBuffer;
        final long[] frameInfo = this.frameInfo;
        final ArrayDeque<ByteBuffer> bufferPool = this.bufferPool;
        // Only populateOutputBuffer sets out.n to 1, so an output that received no frame keeps -1.
        out.n = -1;
        // A reset only flushes the native decoder; lastOutputTimeUs is left unchanged.
        if (reset) {
            nativeFlush(nativeContext);
        }

        final boolean isEos = inputBuffer.e(4);
        final long ptsUs = inputBuffer.t;
        final ByteBuffer inBuf = inputBuffer.m;

        byte[] input = null;
        int inputSize = 0;
        if (inBuf != null) {
            int rem = inBuf.remaining();
            if (rem > 0) {
                inputSize = rem;
                if (this.inputBuffer == null || this.inputBuffer.length < inputSize) {
                    this.inputBuffer = new byte[inputSize];
                }
                input = this.inputBuffer;
                inBuf.get(input, 0, inputSize);
            }
        }

        try {
            boolean keyFrame = inputBuffer.e(1);
            // EOS flushes the decoder, clears lastOutputTimeUs and marks the output, without
            // calling nativeDecode for this buffer.
            if (isEos) {
                // EOS: 刷新解码器, 给输出打 EOS 标记。
                nativeFlush(nativeContext);
                lastOutputTimeUs = -9223372036854775807L;
                out.b(4);
                return null;
            }
            if (inputSize == 0) return null;

            // 输出缓冲初始大小 = 宽*高*1.5, 限定在 [3686400, 8355840] 字节之间;
            // 不够时 nativeDecode 返回 -1, 走重新分配。
            final long pixels = (long) Math.max(format.x, 0) * Math.max(format.y, 0);
            long initialSize = pixels * 3L / 2L;
            if (initialSize < 3686400L) {
                initialSize = 3686400L;
            }
            if (initialSize > 8355840L) {
                initialSize = 8355840L;
            }
            final int initialCap = (int) initialSize;
            // 从池里找一个 >= initialCap 的现有 buffer 复用
            ByteBuffer output = null;
            // The first pooled buffer with at least initialCap is taken, however large it is. It
            // is removed from the pool so no two outputs share it, and clear() resets its position
            // and limit.
            for (ByteBuffer cand : bufferPool) {
                if (cand.capacity() >= initialCap) {
                    output = cand;
                    break;
                }
            }
            if (output != null) {
                bufferPool.remove(output);
                output.clear();
            } else {
                output = ByteBuffer.allocateDirect(initialCap);
            }

            System.nanoTime();
            int width = nativeDecode(nativeContext,
                    input, inputSize, ptsUs, keyFrame, output, output.capacity(), frameInfo);
            System.nanoTime();

            // When the result is -1, the frame is fetched again with nativeGetFrame into a new
            // buffer of width * height * 1.5 from frameInfo; 3840x2160 needs 12441600 bytes. If
            // that size is not above the current capacity, width stays -1 and no frame is output.
            if (width == -1) {
                // buffer 不够, NDK 已填好 frameInfo, 分配较大 buffer 重新取帧。
                int need = (int) (frameInfo[0] * frameInfo[1] * 3L / 2L);
                if (need > output.capacity()) {
                    output = ByteBuffer.allocateDirect(need);
                    width = nativeGetFrame(nativeContext,
                            output, output.capacity(), frameInfo);
                }
            }

            // Any result other than 1 sends the buffer back to the front of the pool while fewer
            // than 3 are held; otherwise the buffer is dropped.
            if (width == 1) {
                populateOutputBuffer(out, output, ptsUs);
                decodedFrameCount++;
            } else {
                // 未吐帧, 返还 buffer 到池. 池上限 3.
                if (bufferPool.size() < 3) {
                    output.clear();
                    bufferPool.addFirst(output);
                }
            }
            return null;
        } catch (Throwable t) {
            return new e_2("FFmpeg 视频软解异常", t);
        }
    }

    /**
     * Hands data to the output without copying it, so the buffer stays out of the pool until n()
     * returns it.
     */
    public final void populateOutputBuffer(
            m_2 out, ByteBuffer data, long decodeTimeUs) {
        final long[] frameInfo = this.frameInfo;
        long pts = frameInfo[3];
        out.n = 1;
        out.u = (int) frameInfo[0];
        out.v = (int) frameInfo[1];
        // 直接复用 池里的 ByteBuffer.
        out.t = data;
        // A negative native PTS falls back to the packet's decode time.
        if (pts < 0) pts = decodeTimeUs;
        // Take a last time of 5000000. A PTS of 3000000 counts as a jump back, which resets
        // tracking, so it is kept as is. A PTS of 4500000 is not a jump, but it is not above the
        // last time, so it becomes 5000000 + defaultFrameDurationUs.
        if (lastOutputTimeUs != -9223372036854775807L && pts < lastOutputTimeUs - 1_000_000) {
            // Time jumped back by more than 1s: flush the native decoder and
            // reset timestamp tracking.
            if (nativeContext != 0L) nativeFlush(nativeContext);
            lastOutputTimeUs = -9223372036854775807L;
            previousTimeUs = -1;
            minFrameIntervalUs = Long.MAX_VALUE;
            maxFrameIntervalUs = 0;
        }
        if (lastOutputTimeUs != -9223372036854775807L && pts <= lastOutputTimeUs) {
            pts = lastOutputTimeUs + defaultFrameDurationUs;
        }
        lastOutputTimeUs = pts;
        rotationDegrees = (int) frameInfo[4];

        out.f = pts;
        // The interval min and max start with the second frame after construction or after a jump
        // reset.
        if (previousTimeUs >= 0) {
            long delta = pts - previousTimeUs;
            if (delta < minFrameIntervalUs) minFrameIntervalUs = delta;
            if (delta > maxFrameIntervalUs) maxFrameIntervalUs = delta;
        }
        previousTimeUs = pts;
        // 只在首帧打日志.
        if (decodedFrameCount == 0) {
            android.util.Log.i("FFmpegVideoDecoder",
                    "首帧 " + frameInfo[0] + "x" + frameInfo[1]
                            + " ptsUs=" + out.f);
        }
    }

    public int rotationDegrees;

    /**
     * The buffer is detached before the base class takes the output back, so a pooled buffer is
     * never still referenced by an output.
     */
    @Override
    public final void n(e2.h outputBuffer) {
        // 把输出帧借走的 ByteBuffer 归还到池.
        final m_2 out = (m_2) outputBuffer;
        final ByteBuffer data = out.t;
        out.t = null;
        super.n(out);
        if (data != null && bufferPool.size() < 3) {
            bufferPool.addFirst(data);
        }
    }

    /**
     * A failure in nativeRelease is logged, not thrown, so the pool and the input array are still
     * cleared.
     */
    @Override
    public final void release() {
        super.release();
        try {
            nativeRelease(nativeContext);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "nativeRelease failed: " + t);
        }
        bufferPool.clear();
        inputBuffer = null;
        android.util.Log.i(TAG, "released, decoded frames=" + decodedFrameCount);
    }

    // ==================== JNI 接口 ====================

    public static native boolean nativeSupportsMime(String mime);

    private static native long nativeInit(String mime, int width, int height,
                                          int threads, byte[] initData);

    /**
     * @param output direct ByteBuffer.
     * @return 1 (吐出一帧) / -1 (output buffer 不足) / 其他 (未吐帧)
     */
    private static native int nativeDecode(long handle,
                                           byte[] data, int inputSize,
                                           long timeUs, boolean isKeyFrame,
                                           ByteBuffer output, int outputCapacity,
                                           long[] frameInfo);

    private static native int nativeGetFrame(long handle,
                                             ByteBuffer output, int outputCapacity,
                                             long[] frameInfo);

    private static native void nativeFlush(long handle);

    private static native void nativeRelease(long handle);
}
