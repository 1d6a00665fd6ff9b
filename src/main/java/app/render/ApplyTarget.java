/*
 * Decodes compressed video samples in software through FfmpegVideoDecoderWrapper and shows each
 * decoded frame, either by handing the output buffer to an output-buffer renderer or by drawing
 * its three YUV planes with OpenGL ES 2 onto a Surface. d() drives each round: it reads a format
 * if none is known, creates the decoder on demand, drains output buffers through
 * processOutputBuffer, and then feeds samples through feedInputBuffer. processOutputBuffer
 * compares each frame's timestamp with the playback position to render, drop or hold it. Format
 * changes, stream-switch records, the in-flight buffer count and the first-frame state are shared
 * fields that these methods and the lifecycle overrides keep consistent. m() selects the output
 * target, and u() and w() tear down or reset that state.
 */
package app.render;

import app.media.a1_2;
import app.media.u0_2;
import app.media.PlatformApiHelper;

import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;

import b3.h0_2;
import b3.j0_2;
import b3.k0_2;
import b3.l0;
import b3.x_2;
import b3.y_2;

import com.brirovio.dlnadmr.video.androidx.media3.demo.gl.FfmpegVideoDecoderWrapper;

import f2.i0_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Objects;

import u2.b0_2;
import u2.z0_2;

import x1.d1_2;
import x1.e0_2;

/**
 * 视频渲染器：FFmpeg 软解，经 GL 以 YUV420P 三平面纹理绘制到 Surface，
 * 或把输出缓冲交给视频输出缓冲渲染器。
 */
public final class ApplyTarget extends f2.a_2
        implements e2.c_2 {

    /**
     * Sentinel for "no time known"; every time field is compared against it before any arithmetic
     * is done on it.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Flag bit tested with e(...) on input and output buffers to detect end of stream;
     * feedInputBuffer also writes it straight into an input buffer to request draining.
     */
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;

    /**
     * Results compared with the value returned by E(...); feedInputBuffer stops on NOTHING_READ
     * and throws IllegalStateException for any value other than these three.
     */
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_FORMAT_READ = -5;

    /**
     * Decoder rebuild state: onInputFormatChanged sets PENDING when input has already been queued,
     * feedInputBuffer moves PENDING to DRAINING after queuing an end-of-stream buffer, and
     * processOutputBuffer rebuilds the decoder when that end-of-stream output arrives while
     * DRAINING.
     */
    private static final int RECONFIG_NONE = 0;
    private static final int RECONFIG_PENDING = 1;
    private static final int RECONFIG_DRAINING = 2;

    /**
     * First-frame states; the code lowers them with Math.min, so min(RENDERED, ONLY_ALLOWED)
     * yields 1 while min(NOT_RENDERED, ONLY_ALLOWED) stays 0. The value 2 is never assigned here.
     */
    private static final int FIRST_FRAME_NOT_RENDERED = 0;
    private static final int FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED = 1;
    private static final int FIRST_FRAME_RENDERED = 3;

    /**
     * Set by m() from the kind of target object; renderOutputBuffer also compares each output
     * buffer's mode field against the YUV and SURFACE values.
     */
    private static final int OUTPUT_MODE_NONE = -1;
    private static final int OUTPUT_MODE_YUV = 0;
    private static final int OUTPUT_MODE_SURFACE = 1;

    public androidx.media3.common.b_2 inputFormat;
    public androidx.media3.common.b_2 outputFormat;
    /**
     * Current stream-switch record: its b field is subtracted from raw timestamps, its c field
     * caps presentation time when bit 0 of d is set, and feedInputBuffer overwrites d.
     */
    public b3.b_2 pendingFormatSwitch;
    /**
     * Decoder plus the input and output buffers currently dequeued from it; a non-null buffer is
     * held across calls until it is queued, consumed or released.
     */
    public FfmpegVideoDecoderWrapper decoder;
    public e2.g_2 inputBuffer;
    public e2.m_2 outputBuffer;
    public Object displayObject;
    public Surface surface;
    public x_2 outputBufferRenderer;
    public y_2 frameMetadataListener;
    public k2.h drmSession;
    public k2.h pendingDrmSession;
    /**
     * True once any sample reaches the decoder since the last flush or release;
     * onInputFormatChanged then drains before rebuilding instead of rebuilding at once.
     */
    public boolean inputQueued;
    /**
     * Captured from the first output buffer handled after a reset; the late-frame logic is skipped
     * while the position still equals it.
     */
    public long startPositionUs;
    /**
     * Set when a new format is read, so the next queued sample's timestamp is recorded in
     * outputFormatQueue as the point where that format takes effect.
     */
    public boolean formatChanged;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    /**
     * Last size reported to listeners; a new report is posted only when the width or height
     * differs.
     */
    public d1_2 currentVideoSize;
    /**
     * droppedFrames and its window start are reported and reset by B(); consecutiveDroppedFrames
     * is cleared by every render and by w().
     */
    public long droppedFrameStartMs;
    public int droppedFrames;
    public int consecutiveDroppedFrames;
    /**
     * Samples inside the decoder: +1 per queued sample, minus each output buffer's j count and
     * minus one for each consumed output. C() treats zero as nothing in flight.
     */
    public int buffersInCodec;
    public long lastRenderRealtimeMs;
    public i0_2 frameReleaseHelper;
    public androidx.media3.session.f_2 dispatchHandler;
    // 最近一次创建的解码器，释放后仍保留，用于读取色彩标志
    public FfmpegVideoDecoderWrapper lastDecoder;
    /**
     * Counts frames swapped by the GL path; it is used only for logging and is cleared in u().
     */
    public long renderedFrameCount;
    /**
     * Surface whose frame rate has already been declared, so the declaration happens once per
     * Surface.
     */
    public Surface frameRateSurface;
    public final long allowedJoiningTimeMs;
    /**
     * While waiting for a first frame after joining or a new target, a() keeps returning true
     * until elapsed realtime reaches this deadline.
     */
    public long noFrameDeadlineMs;
    /**
     * Formats keyed by the timestamp of the first sample decoded with them; processOutputBuffer
     * looks them up by output timestamp.
     */
    public final u0_2 outputFormatQueue;
    /**
     * Stream-switch records waiting until output timestamps reach the threshold they were created
     * with.
     */
    public final ArrayDeque pendingSwitchQueue;
    /**
     * Empty buffer used by d() for format-only reads while no input format is known.
     */
    public final e2.g_2 noDataBuffer;
    public final a2.d1_2 eventDispatcher;
    public int reinitializationState;
    public long largestQueuedTimeUs;
    public int outputMode;
    public int firstFrameState;
    public f2.c_2 decoderCounters;

    // yuv 渲染器
    public final YuvRenderer glRenderer = new YuvRenderer();

    /**
     * streamStartUs holds the position and playbackPositionUs the realtime passed to the latest
     * d() call; renderOutputBuffer derives frame presentation times from both.
     */
    public long streamStartUs;
    public long playbackPositionUs;
    /**
     * Previous presentation time and timestamp, used to keep presentation times increasing.
     */
    public long previousReleaseTimeNs;
    public long previousFramePtsUs;
    /**
     * Frame rate taken from the latest format; -1 means unknown, and only values of at least 1 are
     * declared to the display system.
     */
    public float frameRate;
    /**
     * Extremes of the computed presentation delay; they start at opposite limits so the first
     * frame sets both.
     */
    public long minReleaseDelayUs;
    public long maxReleaseDelayUs;

    public ApplyTarget(
                    Handler   eventHandler,
                    l0 listener) {
        super(2);
        allowedJoiningTimeMs = 5000L;
        noFrameDeadlineMs = TIME_UNSET;
        outputFormatQueue = new u0_2();
        pendingSwitchQueue = new ArrayDeque<>();
        noDataBuffer = new e2.g_2(0);
        eventDispatcher = new a2.d1_2(eventHandler, listener);
        reinitializationState = RECONFIG_NONE;
        largestQueuedTimeUs = TIME_UNSET;
        outputMode = OUTPUT_MODE_NONE;
        firstFrameState = FIRST_FRAME_NOT_RENDERED;
        decoderCounters = new f2.c_2();
        new Paint(Paint.FILTER_BITMAP_FLAG);
        new Rect();
        streamStartUs = TIME_UNSET;
        playbackPositionUs = TIME_UNSET;
        previousReleaseTimeNs = TIME_UNSET;
        previousFramePtsUs = TIME_UNSET;
        frameRate = -1.0F;
        minReleaseDelayUs = Long.MAX_VALUE;
        maxReleaseDelayUs = Long.MIN_VALUE;
    }

    /**
     * Starts a new dropped-frame window at the current time and records the current time as the
     * last render time.
     */
    @Override
    public final void A() {
        droppedFrames = 0;
        droppedFrameStartMs = SystemClock.elapsedRealtime();
        lastRenderRealtimeMs = a1_2.V(SystemClock.elapsedRealtime());
    }

    /**
     * Posts the dropped count and the window length to the event handler when frames were dropped,
     * then starts a new window; the joining deadline is cleared regardless.
     */
    @Override
    public final void B() {
        noFrameDeadlineMs = TIME_UNSET;
        if (droppedFrames > 0) {
            long nowMs = SystemClock.elapsedRealtime();
            long elapsedMs = nowMs - droppedFrameStartMs;
            int countToReport = droppedFrames;
            Handler handler = (Handler) eventDispatcher.e;
            if (handler != null) {
                handler.post(new eb.c_2(elapsedMs, eventDispatcher, countToReport, 2));
            }
            droppedFrames = 0;
            droppedFrameStartMs = nowMs;
        }
    }

    /**
     * If a switch record is already current while earlier records are queued or samples are still
     * inside the decoder, the new record is queued with largestQueuedTimeUs as its threshold.
     * Example: largestQueuedTimeUs 2,000,000 with 3 buffers in flight queues the record, and
     * processOutputBuffer promotes it once it consumes an output at or past 2,000,000. Otherwise
     * the record becomes current at once with a TIME_UNSET threshold.
     */
    @Override
    public final void C(
            androidx.media3.common.b_2[] formats,
            long startPositionUs,
            long offsetUs,
            b0_2 mediaPeriodId) {
        z0_2 source = v;
        int version = source.c();
        if (pendingFormatSwitch != null) {
            if (!pendingSwitchQueue.isEmpty() || buffersInCodec != 0) {
                pendingSwitchQueue.add(
                        new b3.b_2(
                                largestQueuedTimeUs,
                                offsetUs,
                                E,
                                version));
                return;
            }
        }
        pendingFormatSwitch =
                new b3.b_2(
                        TIME_UNSET,
                        offsetUs,
                        E,
                        version);
    }

    /**
     * Writes E into the c field of the newest record, queued or current; processOutputBuffer drops
     * frames at or past that value when bit 0 of the record's d is set.
     */
    @Override
    public final void D() {
        b3.b_2 lastFutureSwitch = pendingSwitchQueue.isEmpty() ? pendingFormatSwitch : (b3.b_2) pendingSwitchQueue.getLast();
        if (lastFutureSwitch != null) {
            lastFutureSwitch.c = E;
        }
    }

    /**
     * Declines formats with a null MIME type or one rejected by e0_2.o. It also declines formats
     * that have a platform decoder, so another renderer takes them, and claims the rest with 132
     * only if the native library is loaded and nativeSupportsMime accepts the type.
     */
    @Override
    public final int I(androidx.media3.common.b_2 format) {
        int roleIdentifierCapability = f2.a_2.p(0, 0, 0, 0);
        String mime = format.q;
        if (mime == null || !e0_2.o(mime)) {
            return roleIdentifierCapability;
        }
        boolean hasPlatformDecoder;
        // Any failure during the platform lookup is treated as having no platform decoder, so the
        // FFmpeg check still runs.
        try {
            hasPlatformDecoder =
                    !o2.x_2.e(mime, /* secure= */ false, /* tunneling= */ false).isEmpty();
        } catch (Throwable t) {
            android.util.Log.w("FFmpegVideoRenderer", "查询平台解码器失败: " + t);
            hasPlatformDecoder = false;
        }
        if (hasPlatformDecoder) {
            android.util.Log.d("FFmpegVideoRenderer",
                    "supportsFormat mime=" + mime + " -> 平台可硬解，让位");
            // 平台可解 → 本类放过，交给平台解码的渲染器
            return roleIdentifierCapability;
        }
        // 平台无解码器 → 由 FFmpeg 软解接管
        boolean softwareFallback = false;
        if (FfmpegVideoDecoderWrapper.libraryLoaded) {
            try {
                softwareFallback = FfmpegVideoDecoderWrapper.nativeSupportsMime(mime);
            } catch (Throwable t) {
                android.util.Log.e("FFmpegVideoDecoder", "nativeSupportsMime failed: " + t);
            }
        }
        android.util.Log.i("FFmpegVideoRenderer",
                "supportsFormat mime=" + mime + " "
                        + format.x + "x" + format.y
                        + " 平台无解码器 -> FFmpeg 软解=" + softwareFallback);
        return softwareFallback ? 132 : roleIdentifierCapability;
    }

    // ------------------- 解码驱动 -------------------

    public final boolean processOutputBuffer(long positionUs) throws e2.e_2 {
        // A new buffer is dequeued only when none is held, so a frame that was too early last
        // round is evaluated again here.
        if (outputBuffer == null) {
            e2.m_2 vob = (e2.m_2) decoder.c();
            outputBuffer = vob;
            if (outputBuffer == null) return false;
            // The buffer's j count is added to counter f and removed from the in-flight count.
            decoderCounters.f += outputBuffer.j;
            buffersInCodec -= outputBuffer.j;
        }

        if (outputBuffer.e(BUFFER_FLAG_END_OF_STREAM)) {
            // 输出流结束：等待重建时重建解码器，否则标记输出结束
            if (reinitializationState == RECONFIG_DRAINING) {
                releaseDecoder();
                maybeInitDecoder();
            } else {
                outputBuffer.n();
                outputBuffer = null;
                outputStreamEnded = true;
            }
            return false;
        }

        e2.m_2 vob = outputBuffer;
        long currentPositionUs = vob.f;
        if (startPositionUs == TIME_UNSET) startPositionUs = positionUs;

        long rawPtsUs = vob.f;
        // Negative means late. Example: timestamp 1,000,000 at position 1,040,000 gives -40,000,
        // past the -30,000 limit, so the frame is dropped.
        long timeDiffUs = rawPtsUs - positionUs;

        boolean isExtractionFailed;
        // With no target, late frames are discarded and the rest are held, which stops draining
        // until the position catches up.
        if (outputMode == OUTPUT_MODE_NONE) {
            // 没有渲染目标：只丢弃过晚的帧
            if (timeDiffUs < -30000) {
                decoderCounters.f++;
                vob.n();
                isExtractionFailed = true;
            } else {
                isExtractionFailed = false;
            }
        } else {
            b3.b_2 streamInfo = pendingFormatSwitch;
            // Presentation time excludes the record's offset; it is what the frame-metadata
            // listener receives.
            long presentationTimeUs = rawPtsUs - streamInfo.b;
            long limitUs;
            // Frames at or past the record's limit are discarded when the record's flag bit 0 is
            // set.
            if ((streamInfo.d & 1) != 0
                    && (limitUs = streamInfo.c) != TIME_UNSET
                    && presentationTimeUs >= limitUs) {
                decoderCounters.f++;
                vob.n();
                isExtractionFailed = true;
            } else {
                // Applies the format that g returns for this timestamp; when there is none and no
                // output format exists yet, f() supplies the first one.
                androidx.media3.common.b_2 format = (androidx.media3.common.b_2) outputFormatQueue.g(rawPtsUs);
                if (format != null) {
                    outputFormat = format;
                } else if (outputFormat == null) {
                    outputFormat = (androidx.media3.common.b_2) outputFormatQueue.f();
                }

                // 2 = 渲染器处于 STARTED 状态
                boolean isStarted = u == 2;
                boolean forceRender;
                // State 0 forces the next frame only while started, and state 1 forces it
                // unconditionally. After the first render, a frame later than -30,000 is still
                // shown if more than 100,000 has passed since the last render, so the picture does
                // not freeze.
                switch (firstFrameState) {
                    case FIRST_FRAME_NOT_RENDERED:
                        forceRender = isStarted;
                        break;
                    case FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED:
                        forceRender = true;
                        break;
                    case FIRST_FRAME_RENDERED:
                        long sinceLastRenderUs = a1_2.V(SystemClock.elapsedRealtime()) - lastRenderRealtimeMs;
                        forceRender = isStarted && timeDiffUs < -30000L && sinceLastRenderUs > 100000L;
                        break;
                    default:
                        throw new IllegalStateException();
                }

                if (forceRender) {
                    renderOutputBuffer(vob, presentationTimeUs, outputFormat);
                    isExtractionFailed = true;
                } else if (isStarted && positionUs != startPositionUs) {
                    boolean skippedToKeyframe = false;
                    // More than 500,000 behind: H(positionUs) reports how many source buffers it
                    // dropped. A nonzero count is recorded and the decoder is flushed, which
                    // clears outputBuffer and buffersInCodec, so this path returns false without
                    // decrementing the count again.
                    if (timeDiffUs < -500000L) {
                        // 严重落后：跳到下一个关键帧并清空解码器
                        int droppedSourceBufferCount = H(positionUs);
                        if (droppedSourceBufferCount != 0) {
                            decoderCounters.j++;
                            updateDroppedBuffers(droppedSourceBufferCount, buffersInCodec);
                            flushDecoder();
                            skippedToKeyframe = true;
                        }
                    }
                    if (skippedToKeyframe) {
                        isExtractionFailed = false;
                    } else if (timeDiffUs < -30000L) {
                        updateDroppedBuffers(0, 1);
                        vob.n();
                        isExtractionFailed = true;
                    } else if (timeDiffUs >= 30000L) {
                        isExtractionFailed = false;
                    } else {
                        renderOutputBuffer(vob, presentationTimeUs, outputFormat);
                        isExtractionFailed = true;
                    }
                } else {
                    isExtractionFailed = false;
                }
            }
        }

        // On consumption the in-flight count drops by one, and queued switch records whose
        // threshold is at or below this buffer's timestamp are promoted in order, so the last one
        // promoted becomes current.
        if (isExtractionFailed) {
            buffersInCodec--;
            while (true) {
                if (pendingSwitchQueue.isEmpty()) {
                    break;
                }
                b3.b_2 top = (b3.b_2) pendingSwitchQueue.peek();
                if (currentPositionUs < top.a) {
                    break;
                }
                b3.b_2 polled = (b3.b_2) pendingSwitchQueue.poll();
                pendingFormatSwitch = polled;
            }
            // Cleared so the next call dequeues a fresh buffer instead of reusing this one.
            outputBuffer = null;
        }
        return isExtractionFailed;
    }

    /**
     * 送入一个输入样本。
     * @return 是否应继续送入
     */
    public final boolean feedInputBuffer() throws e2.e_2 {
        b3.b_2 cur;
        if (!pendingSwitchQueue.isEmpty()) {
            cur = (b3.b_2) pendingSwitchQueue.getLast();
        } else {
            cur = pendingFormatSwitch;
        }
        // The newest switch record must exist; getClass() throws NullPointerException otherwise.
        // Its d field is then overwritten with src.c().
        cur.getClass();
        z0_2 src = v;
        cur.d = src.c();

        if (decoder == null) {
            return false;
        }

        if (reinitializationState == RECONFIG_DRAINING || inputStreamEnded) {
            return false;
        }

        if (inputBuffer == null) {
            e2.g_2 dib = (e2.g_2) decoder.d();
            inputBuffer = dib;
            if (inputBuffer == null)  return false;
        }

        // 待重建：送入流结束标记，开始排空解码器
        if (reinitializationState == RECONFIG_PENDING) {
            // After this end-of-stream buffer is queued, DRAINING stops further feeding until
            // processOutputBuffer rebuilds the decoder.
            inputBuffer.e = BUFFER_FLAG_END_OF_STREAM;
            decoder.l(inputBuffer);
            inputBuffer = null;
            reinitializationState = RECONFIG_DRAINING;
            return false;
        }

        f2.x_2 f = this.f;
        f.H();
        int readResult = E(f, inputBuffer, 0);
        // A format read leaves the held buffer unused, and returning true makes d() try reading a
        // sample again.
        if (readResult == RESULT_FORMAT_READ) {
            onInputFormatChanged(f);
            return true;
        }
        if (readResult == RESULT_BUFFER_READ) {
            // End of stream
            if (inputBuffer.e(BUFFER_FLAG_END_OF_STREAM)) {
                inputStreamEnded = true;
                decoder.l(inputBuffer);
                inputBuffer = null;
                return false;
            }

            if (formatChanged) {
                inputFormat.getClass();
                // The first sample after a format change marks, by its timestamp, where the new
                // format applies.
                outputFormatQueue.a(inputBuffer.t, inputFormat);
                formatChanged = false;
            }

            inputBuffer.p();
            inputBuffer.f = inputFormat;

            decoder.l(inputBuffer);
            buffersInCodec++;
            inputQueued = true;
            decoderCounters.c++;
            // Highest queued timestamp, used by C() as the threshold for queued switch records.
            largestQueuedTimeUs = Math.max(largestQueuedTimeUs, inputBuffer.t);
            inputBuffer = null;

            return true;
        }
        // E(...) returned a value other than the three known results.
        if (readResult != RESULT_NOTHING_READ) {
            throw new IllegalStateException();
        }
        return false;
    }

    /**
     * Zeroes the in-flight count. A pending rebuild is completed by release and re-creation;
     * otherwise held buffers are dropped, the decoder is flushed, and a(y) is applied again as
     * after construction.
     */
    public final void flushDecoder() {
        buffersInCodec = 0;
        if (reinitializationState != RECONFIG_NONE) {
            // 解码器待重建 → release + 重建
            releaseDecoder();
            maybeInitDecoder();
            return;
        }
        // 丢弃所有缓冲
        inputBuffer = null;
        if (outputBuffer != null) {
            outputBuffer.n();
            outputBuffer = null;
        }
        FfmpegVideoDecoderWrapper codec = decoder;
        codec.flush();
        codec.a(y);
        inputQueued = false;
    }

    /**
     * No-op while a decoder exists. When a DRM session is present but g() gives no crypto config
     * and the session has no error, it returns without a decoder, and the next d() call retries.
     */
    public final void maybeInitDecoder() {
        try {
            if (decoder != null) {
                return;
            }
            k2.h session = pendingDrmSession;
            k2.h.e(drmSession, session);
            // The pending session becomes the current one before the decoder is created.
            drmSession = session;
            e2.a_2 cryptoConfig = null;
            if (session != null) {
                cryptoConfig = session.g();
                if (cryptoConfig == null && drmSession.getError() == null) {
                    return;
                }
            }
            try {
                long initStartedMs = SystemClock.elapsedRealtime();
                // The callback handler is created once on the calling thread's Looper;
                // requireNonNull throws if that thread has none.
                if (dispatchHandler == null) {
                    androidx.media3.session.f_2 executor = new androidx.media3.session.f_2(2,
                          new Handler(Objects.requireNonNull(Looper.myLooper())));
                    dispatchHandler = executor;
                }
                androidx.media3.common.b_2 format = inputFormat;
                format.getClass();
                // FFmpeg 软解不处理加密内容
                if (cryptoConfig != null) {
                    throw new e2.e_2("FFmpeg 软解不支持加密内容");
                }

                FfmpegVideoDecoderWrapper decoderWrapper = new FfmpegVideoDecoderWrapper(format);
                // lastDecoder survives releaseDecoder so renderOutputBuffer can still read
                // colorFlags.
                lastDecoder = decoderWrapper;
                decoder = decoderWrapper;
                decoderWrapper.a(y);
                decoder.setCallback(this, dispatchHandler);
                long initCompletedMs = SystemClock.elapsedRealtime();
                FfmpegVideoDecoderWrapper codecFromDecoder = decoder;
                String decoderName = codecFromDecoder.decoderName;
                long initDurationMs = initCompletedMs - initStartedMs;
                Handler handler = (Handler) eventDispatcher.e;
                if (handler != null) {
                    handler.post(new h0_2(eventDispatcher, decoderName, initCompletedMs, initDurationMs, 0));
                }
                decoderCounters.a++;
            } catch (e2.e_2 e) {
                a2.a_2.i("DecoderVideoRenderer", "Video codec error", e);
                Handler handler = (Handler) eventDispatcher.e;
                if (handler != null) {
                    handler.post(new j0_2(eventDispatcher, e));
                }
                throw q(e, inputFormat, false, 4001);
            } catch (OutOfMemoryError oomE) {
                throw q(oomE, inputFormat, false, 4001);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Records the new format and DRM session, then either creates the first decoder or decides
     * whether the current one is kept. The format event is posted with a null evaluation for a
     * first decoder, and the frame rate is refreshed from the format in both cases.
     */
    public final void onInputFormatChanged(f2.x_2 formatHolder) {
        formatChanged = true;
        androidx.media3.common.b_2 newFormat = (androidx.media3.common.b_2) formatHolder.f;
        newFormat.getClass();
        k2.h newDrmSession = (k2.h) formatHolder.e;
        k2.h.e(pendingDrmSession, newDrmSession);
        pendingDrmSession = newDrmSession;
        androidx.media3.common.b_2 oldFormat = inputFormat;
        inputFormat = newFormat;

        if (decoder == null) {
            maybeInitDecoder();
            androidx.media3.common.b_2 format = inputFormat;
            Handler handler = (Handler) eventDispatcher.e;
            if (handler != null) {
                handler.post(new androidx.fragment.app.l_2(2, eventDispatcher, format, null));
            }
        } else {
            f2.d_2 evaluation;
            // A changed DRM session builds the evaluation with 128 as the last argument; an
            // unchanged session uses 1.
            if (newDrmSession != drmSession) {
                evaluation =
                        new f2.d_2(
                                decoder.decoderName,
                                Objects.requireNonNull(oldFormat),
                                newFormat,
                                0,
                                128);
            } else {
                String decoderName = decoder.decoderName;
                oldFormat.getClass();
                evaluation =
                        new f2.d_2(
                                decoderName,
                                oldFormat,
                                newFormat,
                                0,
                                1);
            }

            // 解码器不可复用：已送过输入则先排空再重建，否则立即重建
            if (evaluation.d == 0) {
                if (inputQueued) {
                    reinitializationState = RECONFIG_PENDING;
                } else {
                    releaseDecoder();
                    maybeInitDecoder();
                }
            }

            androidx.media3.common.b_2 format = inputFormat;
            Handler handler = (Handler) eventDispatcher.e;
            if (handler != null) {
                handler.post(new androidx.fragment.app.l_2(2, eventDispatcher, format, evaluation));
            }
        }

        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) formatHolder.f;
        if (format != null) {
            frameRate = format.C;
        }
    }

    /**
     * Resets every per-decoder field, including a pending rebuild, before releasing the decoder,
     * so a following maybeInitDecoder starts clean. The DRM session is dropped even when no
     * decoder existed.
     */
    public final void releaseDecoder() {
        inputBuffer = null;
        outputBuffer = null;
        reinitializationState = RECONFIG_NONE;
        inputQueued = false;
        buffersInCodec = 0;
        if (decoder != null) {
            decoderCounters.b++;
            decoder.release();
            String decoderName = decoder.decoderName;
            Handler handler = (Handler) eventDispatcher.e;
            if (handler != null) {
                handler.post(new a2.c_2(9, eventDispatcher, decoderName));
            }
            decoder = null;
        }
        k2.h.e(drmSession, null);
        drmSession = null;
    }

    /**
     * Shows one decoded frame on the selected outlet and releases the buffer unless it was handed
     * over. It then counts a render, resets the consecutive drop count, and notifies the display
     * on the first render.
     */
    public final void renderOutputBuffer(
            e2.m_2 outputBuffer,
            long presentationTimeUs,
            androidx.media3.common.b_2 format
    ) {
        // The listener hears about every frame that reaches this method, including frames that
        // later turn out to have no outlet.
        if (frameMetadataListener != null) {
            frameMetadataListener.h(presentationTimeUs, System.nanoTime(), format, null);
        }

        lastRenderRealtimeMs = a1_2.V(SystemClock.elapsedRealtime());
        // isYuv holds for a buffer in SURFACE mode with a Surface set and selects the GL path;
        // canUseSurface holds for a buffer in YUV mode with an output-buffer renderer and selects
        // the hand-off path.
        boolean isYuv = outputBuffer.n == OUTPUT_MODE_SURFACE && surface != null;
        boolean canUseSurface = outputBuffer.n == OUTPUT_MODE_YUV && outputBufferRenderer != null;

        // A frame with neither outlet is counted as dropped and released, and the render counters
        // below are skipped.
        if (!canUseSurface && !isYuv) {
            // Decoded but no outlet
            updateDroppedBuffers(0, 1);
            outputBuffer.n();
            return;
        }

        int w = outputBuffer.u;
        int h = outputBuffer.v;
        d1_2 cur = currentVideoSize;
        if (cur == null || cur.a != w || cur.b != h) {
            currentVideoSize = new d1_2(w, h);
            eventDispatcher.u(currentVideoSize);
        }
        if (canUseSurface) {
            // YUV 路
            x_2 os = outputBufferRenderer;
            // The buffer is handed over and not released here.
            os.setOutputBuffer(outputBuffer);
        } else {
            // Surface 路：GL 绘制 YUV420P 三平面
            Surface s = surface;
            ByteBuffer data = outputBuffer.t;
            // Without positive dimensions or data, the frame is released undrawn; the render
            // counters at the end still run.
            if (w > 0 && h > 0 && data != null) {
                YuvRenderer gl = glRenderer;
                // EGL and GL are set up lazily on a valid Surface. Each failed step calls
                // gl.release(), which leaves ready false, so setup is attempted again on the next
                // frame.
                if (!gl.ready && s.isValid()) {
                    try {
                        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                        gl.eglDisplay = display;
                        if (display != EGL14.EGL_NO_DISPLAY) {
                            int[] version = new int[2];
                            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                                gl.eglDisplay = EGL14.EGL_NO_DISPLAY;
                            } else {
                                int[] configAttribs = {
                                        EGL14.EGL_RED_SIZE, 8,
                                        EGL14.EGL_GREEN_SIZE, 8,
                                        EGL14.EGL_BLUE_SIZE, 8,
                                        EGL14.EGL_ALPHA_SIZE, 8,
                                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                                        EGL14.EGL_NONE};
                                EGLConfig[] configs = new EGLConfig[1];
                                int[] numConfigs = new int[1];
                                if (EGL14.eglChooseConfig(gl.eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)
                                        && numConfigs[0] > 0) {
                                    EGLConfig config = gl.eglConfig = configs[0];
                                    int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                                    if ((gl.eglContext = EGL14.eglCreateContext(
                                            gl.eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0))
                                            == EGL14.EGL_NO_CONTEXT) {
                                        gl.release();
                                    } else {
                                        int[] surfaceAttribs = {EGL14.EGL_NONE};
                                        EGLSurface eglSurface =
                                                EGL14.eglCreateWindowSurface(gl.eglDisplay, gl.eglConfig, s, surfaceAttribs, 0);
                                        gl.eglSurface = eglSurface;
                                        if (eglSurface == EGL14.EGL_NO_SURFACE) {
                                            gl.release();
                                        } else if (!EGL14.eglMakeCurrent(gl.eglDisplay, eglSurface, eglSurface, gl.eglContext)) {
                                            gl.release();
                                        } else {
                                            // Swap interval 0 stops eglSwapBuffers from waiting
                                            // for vsync; pacing comes from the presentation time
                                            // set before each swap.
                                            EGL14.eglSwapInterval(gl.eglDisplay, 0);
                                            if (!gl.setupProgram()) {
                                                gl.release();
                                            } else {
                                                float[] vertexData = YuvRenderer.VERTEX_DATA;
                                                ((Buffer) (gl.vertexBuffer = ByteBuffer.allocateDirect(128)
                                                        .order(ByteOrder.nativeOrder()).asFloatBuffer()).put(vertexData))
                                                        .position(0);
                                                gl.startTimeNs = System.nanoTime();
                                                gl.lastSwapTimeNs = 0L;
                                                gl.ready = true;
                                                Log.i("FFmpegVideoGl", "GL 渲染器就绪（EGL2 + YUV420P 三平面纹理）");
                                            }
                                        }
                                    }
                                } else {
                                    gl.release();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Log.e("FFmpegVideoGl", "GL 初始化失败，回落 Canvas: " + e);
                        gl.release();
                    }
                }
                if (gl.ready) {
                    // Android 11+ 向系统申报内容帧率，每个 Surface 只申报一次
                    if (Build.VERSION.SDK_INT >= 30 && s != frameRateSurface) {
                        float rate = frameRate;
                        if (!(rate < 1.0F)) {
                            frameRateSurface = s;
                            try {
                                PlatformApiHelper.setSurfaceFrameRate(s, rate);
                                Log.i("FFmpegVideoRenderer", "已向显示系统申报帧率 " + frameRate);
                            } catch (Throwable e) {
                                Log.w("FFmpegVideoRenderer", "setFrameRate 失败: " + e);
                            }
                        }
                    }
                    FfmpegVideoDecoderWrapper colorSource = lastDecoder;
                    // With no decoder ever created, the flags default to 0, which selects the
                    // limited-range BT.601 branch.
                    int colorFlags = colorSource != null ? colorSource.colorFlags : 0;

                    // 按 PTS 与渲染时钟之差计算呈现时间（最多提前 50ms），并保持单调递增
                    long frameTimeUs = outputBuffer.f;
                    long releaseTimeNs;
                    // delay = timestamp - streamStartUs - (now - playbackPositionUs), clamped to
                    // 0..50,000. Example: d() received position 1,000,000 and 5,000 has elapsed
                    // since then, so a frame at 1,033,000 gets 28,000 and is presented 28 ms from
                    // now.
                    if (streamStartUs != TIME_UNSET && frameTimeUs != TIME_UNSET) {
                        long nowUs = SystemClock.elapsedRealtime() * 1000L;
                        long sinceRenderCallUs = playbackPositionUs == TIME_UNSET ? 0L : nowUs - playbackPositionUs;
                        long delayUs = frameTimeUs - streamStartUs - sinceRenderCallUs;
                        if (delayUs < 0L) {
                            delayUs = 0L;
                        } else if (delayUs > 50000L) {
                            delayUs = 50000L;
                        }
                        if (delayUs < minReleaseDelayUs) {
                            minReleaseDelayUs = delayUs;
                        }
                        if (delayUs > maxReleaseDelayUs) {
                            maxReleaseDelayUs = delayUs;
                        }
                        releaseTimeNs = delayUs * 1000L + System.nanoTime();
                        // PTS 回退超过 1 秒时不再要求呈现时间单调
                        if (previousFramePtsUs != TIME_UNSET && frameTimeUs < previousFramePtsUs - 1000000L) {
                            previousReleaseTimeNs = TIME_UNSET;
                        }
                        previousFramePtsUs = frameTimeUs;
                        // Equal or earlier times are bumped to 1,000 ns after the previous one, so
                        // presentation times stay strictly increasing.
                        if (previousReleaseTimeNs != TIME_UNSET && releaseTimeNs <= previousReleaseTimeNs) {
                            releaseTimeNs = previousReleaseTimeNs + 1000L;
                        }
                        previousReleaseTimeNs = releaseTimeNs;
                    } else {
                        // Without a render call or a frame timestamp, the frame is presented
                        // immediately.
                        releaseTimeNs = System.nanoTime();
                    }

                    float[] colorOffset = gl.colorOffset;
                    float[] colorMatrix = gl.colorMatrix;
                    if (gl.ready && w > 0 && h > 0) {
                        EGLDisplay display = gl.eglDisplay;
                        EGLSurface eglSurface = gl.eglSurface;
                        // The context is made current on every frame; failure tears down GL and
                        // drops this frame, and the next frame rebuilds GL.
                        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, gl.eglContext)) {
                            Log.w("FFmpegVideoGl", "eglMakeCurrent 失败，需要重建 EGL");
                            gl.release();
                            Log.e("FFmpegVideoRenderer", "GL 不可用，且软解输出为 YUV，无法 Canvas 直贴");
                            outputBuffer.n();
                        } else {
                            // The viewport follows the Surface's current size, falling back to 1
                            // if a query fails.
                            int[] surfaceWidth = new int[1];
                            int viewportWidth = EGL14.eglQuerySurface(
                                    gl.eglDisplay, gl.eglSurface, EGL14.EGL_WIDTH, surfaceWidth, 0) ? surfaceWidth[0] : 1;
                            int[] surfaceHeight = new int[1];
                            GLES20.glViewport(0, 0, viewportWidth, EGL14.eglQuerySurface(
                                    gl.eglDisplay, gl.eglSurface, EGL14.EGL_HEIGHT, surfaceHeight, 0) ? surfaceHeight[0] : 1);
                            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                            // Planes are packed Y, U, V with half-size chroma. Example: 1920x1080
                            // gives Y over 0..2,073,600, U up to 2,592,000 and V up to 3,110,400;
                            // odd sizes round the chroma dimensions down.
                            int chromaWidth = w / 2;
                            int chromaHeight = h / 2;
                            gl.yTextureId = YuvRenderer.ensureTexture(gl.yTextureId);
                            gl.uTextureId = YuvRenderer.ensureTexture(gl.uTextureId);
                            gl.vTextureId = YuvRenderer.ensureTexture(gl.vTextureId);
                            // Byte alignment is needed because plane widths, such as 959, need not
                            // be multiples of 4.
                            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                            // 依次上传 Y、U、V 三个平面
                            ((Buffer) data).clear();
                            int lumaSize = w * h;
                            ((Buffer) data).limit(lumaSize);
                            // uploadPlane receives the texture's previous size and the new one;
                            // the stored size is updated only afterwards, so the call still sees
                            // the old value.
                            YuvRenderer.uploadPlane(gl.yTextureId, gl.lumaWidth, gl.lumaHeight, w, h, data.slice());
                            gl.lumaWidth = w;
                            gl.lumaHeight = h;
                            ((Buffer) data).position(lumaSize);
                            int uPlaneEnd = chromaWidth * chromaHeight + lumaSize;
                            ((Buffer) data).limit(uPlaneEnd);
                            YuvRenderer.uploadPlane(gl.uTextureId, gl.chromaWidth, gl.chromaHeight,
                                    chromaWidth, chromaHeight, data.slice());
                            ((Buffer) data).position(uPlaneEnd);
                            ((Buffer) data).limit(chromaWidth * 2 * chromaHeight + lumaSize);
                            YuvRenderer.uploadPlane(gl.vTextureId, gl.chromaWidth, gl.chromaHeight,
                                    chromaWidth, chromaHeight, data.slice());
                            gl.chromaWidth = chromaWidth;
                            gl.chromaHeight = chromaHeight;
                            // Y, U and V textures are bound to units 0, 1 and 2, and each sampler
                            // uniform is pointed at its unit.
                            GLES20.glUseProgram(gl.program);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gl.yTextureId);
                            GLES20.glUniform1i(gl.yTextureHandle, 0);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gl.uTextureId);
                            GLES20.glUniform1i(gl.uTextureHandle, 1);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gl.vTextureId);
                            GLES20.glUniform1i(gl.vTextureHandle, 2);
                            // 色彩标志：bit0 = 全范围，bit1 = BT.709（否则 BT.601）
                            boolean fullRange = (colorFlags & 1) != 0;
                            if ((colorFlags & 2) != 0) {
                                if (fullRange) {
                                    System.arraycopy(new float[]{1.0F, 1.0F, 1.0F, 0.0F, -0.187F, 1.855F, 1.575F,
                                            -0.468F, 0.0F}, 0, colorMatrix, 0, 9);
                                } else {
                                    System.arraycopy(new float[]{1.164F, 1.164F, 1.164F, 0.0F, -0.213F, 2.112F, 1.793F,
                                            -0.533F, 0.0F}, 0, colorMatrix, 0, 9);
                                }
                            } else if (fullRange) {
                                System.arraycopy(new float[]{1.0F, 1.0F, 1.0F, 0.0F, -0.344F, 1.772F, 1.402F, -0.714F,
                                        0.0F}, 0, colorMatrix, 0, 9);
                            } else {
                                System.arraycopy(new float[]{1.164F, 1.164F, 1.164F, 0.0F, -0.391F, 2.018F, 1.596F,
                                        -0.813F, 0.0F}, 0, colorMatrix, 0, 9);
                            }
                            colorOffset[0] = fullRange ? 0.0F : -0.0627451F;
                            colorOffset[1] = -0.5F;
                            colorOffset[2] = -0.5F;
                            GLES20.glUniformMatrix3fv(gl.colorMatrixHandle, 1, false, colorMatrix, 0);
                            GLES20.glUniform3f(gl.colorOffsetHandle, colorOffset[0], colorOffset[1], colorOffset[2]);
                            GLES20.glUniformMatrix4fv(gl.mvpMatrixHandle, 1, false, YuvRenderer.MVP_MATRIX, 0);
                            ((Buffer) gl.vertexBuffer).position(0);
                            GLES20.glVertexAttribPointer(gl.positionHandle, 4, GLES20.GL_FLOAT, false, 32, gl.vertexBuffer);
                            GLES20.glEnableVertexAttribArray(gl.positionHandle);
                            ((Buffer) gl.vertexBuffer).position(4);
                            GLES20.glVertexAttribPointer(gl.texCoordHandle, 4, GLES20.GL_FLOAT, false, 32, gl.vertexBuffer);
                            GLES20.glEnableVertexAttribArray(gl.texCoordHandle);
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                            GLES20.glDisableVertexAttribArray(gl.positionHandle);
                            GLES20.glDisableVertexAttribArray(gl.texCoordHandle);
                            // The presentation time must be set before the swap it applies to;
                            // only the first failure is logged so a failing device does not flood
                            // the log.
                            if (releaseTimeNs > 0L
                                    && !EGLExt.eglPresentationTimeANDROID(gl.eglDisplay, gl.eglSurface, releaseTimeNs)
                                    && !gl.presentationTimeErrorLogged) {
                                gl.presentationTimeErrorLogged = true;
                                Log.w("FFmpegVideoGl",
                                        "eglPresentationTimeANDROID 失败 err=" + EGL14.eglGetError()
                                        + "（帧定时失效，画面可能仍有抖动）");
                            }
                            // Successful swaps update the min and max swap intervals and the start
                            // time; the buffer is released after the swap because the data is
                            // already uploaded to textures.
                            if (EGL14.eglSwapBuffers(gl.eglDisplay, gl.eglSurface)) {
                                long nanoTime = System.nanoTime();
                                long lastSwapTimeNs = gl.lastSwapTimeNs;
                                if (lastSwapTimeNs != 0L) {
                                    long intervalUs = (nanoTime - lastSwapTimeNs) / 1000L;
                                    if (intervalUs < gl.minSwapIntervalUs) {
                                        gl.minSwapIntervalUs = intervalUs;
                                    }
                                    if (intervalUs > gl.maxSwapIntervalUs) {
                                        gl.maxSwapIntervalUs = intervalUs;
                                    }
                                }
                                gl.lastSwapTimeNs = nanoTime;
                                if (gl.startTimeNs == 0L) {
                                    gl.startTimeNs = nanoTime;
                                }
                                if (renderedFrameCount++ == 0L) {
                                    Log.i("FFmpegVideoRenderer", "首帧已贴图(GL) " + w + "x" + h);
                                }
                                outputBuffer.n();
                            } else {
                                // A failed swap tears down GL so the next frame rebuilds it, and
                                // this frame is released.
                                Log.w("FFmpegVideoGl", "eglSwapBuffers 失败 err=" + EGL14.eglGetError());
                                gl.release();
                                Log.e("FFmpegVideoRenderer", "GL 不可用，且软解输出为 YUV，无法 Canvas 直贴");
                                outputBuffer.n();
                            }
                        }
                    } else {
                        gl.release();
                        Log.e("FFmpegVideoRenderer", "GL 不可用，且软解输出为 YUV，无法 Canvas 直贴");
                        outputBuffer.n();
                    }
                } else {
                    Log.e("FFmpegVideoRenderer", "GL 不可用，且软解输出为 YUV，无法 Canvas 直贴");
                    outputBuffer.n();
                }
            } else {
                outputBuffer.n();
            }
        }

        // Reached by every path except the no-outlet return, so these frames count as rendered.
        // The first one moves the state to RENDERED and notifies the current display object.
        consecutiveDroppedFrames = 0;
        decoderCounters.e++;
        if (firstFrameState != FIRST_FRAME_RENDERED) {
            firstFrameState = FIRST_FRAME_RENDERED;
            if (displayObject != null) eventDispatcher.r(displayObject);
        }
    }

    /**
     * Example: (3, 5) adds 3 to h_2 and 8 to g, droppedFrames and consecutiveDroppedFrames, then
     * raises i to the consecutive count if that is higher.
     */
    public final void updateDroppedBuffers(int droppedInputBufferCount, int droppedDecoderBufferCount) {
        f2.c_2 counters = decoderCounters;
        counters.h_2 += droppedInputBufferCount;
        int totalDroppedBufferCount = droppedInputBufferCount + droppedDecoderBufferCount;
        counters.g += totalDroppedBufferCount;
        droppedFrames += totalDroppedBufferCount;
        consecutiveDroppedFrames += totalDroppedBufferCount;
        counters.i = Math.max(consecutiveDroppedFrames, counters.i);
    }

    @Override
    public final boolean a() {
        if (inputFormat != null
                && (t() || outputBuffer != null)
                && (firstFrameState == FIRST_FRAME_RENDERED || outputMode == OUTPUT_MODE_NONE)) {
            noFrameDeadlineMs = TIME_UNSET;
            return true;
        } else if (noFrameDeadlineMs == TIME_UNSET) {
            return false;
        } else if (SystemClock.elapsedRealtime() < noFrameDeadlineMs) {
            return true;
        } else {
            noFrameDeadlineMs = TIME_UNSET;
            return false;
        }
    }

    @Override
    public final boolean b() {
        return outputStreamEnded;
    }

    @Override
    public final void d(long positionUs, long elapsedRealtimeUs) {
        try {
            // 记录本轮渲染的位置与时刻，供计算帧呈现时间使用
            streamStartUs = positionUs;
            playbackPositionUs = elapsedRealtimeUs;

            if (outputStreamEnded) {
                return;
            }

            // Without a format only a format read is tried; an end-of-stream buffer here ends both
            // streams, and nothing read ends the round.
            if (inputFormat == null) {
                f2.x_2 f2 = f;
                f2.H();
                noDataBuffer.m();
                // 2 = 只读取格式
                int result = E(f2, noDataBuffer, 2);
                if (result == RESULT_BUFFER_READ) {
                    z4.a_2.q(noDataBuffer.e(BUFFER_FLAG_END_OF_STREAM));
                    inputStreamEnded = true;
                    outputStreamEnded = true;
                    return;
                } else if (result == RESULT_FORMAT_READ) {
                    onInputFormatChanged(f2);
                } else {
                    // Failed to obtain format
                    return;
                }
            }
            maybeInitDecoder();

            if (decoder != null) {
                try {
                    Trace.beginSection("drainAndFeed");
                    // 1. 取输出并渲染
                    while (processOutputBuffer(positionUs)) ;
                    // 2. 送入输入样本
                    while (feedInputBuffer()) ;
                    Trace.endSection();
                } catch (e2.e_2 e) {
                    a2.a_2.i("DecoderVideoRenderer", "Video codec error", e);
                    Handler handler = (Handler) eventDispatcher.e;
                    if (handler != null) {
                        handler.post(new j0_2(eventDispatcher, e));
                    }
                    throw q(e, inputFormat, false, 4003);
                }
                synchronized (decoderCounters) {
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void g() {
        if (firstFrameState == FIRST_FRAME_NOT_RENDERED) {
            firstFrameState = FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED;
        }
    }

    @Override
    public final String getName() {
        return "FFmpegVideoRenderer";
    }

    @Override
    public final void h() {
        i0_2 helper = frameReleaseHelper;
        if (helper != null) helper.a();
    }

    @Override
    public final void i() {
        i0_2 helper = frameReleaseHelper;
        if (helper != null) helper.a();
    }

    // ------------------- 消息路由 -------------------

    @Override
    public final void m(int what, Object object) {
        if (what == 1) {
            // Any change of target, including to a non-Surface or null, drops the GL state.
            if (object != surface) {
                // The GL state is tied to the previous Surface and is rebuilt on the next frame.
                glRenderer.release();
            }
            if (object instanceof Surface) {
                surface = (Surface) object;
                outputBufferRenderer = null;
                outputMode = OUTPUT_MODE_SURFACE;
            } else if (object instanceof x_2) {
                surface = null;
                outputBufferRenderer = (x_2) object;
                outputMode = OUTPUT_MODE_YUV;
            } else {
                surface = null;
                outputBufferRenderer = null;
                outputMode = OUTPUT_MODE_NONE;
                object = null;
            }
            // An unchanged non-null target re-reports the size and, if a frame was shown, the
            // first-frame event; an unchanged null target does nothing.
            if (displayObject == object) {
                if (object == null) {
                    return;
                }
                // Display unchanged: just re-notify if applicable.
                if (currentVideoSize != null) {
                    eventDispatcher.u(currentVideoSize);
                }
                if (firstFrameState == FIRST_FRAME_RENDERED && displayObject != null) {
                    eventDispatcher.r(displayObject);
                }
            } else {
                displayObject = object;
                if (object == null) {
                    // Lost the render target.
                    currentVideoSize = null;
                    // Losing the target clears the size and lowers the state, so the next frame on
                    // a new target is forced.
                    firstFrameState = Math.min(firstFrameState, FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED);
                } else {
                    // New render target.
                    if (currentVideoSize != null) {
                        eventDispatcher.u(currentVideoSize);
                    }
                    firstFrameState = Math.min(firstFrameState, FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED);
                    // While started, a new target sets a joining deadline, so a() stays true until
                    // the first frame appears or 5,000 ms pass.
                    if (u == 2) {
                        long joiningTimeMs = allowedJoiningTimeMs;
                        noFrameDeadlineMs = joiningTimeMs > 0 ? (SystemClock.elapsedRealtime() + joiningTimeMs) : TIME_UNSET;
                    }
                }
            }
        } else if (what == 7) {
            frameMetadataListener = (y_2) object;
        } else if (what == 11) {
            frameReleaseHelper = (i0_2) object;
        }
    }

    // ------------------- 生命周期 -------------------

    @Override
    public final void u() {
        // Clears format, switch and decoder state, then releases the pending session and the
        // decoder. The counters are reported in finally, so they are posted even if release
        // throws.
        inputFormat = null;
        pendingFormatSwitch = null;
        pendingSwitchQueue.clear();
        largestQueuedTimeUs = TIME_UNSET;
        currentVideoSize = null;
        firstFrameState = Math.min(firstFrameState, FIRST_FRAME_NOT_RENDERED);
        try {
            k2.h.e(pendingDrmSession, null);
            pendingDrmSession = null;
            releaseDecoder();
        } finally {
            eventDispatcher.k(decoderCounters);
        }
        glRenderer.release();
        Log.i("FFmpegVideoRenderer", "disabled, 共渲染 " + renderedFrameCount + " 帧");
        renderedFrameCount = 0;
        // Timing fields are reset so frames present immediately until d() runs again; clearing
        // frameRateSurface makes the next Surface get a new frame-rate declaration.
        streamStartUs = TIME_UNSET;
        playbackPositionUs = TIME_UNSET;
        previousReleaseTimeNs = TIME_UNSET;
        frameRateSurface = null;
    }

    @Override
    public final void v(boolean joining,
                                 boolean mayRenderStartOfStream) {
        // A fresh counters object is created and posted on each call, so counts start from zero.
        f2.c_2 counters = decoderCounters = new f2.c_2();
        Handler handler = (Handler) eventDispatcher.e;
        if (handler != null) {
            handler.post(new k0_2(eventDispatcher, counters, 0));
        }
        firstFrameState = mayRenderStartOfStream ? FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED : FIRST_FRAME_NOT_RENDERED;
    }

    @Override
    public final void w(long positionUs,
                                       boolean joining,
                                       boolean sampleStreamIsResetToKeyFrame) {
        // The newest queued switch record becomes current and the queue is dropped, because
        // flushed samples will no longer reach its threshold.
        inputStreamEnded = false;
        outputStreamEnded = false;
        if (!pendingSwitchQueue.isEmpty()) {
            pendingFormatSwitch = (b3.b_2) pendingSwitchQueue.getLast();
        }
        pendingSwitchQueue.clear();
        largestQueuedTimeUs = TIME_UNSET;
        firstFrameState = Math.min(firstFrameState, FIRST_FRAME_NOT_RENDERED_ONLY_ALLOWED);
        startPositionUs = TIME_UNSET;
        consecutiveDroppedFrames = 0;
        if (decoder != null) {
            flushDecoder();
        }
        if (joining) {
            long joiningTimeMs = allowedJoiningTimeMs;
            noFrameDeadlineMs = joiningTimeMs > 0 ? (SystemClock.elapsedRealtime() + joiningTimeMs) : TIME_UNSET;
        } else {
            noFrameDeadlineMs = TIME_UNSET;
        }
        // If formats were still queued, formatChanged makes the next sample record the current
        // inputFormat again after the queue is cleared.
        if (outputFormatQueue.i() > 0) {
            formatChanged = true;
        }
        outputFormatQueue.b();
    }

    // 以非受检方式抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
