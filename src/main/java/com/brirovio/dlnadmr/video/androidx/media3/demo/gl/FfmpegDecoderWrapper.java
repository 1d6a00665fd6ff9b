/*
 * Wraps a native FFmpeg audio decoder behind the k_2 decoder base. The constructor joins the
 * format's init data and opens a native context. Each i() call copies one packet into a reused
 * byte array, decodes it into a reused PCM array and copies the result into the output's direct
 * ByteBuffer. Timestamps are chained through lastTimeUs and nextExpectedTimeUs so output times do
 * not go backwards, and a reset flushes the decoder and restarts that chain.
 */
package com.brirovio.dlnadmr.video.androidx.media3.demo.gl;

import android.util.Log;

import androidx.media3.common.b_2;

import e2.e_2;
import e2.g_2;
import e2.k_2;
import e2.l_2;

import java.util.List;

public final class FfmpegDecoderWrapper extends k_2 {

    static {
        try {
            // A load failure is swallowed, so the class still loads and the error only appears at
            // the first native call.
            System.loadLibrary("ffmpeg_audio_decoder_jni");
        } catch (UnsatisfiedLinkError e) {
            // native library unavailable; ignored here
        }
    }

    public long nativeContext;
    public int channelCount;
    public int sampleRate;
    public long lastTimeUs; // fallback for missing PTS
    public byte[] inputBytes;  // reused input buffer
    public byte[] outputBytes; // reused output buffer
    // Total bytes fed to ffmpeg since init.
    public long inputBytesConsumed;
    // 上一块输出的结束时间 (PTS + PCM 时长), 作为下一块 PTS 的下限
    public long nextExpectedTimeUs = -9223372036854775807L;

    public FfmpegDecoderWrapper(b_2 format) throws e_2 {
        super(new g_2[16], new l_2[16]);
        // Chunks are joined in list order: one chunk is passed as is, while chunks of 10 and 5
        // bytes become a 15-byte array with the second at offset 10. A null or empty list sends
        // null.
        List<byte[]> initData = format.t;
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
        int bitrate = format.k;
        int channels = format.K;
        int sampleRate = format.M;
        int blockAlign = format.n != null ? format.n : 0;
        String mime = format.q;
        android.util.Log.d("FFmpegDecoder", "init mime=" + mime
                + " initData=" + (initDataBytes != null ? initDataBytes.length : -1)
                + " sr=" + sampleRate + " ch=" + channels
                + " bitrate=" + bitrate + " blockAlign=" + blockAlign);

        nativeContext = nativeInit(format.q, format.M, format.K,
                format.N, bitrate > 0 ? bitrate : 0,
                blockAlign, initDataBytes);
        if (nativeContext == 0L) {
            throw new e_2("FFmpeg native decoder init failed for " + mime);
        }

        // channelCount: 初始值用输入格式（兜底），每次 decode 后从 C 端读取真实值
        this.channelCount = Math.max(channels, 2);
        this.sampleRate = sampleRate;
        android.util.Log.d("FFmpegDecoder", "init OK mime=" + mime + " sr="
                + sampleRate + " ch=" + channels + " handle=" + nativeContext);
    }

    @Override
    public final g_2 f() {
        return new g_2(2);
    }

    @Override
    public final e2.h g() {
        return new l_2(this);
    }

    @Override
    public final e_2 h(Throwable cause) {
        return new e_2("Unexpected FFmpeg decode error", cause);
    }

    @Override
    public final e_2 i(
            g_2 inputBuffer, e2.h outputBuffer, boolean reset) {
        l_2 audioOutputBuffer = (l_2) outputBuffer;
        // After a reset, the first chunk with a missing PTS falls back to lastTimeUs, which is now
        // 0.
        if (reset) {
            nativeFlush(nativeContext);
            nextExpectedTimeUs = -9223372036854775807L;
            lastTimeUs = 0L;
        }

        audioOutputBuffer.m();

        boolean isEos = inputBuffer.e(4);

        // 把输入数据读到 Java byte[]
        int inputSize = 0;
        byte[] input = null;
        java.nio.ByteBuffer inBuf = inputBuffer.m;
        if (inBuf != null) {
            int rem = inBuf.remaining();
            if (rem > 0) {
                inputSize = rem;
                // Reuse a cached byte[]; avoid churn in the hot path.
                if (inputBytes == null || inputBytes.length < inputSize) {
                    inputBytes = new byte[inputSize];
                }
                input = inputBytes;
                inBuf.get(input, 0, inputSize);
                // Resets never clear this total, so once any byte has been fed the early EOS exit
                // below no longer applies.
                inputBytesConsumed += inputSize;
            }
        }

        // This exit is taken only when the stream ends without a single input byte. It sets e to 4
        // and skips the native decoder.
        if (isEos
                && inputSize == 0
                && inputBytesConsumed == 0) {
            // 整个 stream 完全没喂入有效数据, 直接走 empty 分支
            audioOutputBuffer.e = 4;
            return null;
        }

        int written;
        // Allocated once at 2097152 bytes and reused as the PCM destination for every nativeDecode
        // call.
        if (outputBytes == null) {
            outputBytes = new byte[2097152]; // reused output buffer
        }
        written = nativeDecode(nativeContext, input, inputSize, outputBytes);
        // On EOS, a non-positive result triggers one more decode with null input to drain the
        // decoder. Only if that also yields nothing is the output marked through e = 4 and
        // returned empty.
        if (written <= 0) {
            if (isEos) {
                // Flush decoder internal buffer even when the packet itself is
                // empty/EOS.
                written = nativeDecode(nativeContext, null, 0, outputBytes);
                if (written <= 0) {
                    audioOutputBuffer.e = 4;
                    return null;
                }
            } else {
                // 本轮不输出任何 PCM, 按 0 字节继续输出
                written = 0;
            }
        }

        // 更新当前音频格式参数
        int actualSr = nativeGetSampleRate(nativeContext);
        // Only positive values replace the cached rate and count, and the duration below uses the
        // updated values.
        int actualCh = nativeGetChannelCount(nativeContext);
        if (actualSr > 0) this.sampleRate = actualSr;
        if (actualCh > 0) this.channelCount = actualCh;

        long ptsUs = inputBuffer.t;

        // PCM duration of this chunk (16-bit samples).
        long chunkDurUs = 0;
        // This assumes 2 bytes per sample. For example, 4096 bytes at 2 channels and 48000 Hz are
        // 1024 frames, and 1024 * 1000000 / 48000 = 21333 us.
        if (written > 0 && sampleRate > 0 && channelCount > 0) {
            chunkDurUs = ((written / (channelCount * 2L)) * 1_000_000L) / sampleRate;
        }

        // 输入 PTS 缺失或不大于上一块结束时间时, 改用上一块结束时间, 保持递增;
        // 尚无上一块时, 缺失的 PTS 用 lastTimeUs 兜底。
        boolean validInputTime = (ptsUs != -9223372036854775807L && ptsUs > 0);
        // Once a chunk has been emitted, a PTS that is missing or not past nextExpectedTimeUs is
        // raised to it. With 100000 expected, an input of 90000 becomes 100000, while 120000 is
        // kept and the gap stays.
        if (nextExpectedTimeUs == -9223372036854775807L) {
            if (!validInputTime) {
                ptsUs = lastTimeUs;
            }
        } else if (!validInputTime || ptsUs <= nextExpectedTimeUs) {
            ptsUs = nextExpectedTimeUs;
        }
        lastTimeUs = ptsUs;
        audioOutputBuffer.f = lastTimeUs;

        // adjustedPcm: always reflect `written` (possibly 0).
        if (audioOutputBuffer.t == null || audioOutputBuffer.t.capacity() < written) {
            java.nio.ByteBuffer bb = java.nio.ByteBuffer.allocateDirect(written);
            bb.order(java.nio.ByteOrder.nativeOrder());
            audioOutputBuffer.t = bb;
        }
        // The put and flip leave the PCM readable from 0 to written. With written 0 the limit
        // stays 0, so the buffer is empty but still timestamped.
        audioOutputBuffer.t.position(0);
        audioOutputBuffer.t.limit(written);
        java.nio.ByteBuffer adjustedPcm = audioOutputBuffer.t;

        // 下一块的期望起点 = 本块 PTS + PCM 时长
        this.nextExpectedTimeUs = ptsUs + chunkDurUs;

        if (written > 0 && adjustedPcm != null) {
            // nativeDecode 返回真实写入字节数, copy 到刚设置好的 buffer
            adjustedPcm.put(outputBytes, 0, written);
            adjustedPcm.flip();
        }
        if (isEos) {
            audioOutputBuffer.b(4);
        }
        return null;
    }

    @Override
    public final void n(e2.h outputBuffer) {
        l_2 audioOutputBuffer = (l_2) outputBuffer;
        super.n(audioOutputBuffer);
        audioOutputBuffer.m();
    }

    /**
     * The handle is zeroed after nativeRelease, so a second release() skips the native call.
     */
    @Override
    public final void release() {
        super.release();
        if (nativeContext != 0L) {
            nativeRelease(nativeContext);
            nativeContext = 0L;
        }
    }

    public static native boolean nativeSupportsFormat(String mime);

    private static native long nativeInit(String mime, int sampleRate, int channelCount,
                                          int pcmEncoding, int bitrate, int blockAlign,
                                          byte[] initData);

    private static native int nativeDecode(long handle, byte[] data, int size, byte[] output);

    private static native int nativeGetSampleRate(long handle);

    private static native int nativeGetChannelCount(long handle);

    private static native void nativeFlush(long handle);

    private static native void nativeRelease(long handle);
}
