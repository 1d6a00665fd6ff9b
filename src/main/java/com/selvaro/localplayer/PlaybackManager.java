/*
 * Drives one main ExoPlayer and an optional background-music ExoPlayer over a list of FileItem
 * entries, with sequence, repeat, shuffle, slide-show timing and sidecar subtitles. openItem is
 * the single entry point for showing an item. Images stop the main player, start background music
 * built from the list's audio entries, and arm the slide timer. Other media bind a local path or a
 * content-URI descriptor into the static FfmpegMediaExtractor, build a MediaItem with any matching
 * subtitle file, and play it as a one-item playlist. Automatic advance (media end, slide timer)
 * goes through nextIndex and skips audio entries; manual next/previous go through moveBy. Order,
 * slide duration and music state persist in SharedPreferences, and release makes later openItem
 * calls do nothing.
 */
package com.selvaro.localplayer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaItem.SubtitleConfiguration;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.google.common.collect.ImmutableList;

import com.selvaro.localplayer.media.FfmpegDemuxer;
import com.selvaro.localplayer.media.FfmpegMediaExtractor;
import com.selvaro.localplayer.media.FfmpegPlayerFactory;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.model.PlayOrder;
import com.selvaro.localplayer.storage.MediaStoreSidecar;
import com.selvaro.localplayer.storage.SafSidecar;
import com.selvaro.localplayer.storage.StorageRouter;
import com.selvaro.localplayer.util.AudioMetadataReader;
import com.selvaro.localplayer.util.MediaMimeUtils;
import com.selvaro.localplayer.util.MediaUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 统一调度主播放器：队列、顺序/循环/随机、停留、BGM、外挂字幕。
 */
public class PlaybackManager {

    /**
     * onItemChanged fires at the end of every openItem that passes its guards, after the players
     * and timer are set up. onEndOfPlaylist fires when an automatic advance finds no non-audio
     * index. onBgmStateChanged fires only from setBgmEnabled, with the current item's parent path
     * or null.
     */
    public interface Callback {
        void onItemChanged(FileItem item);
        void onEndOfPlaylist();
        /** bgm 状态变化时通知调用方。 */
        void onBgmStateChanged(boolean enabled, String dir);
    }

    private static final Logger2 log = DlnaUtils.getRendererWithName("PlaybackManager");

    private final Context mContext;
    /**
     * Posts only the slide runnable, so onSlideTimerFired always runs on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only for SHUFFLE picks in nextIndex.
     */
    private final Random mRandom = new Random();
    private final Callback mCallback;

    private final List<FileItem> mPlaylist = new ArrayList<>();
    /**
     * -1 until the first openItem. Readers range-check it and treat an out-of-range value as "no
     * current item".
     */
    private int mCurrentIndex = -1;
    private PlayOrder mOrder = PlayOrder.SEQUENCE;
    /**
     * Milliseconds an image stays before auto-advance. Zero or negative turns the slide timer off.
     */
    private int mSlideDurationMs = 0;
    private boolean mBgmEnabled = false;

    private ExoPlayer mMainPlayer;
    /**
     * Created lazily by ensureBgmPlayer the first time background music has at least one audio
     * entry to play. stopBgm keeps it for reuse, and release drops it.
     */
    private ExoPlayer mBgmPlayer;

    /** content URI 打开后交给 FFmpeg Extractor 的 fd，解绑时关闭。 */
    private ParcelFileDescriptor mContentPfd;
    /**
     * Set once by release. openItem checks it first, so later next/previous calls or
     * listener-driven advances do nothing.
     */
    private boolean mReleased;

    /**
     * Keeps the application context so the manager does not retain an Activity. Preferences are
     * loaded before the player is built, so the first openItem already sees the stored order and
     * slide duration.
     */
    public PlaybackManager(Context context, Callback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
        loadPreferences();
        ensureMainPlayer();
        // bgm 播放器延后到切到图片时再创建
    }

    public ExoPlayer getMainPlayer() { return mMainPlayer; }

    public ExoPlayer getBgmPlayer() { return mBgmPlayer; }

    /**
     * Returns null before any item is opened or when the index no longer fits the list.
     */
    public FileItem getCurrentItem() {
        if (mCurrentIndex < 0 || mCurrentIndex >= mPlaylist.size()) return null;
        return mPlaylist.get(mCurrentIndex);
    }

    public PlayOrder getPlayOrder() { return mOrder; }

    public int getSlideDurationMs() { return mSlideDurationMs; }

    public boolean isBgmEnabled() { return mBgmEnabled; }

    /** 当前条目是否图片。 */
    public boolean isCurrentImage() {
        // Shared guard for the slide timer, background music and timer restarts. All three act
        // only while an image is current.
        return mCurrentIndex >= 0 && mCurrentIndex < mPlaylist.size()
                && mPlaylist.get(mCurrentIndex).getMediaType() == MediaType.IMAGE;
    }

    /**
     * Copies the given items into the internal list. An out-of-range startIndex falls back to 0;
     * for example, 5 items with startIndex 7 open index 0. An empty list opens nothing.
     */
    public void setPlaylist(List<FileItem> items, int startIndex) {
        mPlaylist.clear();
        mPlaylist.addAll(items);
        if (startIndex >= 0 && startIndex < mPlaylist.size()) {
            openItem(startIndex);
        } else if (!mPlaylist.isEmpty()) {
            openItem(0);
        }
    }

    /**
     * Applies REPEAT_ONE to the main player immediately, so a playing video starts looping without
     * being reopened. The slide timer is rescheduled only while an image is shown. Switching to
     * REPEAT_ONE there cancels the pending advance, because startSlideTimerIfNeeded stops the
     * timer before returning.
     */
    public void setPlayOrder(PlayOrder order) {
        mOrder = order;
        savePreferences();
        if (mMainPlayer != null) {
            mMainPlayer.setRepeatMode(order == PlayOrder.REPEAT_ONE
                    ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
        restartSlideTimer();
        log.info("play order -> " + order.label);
    }

    /**
     * The new duration counts from now, not from when the image appeared. Setting 0 while an image
     * is shown cancels the pending advance.
     */
    public void setSlideDurationMs(int ms) {
        mSlideDurationMs = ms;
        savePreferences();
        restartSlideTimer();
        log.info("slide duration -> " + ms + "ms");
    }

    /**
     * Enabling starts music only if the current item is an image and the list holds audio.
     * Disabling stops the player but keeps it allocated.
     */
    public void setBgmEnabled(boolean enabled) {
        mBgmEnabled = enabled;
        savePreferences();
        if (enabled) ensureBgm();
        else stopBgm();
        mCallback.onBgmStateChanged(mBgmEnabled, getCurrentDir());
    }

    /**
     * Indices out of range are ignored without touching the current state. mCurrentIndex is
     * assigned before dispatch, because showImage relies on isCurrentImage, which reads it.
     */
    public void openItem(int index) {
        if (mReleased) return;
        if (index < 0 || index >= mPlaylist.size()) return;
        mCurrentIndex = index;
        FileItem item = mPlaylist.get(index);
        log.info("openItem[" + index + "] " + item.getName() + " type=" + item.getMediaType());

        // Cancels any advance still pending from the previous image, so it cannot fire against the
        // new item.
        stopSlideTimer();

        if (item.getMediaType() == MediaType.IMAGE) {
            showImage(item);
        } else {
            showMedia(item);
        }

        // Runs after playback has been set up, so listeners see the new item already loading.
        mCallback.onItemChanged(item);
    }

    /**
     * Manual step forward with wrap-around, regardless of the play order.
     */
    public void next() {
        moveBy(+1);
    }

    /**
     * Manual step back, wrapping from index 0 to the last non-audio entry.
     */
    public void previous() {
        moveBy(-1);
    }

    /**
     * The flag is set first so nothing reopens an item during teardown. The extractor binding and
     * any content descriptor are released before the players.
     */
    public void release() {
        mReleased = true;
        unbindLocalPathForFfmpeg();

        stopSlideTimer();

        if (mMainPlayer != null) {
            mMainPlayer.stop();
            mMainPlayer.clearMediaItems();
            mMainPlayer.release();
            mMainPlayer = null;
            java.lang.System.gc();
        }
        if (mBgmPlayer != null) {
            mBgmPlayer.release();
            mBgmPlayer = null;
        }
    }

    // ===================== main player =====================

    private void ensureMainPlayer() {
        // Idempotent. Diagnostics are considered only when the player is first built, because the
        // early return skips them afterwards.
        if (mMainPlayer != null) return;
        if (needDiagnostics()) {
            // 编码兼容探针：放后台线程，不阻塞首次播放。
            new Thread(this::runDiagnostics, "codec-diag").start();
        }
        // Built through the same factory as the music player, so both use the FFmpeg-backed setup.
        mMainPlayer = buildPlayer();
        mMainPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Logs each state change with position and buffering, to diagnose stalls.
                log.info("state=" + state + " playWhenReady=" + mMainPlayer.getPlayWhenReady()
                        + " pos=" + mMainPlayer.getCurrentPosition()
                        + " buf=" + mMainPlayer.getBufferedPosition()
                        + " totalBuf=" + mMainPlayer.getTotalBufferedDuration()
                        + " err=" + mMainPlayer.getPlayerError());
                // STATE_ENDED is the only automatic advance path for video and audio. Under
                // REPEAT_ONE, onMediaEnded returns at once.
                if (state == Player.STATE_ENDED) {
                    onMediaEnded();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Errors are only logged. No advance happens, so a failing item stays current
                // until another openItem call.
                log.error("player error: " + PlaybackException.getErrorCodeName(error.errorCode)
                        + " " + error.getMessage());
                // 打印错误链（最多 4 层），每层附第一帧调用栈。
                Throwable t = error;
                int depth = 0;
                // Walks at most four links of the cause chain (depth 0 to 3) and logs only the top
                // stack frame of each, to keep log volume bounded.
                while (t != null && depth < 4) {
                    log.error("  err#" + depth + ": " + t.getClass().getSimpleName()
                            + ": " + t.getMessage());
                    StackTraceElement[] st = t.getStackTrace();
                    if (st != null && st.length > 0) {
                        log.error("    at " + st[0]);
                    }
                    t = t.getCause();
                    depth++;
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                // Fires on every track change of the main player, including after each prepare.
                logAudioTrackFormats(tracks);
            }
        });
    }

    /**
     * 打印音频 / 字幕 / 视频轨的格式参数；没有视频轨时告警。
     */
    private void logAudioTrackFormats(Tracks tracks) {
        // Makes two passes over the track groups. The first logs audio and text formats; the
        // second logs video formats and records whether any video group exists. The warning
        // therefore also appears for audio-only items played on the main player.
        if (tracks == null) return;
        for (Tracks.Group group : tracks.getGroups()) {
            TrackGroup tg = group.getMediaTrackGroup();
            int length = group.length;
            int type = tg.type;
            if (type == C.TRACK_TYPE_AUDIO) {
                for (int i = 0; i < length; i++) {
                    Format f = group.getTrackFormat(i);
                    log.info("AUDIO_FORMAT mime=" + f.sampleMimeType
                            + " sr=" + f.sampleRate
                            + " ch=" + f.channelCount
                            + " pcmEncoding=" + f.pcmEncoding);
                }
            } else if (type == C.TRACK_TYPE_TEXT) {
                for (int i = 0; i < length; i++) {
                    Format f = group.getTrackFormat(i);
                    log.info("TEXT_FORMAT mime=" + f.sampleMimeType
                            + " lang=" + f.language
                            + " label=" + f.label
                            + " selected=" + group.isTrackSelected(i)
                            + " supported=" + group.isTrackSupported(i));
                }
            }
        }
        boolean hasVideo = false;
        for (Tracks.Group group : tracks.getGroups()) {
            TrackGroup tg = group.getMediaTrackGroup();
            if (tg.type == C.TRACK_TYPE_VIDEO) {
                hasVideo = true;
                int length = group.length;
                for (int i = 0; i < length; i++) {
                    Format f = group.getTrackFormat(i);
                    log.info("VIDEO_FORMAT mime=" + f.sampleMimeType
                            + " " + f.width + "x" + f.height
                            + " supported=" + group.isTrackSupported(i));
                }
            }
        }
        if (!hasVideo) {
            log.warn("NO VIDEO TRACK in media item");
        }
    }

    /**
     * The single construction point for both players.
     */
    private ExoPlayer buildPlayer() {
        return FfmpegPlayerFactory.create(mContext);
    }

    // ===================== slide timer =====================

    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            onSlideTimerFired();
        }
    };

    /**
     * Always cancels first, so at most one advance is pending. With a duration of 5000, the next
     * image opens five seconds after this call.
     */
    private void startSlideTimerIfNeeded() {
        stopSlideTimer();
        if (mSlideDurationMs <= 0) return;
        // REPEAT_ONE keeps the current image on screen indefinitely.
        if (mOrder == PlayOrder.REPEAT_ONE) return;
        mMainHandler.postDelayed(mSlideRunnable, mSlideDurationMs);
    }

    private void stopSlideTimer() {
        mMainHandler.removeCallbacks(mSlideRunnable);
    }

    /** 媒体播放结束：按当前顺序播下一个。 */
    private void onMediaEnded() {
        // 单曲循环由 ExoPlayer 自己处理
        if (mOrder == PlayOrder.REPEAT_ONE) return;
        // Under SEQUENCE, ending the last non-audio entry gives -1 and the end callback;
        // REPEAT_ALL wraps instead.
        int next = nextIndex();
        if (next < 0) {
            mCallback.onEndOfPlaylist();
            return;
        }
        openItem(next);
    }

    /** 幻灯片定时到 → 下一张。 */
    private void onSlideTimerFired() {
        // Guards against a fire after the current item stopped being an image, so a playing video
        // is never skipped by the timer.
        if (!isCurrentImage()) return;
        int next = nextIndex();
        if (next < 0) { //列表走完了（或混合列表跳过音频后）
            mCallback.onEndOfPlaylist();
            return;
        }
        openItem(next);
    }

    /**
     * 下一个可播放索引。自动播放路径专用：除单曲循环外一律跳过音频条目，
     * 音频由 bgm 播放。
     */
    private int nextIndex() {
        // Used only by automatic advance. Every order except REPEAT_ONE skips audio entries,
        // because audio is heard through the music player. A -1 result means "stop".
        if (mPlaylist.isEmpty()) return -1;
        switch (mOrder) {
            case REPEAT_ONE:
                // REPEAT_ONE replays the same index, even when that index is -1.
                return mCurrentIndex;
            case SHUFFLE: {
                // With one entry, it replays that entry unless it is audio.
                if (mPlaylist.size() <= 1) return isAudioIndex(0) ? -1 : 0;
                // 除当前外没有非音频条目时不再随机抽取，否则会死循环
                boolean hasCandidate = false;
                // Stops at the first index that is neither current nor audio. This guarantees the
                // random loop below has a target.
                for (int i = 0; i < mPlaylist.size() && !hasCandidate; i++) {
                    hasCandidate = i != mCurrentIndex && !isAudioIndex(i);
                }
                // If the current entry is the only non-audio one, shuffle replays it. If the
                // current entry is itself audio, -1 ends the list.
                if (!hasCandidate) return isAudioIndex(mCurrentIndex) ? -1 : mCurrentIndex;
                int cand;
                // Redraws until it hits a non-audio index other than the current one. For example,
                // with [image, audio, video] and current 0, only 2 is accepted.
                do {
                    cand = mRandom.nextInt(mPlaylist.size());
                } while (cand == mCurrentIndex || isAudioIndex(cand));
                return cand;
            }
            // REPEAT_ALL and SEQUENCE share one helper, which reads mOrder itself to decide
            // whether to wrap.
            case REPEAT_ALL:
                return nextNonAudioIndex(mCurrentIndex, +1);
            case SEQUENCE:
            default:
                return nextNonAudioIndex(mCurrentIndex, +1);
        }
    }

    /** 沿 delta 方向找最近的非音频条目（仅含音频 → -1）。 */
    private int nextNonAudioIndex(int from, int delta) {
        // Searches in the direction of delta. With REPEAT_ALL it wraps; for example, n=4, from=3,
        // delta=+1 gives ((4%4)+4)%4 = 0. The extra +n keeps negative steps in range: from=0,
        // delta=-1 gives 3.
        if (mPlaylist.isEmpty()) return -1;
        int n = mPlaylist.size();
        // One-entry REPEAT_ALL keeps replaying that entry unless it is audio.
        if (n <= 1 && mOrder == PlayOrder.REPEAT_ALL) return isAudioIndex(0) ? -1 : 0;
        if (mOrder == PlayOrder.REPEAT_ALL) {
            int idx = ((from + delta) % n + n) % n;
            // Checks each index at most once (n steps), so an all-audio list returns -1 instead of
            // looping.
            for (int i = 0; i < n; i++) {
                if (!isAudioIndex(idx)) return idx;
                idx = ((idx + delta) % n + n) % n;
            }
            return -1;
        }
        // Without wrapping, the scan stops at either end of the list and reports -1.
        int idx = from + delta;
        while (idx >= 0 && idx < n) {
            if (!isAudioIndex(idx)) return idx;
            idx += delta;
        }
        return -1;
    }

    /**
     * Out-of-range indices count as non-audio. This lets a -1 current index pass the shuffle
     * checks.
     */
    private boolean isAudioIndex(int index) {
        return index >= 0 && index < mPlaylist.size()
                && mPlaylist.get(index).getMediaType() == MediaType.AUDIO;
    }

    // ===================== slide show =====================

    private void showImage(FileItem item) {
        // stopMainPlayback also drops the extractor binding. ensureBgm comes after it because it
        // checks isCurrentImage, which depends on the index openItem already set.
        stopMainPlayback();
        ensureBgm();
        startSlideTimerIfNeeded();
    }

    // ===================== media playback =====================

    private void showMedia(FileItem item) {
        // Music plays only behind images, so it is stopped before any media starts.
        stopBgm();

        // Rebuilds the main player if it is missing.
        ensureMainPlayer();
        stopMainPlayback();

        // Repeat mode is reapplied for every item, because the order may have changed while images
        // were shown.
        mMainPlayer.setRepeatMode(mOrder == PlayOrder.REPEAT_ONE
                ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // Shuffle stays off because ordering is handled here; the player always holds a single
        // item.
        mMainPlayer.setShuffleModeEnabled(false);

        // 让 FFmpeg Extractor 直接打开本地路径或 content URI 的 fd。
        bindLocalPathForFfmpeg(item);

        // The extractor must be bound before prepare, because the player opens its source after
        // that call.
        MediaItem mediaItem = buildMediaItem(item);
        // A one-item list means ExoPlayer never advances on its own. Moving on always goes through
        // onMediaEnded.
        mMainPlayer.setMediaItems(ImmutableList.of(mediaItem));
        mMainPlayer.prepare();
        mMainPlayer.setPlayWhenReady(true);
    }

    /**
     * The binding lives on FfmpegMediaExtractor, so only one source is bound at a time. The
     * previous one is undone first. For content URIs the descriptor is stored in mContentPfd and
     * stays open while the player reads, until the next unbind. If opening fails, the extractor is
     * left with a null path.
     */
    private void bindLocalPathForFfmpeg(FileItem item) {
        unbindLocalPathForFfmpeg();
        String path = item.getPath();
        if (!MediaUriUtils.isContentUri(path)) {
            // 裸路径就是本地文件，直接设好，FFmpeg Extractor 走 path 模式。
            FfmpegMediaExtractor.setLocalFilePath(path);
            return;
        }
        // content:// URI 无法被 FFmpeg 直接 open：openFileDescriptor 拿到 fd 交给 FfmpegMediaExtractor，
        // 并用显示名 / provider mime 判断是否 ISO。
        try {
            ParcelFileDescriptor pfd = mContext.getContentResolver()
                    .openFileDescriptor(Uri.parse(path), "r");
            if (pfd == null) {
                FfmpegMediaExtractor.setLocalFilePath(null);
                return;
            }
            mContentPfd = pfd;

            // Provider metadata takes priority; the FileItem's own name and MIME type fill in any
            // null column or a failed query.
            String[] nameMime = queryDisplayNameAndMime(path);
            String displayName = (nameMime != null && nameMime[0] != null)
                    ? nameMime[0] : item.getName();
            String declaredMime = (nameMime != null && nameMime[1] != null)
                    ? nameMime[1] : item.getMimeType();
            boolean verified = MediaMimeUtils.isIso(displayName, declaredMime);

            // getStatSize reports -1 when the size is unknown. The flag tells the extractor
            // whether the source was recognised as an ISO image.
            FfmpegMediaExtractor.setLocalFd(pfd.getFd(), pfd.getStatSize(), verified);
            if (verified) {
                log.info("iso content item: " + displayName + " mime=" + declaredMime);
            }
        } catch (Throwable t) {
            log.error("open content fd failed: " + t);
            FfmpegMediaExtractor.setLocalFilePath(null);
        }
    }

    private void unbindLocalPathForFfmpeg() {
        // Cleared unconditionally, so a stale path or descriptor never survives a switch.
        FfmpegMediaExtractor.setLocalFilePath(null);
        if (mContentPfd != null) {
            // Close errors are ignored, so a failing close cannot block the next bind or release.
            try { mContentPfd.close(); } catch (Throwable ignored) {}
            mContentPfd = null;
        }
    }

    /**
     * 设备编码兼容探针：Settings.Global 开关 {@code debug_unicast_probe_codecs} 为 1 时
     * 逐个创建常见 VIDEO/AUDIO 解码器，logcat 搜 {@code CODEC_PROBE} 看每条 OK/FAIL；
     * 另按 {@code debug_unicast_probe_file} 探测指定文件。
     */
    private void runDiagnostics() {
        try {
            String v = Settings.Global.getString(
                    mContext.getContentResolver(), "debug_unicast_probe_codecs");
            // Runs on the "codec-diag" thread started by ensureMainPlayer. Any failure is logged
            // as a warning and not rethrown.
            if ("1".equals(v)) {
                probeCodecs();
            }
            // debug_unicast_probe_file 指定路径，多个用 '|' 分隔：
            //   adb shell settings put global debug_unicast_probe_file <a>|<b>|<c>
            // 用 FfmpegDemuxer 打开读基础信息，输出 PROBE_FILE 日志。
            probeFilesIfRequested();
        } catch (Throwable t) {
            log.warn("diagnostics failed: " + t);
        }
    }

    /** 诊断是否需要跑: probe_codecs 为 1 或 debug_unicast_probe_file 已设置. */
    private boolean needDiagnostics() {
        // Any non-null file setting triggers diagnostics, even an empty one; probeFilesIfRequested
        // then returns early for the empty value.
        ContentResolver cr = mContext.getContentResolver();
        String probeFile = Settings.Global.getString(cr, "debug_unicast_probe_file");
        if (probeFile != null) return true;
        String v = Settings.Global.getString(cr, "debug_unicast_probe_codecs");
        return "1".equals(v);
    }

    /**
     * Each decoder is created and released at once. Failures are caught per MIME type, so one
     * missing decoder does not stop the rest of the list.
     */
    private void probeCodecs() {
        String[] mimes = {
            "video/mpeg2",
            "video/mpeg",
            "video/mp4v-es",    // MPEG-4 Part 2
            "video/avc",
            "video/hevc",
            "video/x-vnd.on2.vp8",
            "video/x-vnd.on2.vp9",
            "video/3gpp",
            "video/mjpeg",
            "video/av01",
            "video/wvc1",
            "video/x-ms-wmv",
            "video/flv",
            "video/h263",
            "audio/ac3",
            "audio/eac3",
            "audio/x-ms-wma",
            "audio/vnd.dts",
        };
        for (String mime : mimes) {
            String status;
            MediaCodec codec = null;
            try {
                codec = MediaCodec.createDecoderByType(mime);
                status = "OK name=" + codec.getName();
            } catch (Throwable t) {
                status = "FAIL " + t;
            } finally {
                if (codec != null) {
                    try { codec.release(); } catch (Throwable ignored) {}
                }
            }
            log.info("CODEC_PROBE " + mime + " -> " + status);
        }
    }

    /** 读 Settings.Global.debug_unicast_probe_file, 多文件用 '|' 分隔. */
    private void probeFilesIfRequested() {
        String raw = Settings.Global.getString(
                mContext.getContentResolver(), "debug_unicast_probe_file");
        if (raw == null || raw.isEmpty()) return;
        // Splits on a literal '|' (escaped for the regex). Entries are then trimmed and blanks
        // dropped, so "a| |b" probes a and b.
        String[] paths = raw.split("\\|");
        for (String p : paths) {
            String trimmed = p.trim();
            if (trimmed.isEmpty()) continue;
            probeOneFile(trimmed);
        }
    }

    /**
     * A handle of 0 means the native open failed. The finally block releases the handle and closes
     * the descriptor on every path, including the early returns. Content URIs are opened through a
     * descriptor; other paths are opened by name, and only those are shortened to their last
     * segment for logging.
     */
    private void probeOneFile(String path) {
        ParcelFileDescriptor pfd = null;
        long handle = 0;
        String fileName = path;
        try {
            if (path.startsWith("content://")) {
                pfd = mContext.getContentResolver().openFileDescriptor(
                        Uri.parse(path), "r");
                if (pfd == null) {
                    log.warn("PROBE_FILE fd=null " + path);
                    return;
                }
                handle = FfmpegDemuxer.nativeOpenMediaFd(pfd.getFd(), pfd.getStatSize());
            } else {
                handle = FfmpegDemuxer.nativeOpenMediaFile(path, -1L);
                int slash = path.lastIndexOf('/');
                if (slash >= 0) fileName = path.substring(slash + 1);
            }
            if (handle == 0) {
                log.warn("PROBE_FILE open-failed " + fileName);
                return;
            }
            // SAF URI 额外输出同目录子项枚举。
            if (SafSidecar.isSafDocumentUri(path)) {
                log.info("PROBE_SIBLINGS " + fileName + " -> "
                        + SafSidecar.dumpSiblings(mContext, path));
            }
            String videoMime = FfmpegDemuxer.nativeGetVideoMime(handle);
            // 设备解码能力验证: 该 video MIME 是否有至少 1 个 decoder
            boolean canDecode = videoMime != null && isDecoderAvailable(videoMime);
            String fmt = FfmpegDemuxer.nativeGetFormatName(handle);
            long durUs = FfmpegDemuxer.nativeGetDurationUs(handle);
            String audioMime = FfmpegDemuxer.nativeGetMime(handle);
            int vw = FfmpegDemuxer.nativeGetVideoWidth(handle);
            int vh = FfmpegDemuxer.nativeGetVideoHeight(handle);
            log.info("PROBE_FILE " + fileName
                    + " | fmt=" + fmt
                    + " durUs=" + durUs
                    + " | audio=" + audioMime
                    + " | video=" + videoMime
                    + " " + vw + "x" + vh
                    + " decodable=" + canDecode);
        } catch (Throwable t) {
            log.warn("PROBE_FILE failed " + path + ": " + t);
        } finally {
            if (handle != 0) FfmpegDemuxer.nativeRelease(handle);
            if (pfd != null) try { pfd.close(); } catch (Throwable ignored) {}
        }
    }

    /** MediaCodec.createDecoderByType + release 即验证设备解码能力. Throwable 表示不支持. */
    private static boolean isDecoderAvailable(String mime) {
        // Returns true only if a decoder was created; the decoder is always released before
        // returning.
        MediaCodec c = null;
        try {
            c = MediaCodec.createDecoderByType(mime);
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            if (c != null) try { c.release(); } catch (Throwable ignored) {}
        }
    }

    /**
     * 用 ContentResolver 解析 content URI → (displayName, mimeType)。
     *
     * @return {displayName, mimeType}（任一可能 null）；解析失败返回 null
     */
    private String[] queryDisplayNameAndMime(String contentUri) {
        // Column indices 0 and 1 follow the projection order. Only the first row is read. The
        // result is null when there are no rows or on any exception.
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    Uri.parse(contentUri),
                    new String[]{OpenableColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
        } catch (Throwable t) {
            log.warn("query name/mime failed: " + t);
        } finally {
            if (cursor != null) {
                try { cursor.close(); } catch (Throwable ignored) {}
            }
        }
        return null;
    }

    private void ensureBgm() {
        // Skips the restart when music is already playing, so music continues across consecutive
        // images.
        if (!mBgmEnabled || !isCurrentImage()) return;
        if (mBgmPlayer != null && mBgmPlayer.isPlaying()) return;
        // Collects every AUDIO entry of the current playlist, in list order.
        List<MediaItem> bgmItems = buildBgmPlaylist();
        if (bgmItems.isEmpty()) {
            log.warn("no audio in current dir for bgm");
            return;
        }
        ensureBgmPlayer();
        mBgmPlayer.setMediaItems(bgmItems);
        // Repeat-all is set on every start, replacing the repeat-one mode set at creation.
        mBgmPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        mBgmPlayer.prepare();
        mBgmPlayer.setPlayWhenReady(true);
    }

    private void ensureBgmPlayer() {
        if (mBgmPlayer != null) return;
        mBgmPlayer = buildPlayer();
        mBgmPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        // Music is played at 70% volume.
        mBgmPlayer.setVolume(0.7f);
    }

    private List<MediaItem> buildBgmPlaylist() {
        List<MediaItem> out = new ArrayList<>();
        for (FileItem file : mPlaylist) {
            if (file.getMediaType() == MediaType.AUDIO) {
                out.add(MediaItem.fromUri(MediaUriUtils.toUri(file.getPath())));
            }
        }
        return out;
    }

    private void stopBgm() {
        // Only stops playback; the next ensureBgm call sets the items again.
        if (mBgmPlayer != null) mBgmPlayer.stop();
    }

    private void stopMainPlayback() {
        // Unbinding comes first, so the extractor no longer points at the old source when the
        // player is stopped.
        unbindLocalPathForFfmpeg();
        if (mMainPlayer != null) {
            mMainPlayer.stop();
            mMainPlayer.clearMediaItems();
        }
    }

    private void restartSlideTimer() {
        // Does nothing while media is playing; the timer is armed again by showImage.
        if (isCurrentImage()) startSlideTimerIfNeeded();
    }

    /**
     * For content URIs that neither the item type nor the item name marks as video, the provider's
     * display name and MIME type are checked. For example, an item named "clip" whose provider
     * reports "video/mp4" is treated as VIDEO, so subtitles are searched.
     */
    private MediaItem buildMediaItem(FileItem item) {
        MediaItem.Builder builder = new MediaItem.Builder()
                .setUri(MediaUriUtils.toUri(item.getPath()));

        boolean isContentUri = MediaUriUtils.isContentUri(item.getPath());
        String displayName = item.getName();

        // content URI 的条目类型不明确时，用 provider 的显示名 / mime 再判一次是否视频。
        MediaType mt = item.getMediaType();
        if (isContentUri && mt != MediaType.VIDEO && MediaMimeUtils.getMediaType(displayName) != MediaType.VIDEO) {
            String[] probe = queryDisplayNameAndMime(item.getPath());
            if (probe != null) {
                if (!TextUtils.isEmpty(probe[0])) displayName = probe[0];
                if ((!TextUtils.isEmpty(probe[1]) && probe[1].startsWith("video/"))
                        || MediaMimeUtils.getMediaType(displayName) == MediaType.VIDEO) {
                    mt = MediaType.VIDEO;
                }
            }
        }

        // Only video gets sidecar subtitles. The SAF check must come before the generic
        // content-URI branch, because SAF documents are content URIs too.
        if (mt == MediaType.VIDEO) {
            // 按来源（SAF / MediaStore / 本地路径）找同名外挂字幕。
            List<SubtitleConfiguration> subtitles;
            if (SafSidecar.isSafDocumentUri(item.getPath())) {
                subtitles = findExternalSubtitlesForSaf(item.getPath(), displayName);
            } else if (isContentUri) {
                subtitles = findExternalSubtitlesForContentUri(item.getPath(), displayName);
            } else {
                subtitles = findExternalSubtitles(item.getPath());
            }
            // With no match, the MediaItem is built without subtitle configurations.
            if (!subtitles.isEmpty()) {
                builder.setSubtitleConfigurations(subtitles);
            }
        }

        return builder.build();
    }

    /** 常见外挂字幕扩展（比较时由 equalsIgnoreCase 忽略大小写）。 */
    private static final String[][] SUBTITLE_EXTS = {
            {".srt", MimeTypes.APPLICATION_SUBRIP},
            {".ass", MimeTypes.TEXT_SSA},
            {".ssa", MimeTypes.TEXT_SSA},
            {".vtt", MimeTypes.TEXT_VTT},
            {".sub", MimeTypes.APPLICATION_SUBRIP},
    };

    /**
     * 按视频同目录找同名外挂字幕，取第一条命中；语言标为未知。
     */
    private List<SubtitleConfiguration> findExternalSubtitles(String videoPath) {
        // Content URIs get nothing here. Extensions are tried in SUBTITLE_EXTS order, and the
        // first existing file wins. For example, with /x/movie.mkv beside movie.srt and movie.ass,
        // only movie.srt is returned.
        List<SubtitleConfiguration> out = new ArrayList<>();
        if (MediaUriUtils.isContentUri(videoPath)) return out;
        File video = new File(videoPath);
        File parent = video.getParentFile();
        if (parent == null) return out;
        String base = AudioMetadataReader.baseName(videoPath);
        for (String[] ext : SUBTITLE_EXTS) {
            File sub = new File(parent, base + ext[0]);
            if (sub.exists() && sub.isFile()) {
                SubtitleConfiguration sc = new SubtitleConfiguration
                        .Builder(Uri.fromFile(sub))
                        .setMimeType(ext[1])
                        .setLanguage(C.LANGUAGE_UNDETERMINED)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .setLabel(base)
                        .build();
                out.add(sc);
                return out;   // 取第一条命中的字幕文件即可
            }
        }
        return out;
    }

    /**
     * MediaStore content:// URI：按 relative_path 查询同目录下与 displayName 同名的字幕。
     */
    private List<SubtitleConfiguration> findExternalSubtitlesForContentUri(String mediaUri, String displayName) {
        List<SubtitleConfiguration> out = new ArrayList<>();
        // Requires the volume and the relative path of the video; without either, an empty list is
        // returned.
        if (TextUtils.isEmpty(displayName)) return out;
        String volume = StorageRouter.volumeOfContentUri(mediaUri);
        String relPath = MediaStoreSidecar.relativePathOf(mContext, mediaUri);
        if (TextUtils.isEmpty(volume) || relPath == null) return out;
        String base = AudioMetadataReader.baseName(displayName);
        Uri files = MediaStore.Files.getContentUri(volume);
        Cursor c = null;
        try {
            // Lists every row under the same RELATIVE_PATH without a sort order. The first row
            // whose name matches wins, in provider order rather than extension order.
            c = mContext.getContentResolver().query(files,
                    new String[]{MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DISPLAY_NAME},
                    MediaStore.Files.FileColumns.RELATIVE_PATH + " = ?",
                    new String[]{relPath}, null);
            while (c != null && c.moveToNext()) {
                String name = c.getString(1);
                String mime = subtitleMimeOf(name, base);
                if (mime == null) continue;
                // Builds the subtitle URI from the files collection of the video's volume and the
                // row's _ID.
                Uri subUri = ContentUris.withAppendedId(files, c.getLong(0));
                out.add(new SubtitleConfiguration.Builder(subUri)
                        .setMimeType(mime)
                        .setLanguage(C.LANGUAGE_UNDETERMINED)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .setLabel(base)
                        .build());
                log.info("subtitle(store): " + name + " -> " + subUri + " mime=" + mime);
                break;
            }
        } catch (Throwable t) {
            log.error("find subtitles(store) failed: " + t);
        } finally {
            if (c != null) try { c.close(); } catch (Throwable ignored) {}
        }
        return out;
    }

    /**
     * SAF 视频：列同目录子项, 按 baseName + 字幕扩展挑中一项.
     */
    private List<SubtitleConfiguration> findExternalSubtitlesForSaf(String videoDocUri, String videoDisplayName) {
        List<SubtitleConfiguration> out = new ArrayList<>();
        // An empty display name returns an empty list before any listing.
        if (TextUtils.isEmpty(videoDisplayName)) return out;
        String base = AudioMetadataReader.baseName(videoDisplayName);
        // Siblings are listed once for matching; a second listing is made just for the log line.
        List<SafSidecar.Child> siblings = SafSidecar.listSiblings(mContext, videoDocUri);
        log.info("subtitle(saf): base=" + base + " 同目录 " + siblings.size()
                + " 项: " + SafSidecar.dumpSiblings(mContext, videoDocUri));
        for (SafSidecar.Child r : siblings) {
            // Directories are skipped; the first file with a matching name wins, in listing order.
            if (r.dir) continue;
            String mime = subtitleMimeOf(r.name, base);
            if (mime == null) continue;
            out.add(new SubtitleConfiguration.Builder(r.uri)
                    .setMimeType(mime)
                    .setLanguage(C.LANGUAGE_UNDETERMINED)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .setLabel(base)
                    .build());
            log.info("subtitle(saf): " + r.name + " -> " + r.uri + " mime=" + mime);
            break;
        }
        if (out.isEmpty()) log.info("subtitle(saf): 未找到同名外挂字幕 " + videoDisplayName);
        return out;
    }

    /** 文件名为 base + 字幕扩展（大小写不敏感）则返回其 mime，否则 null。 */
    private static String subtitleMimeOf(String fileName, String base) {
        // Compares the whole name, ignoring case, so base "movie" matches "MOVIE.SRT" but not
        // "movie.en.srt".
        if (TextUtils.isEmpty(fileName)) return null;
        for (String[] ext : SUBTITLE_EXTS) {
            if (fileName.equalsIgnoreCase(base + ext[0])) return ext[1];
        }
        return null;
    }

    // ===================== preferences =====================

    private void loadPreferences() {
        // Defaults are SEQUENCE, no slide timer and music off; the stored order is an int mapped
        // through PlayOrder.fromValue.
        SharedPreferences prefs = mContext.getSharedPreferences("usb_media_prefs", Context.MODE_PRIVATE);
        mOrder = PlayOrder.fromValue(prefs.getInt("play_order", PlayOrder.SEQUENCE.value));
        mSlideDurationMs = prefs.getInt("slide_duration_ms", 0);
        mBgmEnabled = prefs.getBoolean("bgm_enabled", false);
    }

    private void savePreferences() {
        // All three settings are written together on every change; apply commits them
        // asynchronously.
        mContext.getSharedPreferences("usb_media_prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("play_order", mOrder.value)
                .putInt("slide_duration_ms", mSlideDurationMs)
                .putBoolean("bgm_enabled", mBgmEnabled)
                .apply();
    }

    private String getCurrentDir() {
        // Null when there is no current item; otherwise the parent path recorded in the FileItem.
        if (mCurrentIndex < 0 || mCurrentIndex >= mPlaylist.size()) return null;
        return mPlaylist.get(mCurrentIndex).getParentPath();
    }

    /**
     * Manual navigation ignores the play order and always wraps. Lists of one or zero entries, or
     * no opened item, leave things unchanged. Example: size 3, current 0, delta -1 gives 2; if 2
     * is audio, it tries 1. Since the loop runs size steps, [image, audio, audio] with current 0
     * ends up reopening index 0.
     */
    private void moveBy(int delta) {
        if (mPlaylist.isEmpty() || mCurrentIndex < 0) return;
        int size = mPlaylist.size();
        if (size <= 1) return;
        int idx = ((mCurrentIndex + delta) % size + size) % size;
        // 跳过音频；全是音频则不切换
        for (int steps = 0; steps < size; steps++) {
            if (!isAudioIndex(idx)) {
                openItem(idx);
                return;
            }
            idx = ((idx + delta) % size + size) % size;
        }
    }

    /**
     * Runs the probes synchronously on the caller's thread, independent of the settings checked by
     * needDiagnostics.
     */
    public static void runDiagnostics(PlaybackManager pm) { pm.runDiagnostics(); }
}
