/*
 * Demuxes audio and video through native FFmpeg calls and feeds each packet to the matching track
 * output as one sample. The host sets either a local file path or a content fd through the static
 * setters before playback. Both sniff and openNative read that shared state, try the fd first and
 * then the path, and otherwise read the ExtractorInput through the mReader callback. The first
 * read opens the demuxer and publishes the tracks plus a seek map whose points all sit at the
 * start. A seek then either queues an in-place native seek or closes the demuxer, so the next read
 * reopens it and seeks to the pending time.
 */
package com.selvaro.localplayer.media;

import app.media.ByteStreamReader;

import android.util.Log;

import androidx.media3.common.Format;

import com.google.common.collect.ImmutableList;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SeekMap;
import extractor.SeekPoint;
import extractor.SeekPoints;
import extractor.TrackOutput;

import format.FormatBuilder;
import format.MimeTypes;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

/** FFmpeg-based extractor for video and audio. */
public final class FfmpegMediaExtractor implements Extractor {

  /**
   * Upper bound for the fallback probe: 256 * 1024 = 262144 peeked bytes.
   */
  private static final int SNIFF_LEN = 256 * 1024;

  /** Set by the host before playback. */
  private static volatile String sLocalFilePath;
  /**
   * A value of -1 means no fd is set; sniff and openNative test fd >= 0 before looking at the
   * path.
   */
  private static volatile int sLocalFd = -1;
  private static volatile long sLocalFdSize = -1;
  /**
   * Passed to nativeOpenMediaFdHint together with the fd and its size.
   */
  private static volatile boolean sLocalIso;

  /**
   * Clears all fd state, because the fd is checked first and would otherwise hide the newly set
   * path.
   */
  public static void setLocalFilePath(String path) {
    sLocalFilePath = path;
    sLocalFd = -1;
    sLocalFdSize = -1;
    sLocalIso = false;
  }

  /**
   * Same as the three-argument form with iso set to false.
   */
  public static void setLocalFd(int fd, long size) {
    setLocalFd(fd, size, false);
  }

  /**
   * Clears the path, so at most one source is active; passing fd -1 leaves neither source, and
   * sniff and open then use the ExtractorInput.
   */
  public static void setLocalFd(int fd, long size, boolean iso) {
    sLocalFd = fd;
    sLocalFdSize = size;
    sLocalIso = iso;
    sLocalFilePath = null;
  }

  public static String getLocalFilePath() {
    return sLocalFilePath;
  }

  public static int getLocalFd() {
    return sLocalFd;
  }

  public static long getLocalFdSize() {
    return sLocalFdSize;
  }

  // FFmpeg reader callback — delegates to the currently-attached ExtractorInput.
  private final FfmpegDemuxer.ReadFunc mReader = this::readFromInput;

  /**
   * Replaced on every read, because the callback-based demuxer pulls its bytes through this input
   * during open and nativeRead.
   */
  private ExtractorInput mInput;
  /**
   * Native handle; 0 means no demuxer is held.
   */
  private long mDemuxer;
  private ExtractorOutput mOutput;
  private TrackOutput mAudioTrack;
  private TrackOutput mVideoTrack;
  private boolean mTracksSent;
  private boolean mOpened;
  private boolean mEos;
  /**
   * Consumed by the next read, and only values above 0 trigger a native seek, so a seek to 0 just
   * reopens from the start.
   */
  private long mPendingSeekUs;
  private String mFilePath;
  /** True when {@link #mDemuxer} was opened via local path/fd and has its own IO. */
  private boolean mOwnIo;
  /** If true, next {@link #read} must re-push the track formats after an in-place seek. */
  private boolean mSeekInPlace;
  /** Throttles how fast samples are fed. */
  private final FeedThrottler mFeedThrottle = new FeedThrottler();

  /**
   * A value of -1 means the demuxer has no such stream; packets whose index matches neither field
   * are skipped in read.
   */
  private int mAudioStreamIdx = -1;
  private int mVideoStreamIdx = -1;

  @Override
  public List getSniffFailureDetails() {
    return ImmutableList.of();
  }

  @Override
  @SideEffectFree
  public Extractor getUnderlyingImplementation() {
    return this;
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    String localPath = sLocalFilePath;
    int localFd = sLocalFd;
    // The fd wins over the path, the same order openNative uses; each local handle is opened only
    // to decide and is released in finally.
    if (localFd >= 0) {
      long demuxer = FfmpegDemuxer.nativeOpenMediaFdHint(localFd, sLocalFdSize, sLocalIso);
      if (demuxer != 0) {
        try {
          return sniffDecideVideo(demuxer, "content fd");
        } finally {
          FfmpegDemuxer.nativeRelease(demuxer);
        }
      }
    } else if (localPath != null) {
      File f = new File(localPath);
      // A missing file, or a failed fd or file open, falls through to the byte probe below.
      if (f.isFile()) {
        // File actually exists, trust local container info and return directly.
        long demuxer = FfmpegDemuxer.nativeOpenMediaFile(localPath, f.length());
        if (demuxer != 0) {
          try {
            return sniffDecideVideo(demuxer, "local " + localPath);
          } finally {
            FfmpegDemuxer.nativeRelease(demuxer);
          }
        }
      }
    }
    // Peeking leaves the read position unchanged, so later extractors sniff from the same bytes.
    byte[] buf = new byte[SNIFF_LEN];
    int total = 0;
    // Peek may return fewer bytes than asked, so the loop accumulates; for a 100000-byte input,
    // total stops at 100000 and the probe gets exactly that.
    while (total < SNIFF_LEN) {
      // Use try-catch instead of peekFully for graceful EOF when file < sniff size.
      try {
        int n = input.peek(buf, total, SNIFF_LEN - total);
        if (n == RESULT_END_OF_INPUT || n == 0) {
          break;
        }
        total += n;
      } catch (java.io.EOFException e) {
        break;
      }
    }
    // Empty input is rejected without a native call; otherwise the probe must return exactly 1,
    // and this path has no video check.
    return total > 0 && FfmpegDemuxer.nativeProbeMedia(buf, total) == 1;
  }

  /**
   * Accepts only media that has a video stream in a container the stock extractors
   * do not already handle.
   */
  private static boolean sniffDecideVideo(long demuxer, String label) {
    boolean hasVideo = FfmpegDemuxer.nativeGetVideoStreamIndex(demuxer) >= 0;
    String fmt = FfmpegDemuxer.nativeGetFormatName(demuxer);
    boolean modern = isModernContainer(fmt);
    Log.d("FfmpegMediaExtractor", "sniff(open) " + label
        + " fmt=" + fmt + " hasVideo=" + hasVideo + " modern=" + modern);
    // Example: a video stream in a format named "matroska,webm" gives false and is left to the
    // stock extractors, while an audio-only file gives false for any format.
    return hasVideo && !modern;
  }

  /**
   * Containers left to the stock extractors: mp4/m4a/mov, 3gp/3g2/mj2, matroska and webm.
   */
  private static boolean isModernContainer(String fmtName) {
    // A null name counts as not modern, so a video stream with no format name is accepted.
    if (fmtName == null) {
      return false;
    }
    // Uses a substring match, so a comma-separated name list such as "mov,mp4,m4a" matches on any
    // one entry.
    return fmtName.contains("mp4")
        || fmtName.contains("m4a")
        || fmtName.contains("mov")
        || fmtName.contains("3gp")
        || fmtName.contains("3g2")
        || fmtName.contains("mj2")
        || fmtName.contains("matroska")
        || fmtName.contains("webm");
  }

  @Override
  public void init(ExtractorOutput output) {
    mOutput = output;
  }

  @Override
  public int read(ExtractorInput input, PositionHolder positionHolder) {
    mInput = input;
    // Opens lazily; after a seek closes the demuxer, this reopens it and resets the in-place flag
    // and the throttle.
    if (!mOpened) {
      if (!openNative(input)) {
        return RESULT_END_OF_INPUT;
      }
      mSeekInPlace = false;
      mFeedThrottle.reset();
      // Only the first open creates tracks and the seek map; a reopen re-pushes formats on the
      // tracks that already exist.
      if (!mTracksSent) {
        mTracksSent = true;
        if (!sendTracks()) {
          return RESULT_END_OF_INPUT;
        }
      } else if (!pushFormats()) {
        return RESULT_END_OF_INPUT;
      }
    }
    // An in-place seek keeps the demuxer open, but the formats are re-emitted before feeding
    // resumes.
    if (mSeekInPlace) {
      mSeekInPlace = false;
      mFeedThrottle.reset();
      if (!pushFormats()) {
        return RESULT_END_OF_INPUT;
      }
    }
    // Applied after any reopen; a negative result from the native seek ends the stream.
    if (mPendingSeekUs > 0) {
      long actual = FfmpegDemuxer.nativeSeekToUs(mDemuxer, mPendingSeekUs);
      mPendingSeekUs = 0;
      if (actual < 0) {
        mEos = true;
        return RESULT_END_OF_INPUT;
      }
    }
    if (mEos) {
      return RESULT_END_OF_INPUT;
    }
    FfmpegDemuxer.Packet pkt = null;
    // Skips packets without data and packets from streams that have no track, until a usable
    // packet arrives.
    while (true) {
      pkt = FfmpegDemuxer.nativeRead(mDemuxer);
      if (pkt == null) {
        // No packet this time. Return 0 so the read is retried; mEos stays false.
        return RESULT_CONTINUE;
      }
      // Returns CONTINUE once; the next call then ends at the mEos check above.
      if (pkt.eos) {
        mEos = true;
        return RESULT_CONTINUE;
      }
      if (pkt.data == null) {
        continue;
      }
      TrackOutput target = null;
      if (pkt.streamIndex == mAudioStreamIdx) {
        target = mAudioTrack;
      } else if (pkt.streamIndex == mVideoStreamIdx) {
        target = mVideoTrack;
      }
      if (target != null) {
        break;
      }
    }
    // A zero or negative pts is clamped, e.g. -23000 becomes 0.
    long ptsUs = pkt.ptsUs > 0 ? pkt.ptsUs : 0L;
    boolean keyFrame = pkt.keyFrame;
    // The loop only breaks with a non-null target, so this resolves to the same audio or video
    // track.
    TrackOutput target = (pkt.streamIndex == mAudioStreamIdx) ? mAudioTrack : mVideoTrack;
    mFeedThrottle.onFed(ptsUs);
    ByteStreamReader sampleReader = new ByteStreamReader(pkt.data);
    // The whole packet becomes one sample; the metadata size matches it, and offset 0 means the
    // sample ends at the last byte written.
    target.sampleData(pkt.data.length, sampleReader);
    // Sample flag 1 marks a key frame.
    target.sampleMetadata(ptsUs, keyFrame ? 1 : 0, pkt.data.length, 0, null);
    return RESULT_CONTINUE;
  }

  @Override
  public void seek(long position, long timeUs) {
    long targetUs = timeUs > 0 ? timeUs : 0;
    // Example: a seek to 5000000 on an fd- or path-opened demuxer only queues the time, and the
    // next read re-pushes formats and then calls nativeSeekToUs. A callback-based demuxer, or a
    // seek to 0, is closed instead and reopened.
    if (mOpened && mDemuxer != 0 && mOwnIo && targetUs > 0) {
      mEos = false;
      mPendingSeekUs = targetUs;
      mSeekInPlace = true;
      Log.d("FfmpegMediaExtractor", "seek in-place us=" + targetUs);
      return;
    }
    closeDemuxer();
    mEos = false;
    mPendingSeekUs = targetUs;
    mSeekInPlace = false;
  }

  @Override
  public void release() {
    // mTracksSent is also cleared, so a later init and read create the tracks and seek map again.
    closeDemuxer();
    mOutput = null;
    mAudioTrack = null;
    mVideoTrack = null;
    mTracksSent = false;
    mPendingSeekUs = 0;
    mSeekInPlace = false;
  }

  private boolean openNative(ExtractorInput input) {
    // Stays -1 when the length is unknown or getLength throws.
    long fileLen = -1;
    try {
      fileLen = input.getLength();
    } catch (Exception ignored) {
    }
    String path = sLocalFilePath;
    // Prefer the content fd when one is set.
    int localFd = sLocalFd;
    if (localFd >= 0) {
      long demuxer = FfmpegDemuxer.nativeOpenMediaFdHint(localFd, sLocalFdSize, sLocalIso);
      if (demuxer != 0) {
        mDemuxer = demuxer;
        mOpened = true;
        mFilePath = null;
        mOwnIo = true;
        mAudioStreamIdx = FfmpegDemuxer.nativeGetAudioStreamIndex(mDemuxer);
        mVideoStreamIdx = FfmpegDemuxer.nativeGetVideoStreamIndex(mDemuxer);
        Log.d("FfmpegMediaExtractor", "opened content fd=" + localFd);
        // If neither stream exists this returns false and read ends the stream, while the demuxer
        // stays open until closeDemuxer.
        return mAudioStreamIdx >= 0 || mVideoStreamIdx >= 0;
      }
      Log.w("FfmpegMediaExtractor", "nativeOpenMediaFd failed, fallback to streaming fd=" + localFd);
    }
    // Next try the real local path so FFmpeg uses its own file IO.
    if (path != null) {
      File f = new File(path);
      // The path is used only if its size matches a known input length; for example, an input of
      // 1000000 bytes and a file of 999000 bytes falls through to the callback open.
      if (f.isFile() && (fileLen == -1 || f.length() == fileLen)) {
        long demuxer = FfmpegDemuxer.nativeOpenMediaFile(path, f.length());
        if (demuxer != 0) {
          mDemuxer = demuxer;
          mOpened = true;
          mFilePath = path;
          mOwnIo = true;
          mAudioStreamIdx = FfmpegDemuxer.nativeGetAudioStreamIndex(mDemuxer);
          mVideoStreamIdx = FfmpegDemuxer.nativeGetVideoStreamIndex(mDemuxer);
          Log.d("FfmpegMediaExtractor", "opened local file: " + path);
          return mAudioStreamIdx >= 0 || mVideoStreamIdx >= 0;
        }
        // Fall through to callback-based open if local open failed.
      }
    }
    // Otherwise read through the ExtractorInput callback.
    long demuxer = FfmpegDemuxer.nativeOpenMedia(mReader, fileLen != -1 ? fileLen : -1);
    if (demuxer == 0) {
      return false;
    }
    mDemuxer = demuxer;
    mOpened = true;
    mFilePath = null;
    // With no IO of its own, seeks always close and reopen instead of seeking in place.
    mOwnIo = false;
    mAudioStreamIdx = FfmpegDemuxer.nativeGetAudioStreamIndex(mDemuxer);
    mVideoStreamIdx = FfmpegDemuxer.nativeGetVideoStreamIndex(mDemuxer);
    return mAudioStreamIdx >= 0 || mVideoStreamIdx >= 0;
  }

  private void closeDemuxer() {
    // The handle is zeroed after release, so repeated calls release it only once.
    if (mOpened && mDemuxer != 0) {
      FfmpegDemuxer.nativeRelease(mDemuxer);
      mDemuxer = 0;
    }
    mOpened = false;
    mOwnIo = false;
  }

  /**
   * Returns -1 when no input is attached or on IOException; otherwise returns whatever input.read
   * returns.
   */
  private int readFromInput(byte[] buf, int offset, int size) {
    ExtractorInput input = mInput;
    if (input == null) {
      return -1;
    }
    try {
      int n = input.read(buf, offset, size);
      return n;
    } catch (java.io.IOException e) {
      return -1;
    }
  }

  private boolean sendTracks() {
    if (mOutput == null) {
      return false;
    }
    if (mAudioStreamIdx >= 0) {
      Format fmt = buildAudioFormat();
      if (fmt != null) {
        // Audio uses track id 0 and video id 1, and pushFormats reuses the same ids so they map to
        // the same tracks.
        mAudioTrack = mOutput.track(0, 1);
        mAudioTrack.format(fmt);
      }
    }
    if (mVideoStreamIdx >= 0) {
      Format fmt = buildVideoFormat();
      if (fmt != null) {
        mVideoTrack = mOutput.track(1, 2);
        mVideoTrack.format(fmt);
      }
    }
    // Fails when no format could be built, e.g. the audio mime does not start with "audio/" and
    // there is no video mime.
    if (mAudioTrack == null && mVideoTrack == null) {
      return false;
    }
    long durUs = FfmpegDemuxer.nativeGetDurationUs(mDemuxer);
    // endTracks and the seek map follow track creation, and only on this first open.
    mOutput.endTracks();
    mOutput.seekMap(createRestartSeekMap(durUs));
    Log.d("FfmpegMediaExtractor", "tracks audio=" + (mAudioTrack != null) + " video="
        + (mVideoTrack != null) + " durUs=" + durUs);
    return true;
  }

  /** Re-emits the track formats on the existing output, e.g. after a reopen or an in-place seek. */
  private boolean pushFormats() {
    if (mOutput == null) {
      return false;
    }
    // Only tracks that already exist are refreshed, so a stream skipped by sendTracks never gains
    // a track here.
    if (mAudioTrack != null && mAudioStreamIdx >= 0) {
      Format fmt = buildAudioFormat();
      if (fmt != null) {
        mAudioTrack = mOutput.track(0, 1);
        mAudioTrack.format(fmt);
      }
    }
    if (mVideoTrack != null && mVideoStreamIdx >= 0) {
      Format fmt = buildVideoFormat();
      if (fmt != null) {
        mVideoTrack = mOutput.track(1, 2);
        mVideoTrack.format(fmt);
      }
    }
    return mAudioTrack != null || mVideoTrack != null;
  }

  /** SeekPoints always at {@code (0, 0)} so seeks re-enter via {@link #read}'s {@code mPendingSeekUs} branch. */
  private static SeekMap createRestartSeekMap(long durationUs) {
    // -9223372036854775807L marks an unknown duration.
    long dur = durationUs > 0 ? durationUs : -9223372036854775807L;
    // Reports seekable even when the duration is unknown, since every seek restarts from byte 0
    // and the time is then applied in read.
    return new SeekMap() {
      @Override
      public boolean isSeekable() {
        return true;
      }

      @Override
      public long getDurationUs() {
        return dur;
      }

      @Override
      public SeekPoints getSeekPoints(long timeUs) {
        SeekPoint start = new SeekPoint(0L, 0L);
        return new SeekPoints(start, start);
      }

      @Override
      public boolean isEstimated() {
        return false;
      }
    };
  }

  private Format buildAudioFormat() {
    String mime = FfmpegDemuxer.nativeGetMime(mDemuxer);
    // A non-audio mime yields null, so no audio track is created for that stream.
    if (mime == null || !mime.startsWith("audio/")) {
      return null;
    }
    int rate = FfmpegDemuxer.nativeGetSampleRate(mDemuxer);
    int ch = FfmpegDemuxer.nativeGetChannels(mDemuxer);
    FormatBuilder b = new FormatBuilder()
        .setSampleMimeType(MimeTypes.getSampleMimeType(mime))
        .setSampleRate(rate)
        .setChannelCount(ch);
    // Adds block alignment and bitrate only when the mime starts with "audio/x-ms-wma".
    WmaDecodeParams.attach(mDemuxer, mime, b);
    byte[] csd = FfmpegDemuxer.nativeGetInitData(mDemuxer);
    // Empty codec data is ignored, the same rule as for video.
    if (csd != null && csd.length > 0) {
      b.setInitializationData(Collections.singletonList(csd));
    }
    return new Format(b);
  }

  private Format buildVideoFormat() {
    String mime = FfmpegDemuxer.nativeGetVideoMime(mDemuxer);
    if (mime == null) {
      return null;
    }
    FormatBuilder b = new FormatBuilder()
        .setSampleMimeType(MimeTypes.getSampleMimeType(mime))
        .setWidth(FfmpegDemuxer.nativeGetVideoWidth(mDemuxer))
        .setHeight(FfmpegDemuxer.nativeGetVideoHeight(mDemuxer));
    byte[] csd = FfmpegDemuxer.nativeGetVideoInitData(mDemuxer);
    if (csd != null && csd.length > 0) {
      b.setInitializationData(Collections.singletonList(csd));
      Log.d("FfmpegMediaExtractor", "video initData len=" + csd.length);
    }
    return new Format(b);
  }

  /**
   * Static entry to readFromInput, with the same -1 results.
   */
  public static int readInputBytes(FfmpegMediaExtractor e, byte[] buffer, int offset, int length) { return e.readFromInput(buffer, offset, length); }
}
