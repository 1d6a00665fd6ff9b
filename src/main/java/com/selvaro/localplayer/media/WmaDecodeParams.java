package com.selvaro.localplayer.media;

import android.util.Log;

import format.FormatBuilder;

/** Helpers used by the FFmpeg-backed extractor to attach codec-specific decode params. */
final class WmaDecodeParams {

  private WmaDecodeParams() {}

  /** Attaches the WMA block alignment and bitrate to the format. */
  public static void attach(long demuxer, String mime, FormatBuilder b) {
    // Only MIME types starting with audio/x-ms-wma get these params.
    if (mime == null || !mime.startsWith("audio/x-ms-wma")) {
      return;
    }
    int blockAlign = FfmpegDemuxer.nativeGetBlockAlign(demuxer);
    // Zero or negative values are left unset, but they are still logged below.
    if (blockAlign > 0) {
      b.setBlockAlign(blockAlign);
    }
    int bitrateBps = FfmpegDemuxer.nativeGetAudioBitrate(demuxer);
    if (bitrateBps > 0) {
      b.setAverageBitrate(bitrateBps);
    }
    Log.d("WmaDecodeParams", "attach mime=" + mime
        + " blockAlign=" + blockAlign + " bitrateBps=" + bitrateBps);
  }
}
