package app.media;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;

import androidx.annotation.DoNotInline;

/** App-internal class for utility methods for using the {@link MediaMetricsManager} API. */
public abstract class PlaybackMetricsHelper {

  /**
   * Returns the given <a
   * href="https://developer.android.com/reference/android/media/metrics/PlaybackMetrics.Builder">Builder</a>
   * with the player name set.
   */
  @DoNotInline
  public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
    // The name is a fixed string. The same builder is returned, so calls can be chained.
    return builder.setPlayerName("AndroidXMedia3");
  }

  /**
   * Returns the given <a
   * href="https://developer.android.com/reference/android/media/metrics/PlaybackMetrics.Builder">Builder</a>
   * with the player version set.
   */
  @DoNotInline
  public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
    // The version is a fixed string literal, so it changes only when this line is edited, not with
    // the build.
    return builder.setPlayerVersion("1.11.1");
  }

  /**
   * Sets the {@linkplain PlaybackMetrics.Builder#setDrmType DRM type} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/PlaybackMetrics.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
    // The value is passed through unchecked and should be one of the PlaybackMetrics DRM type
    // constants.
    builder.setDrmType(drmType);
  }

  /**
   * Returns a new <a
   * href="https://developer.android.com/reference/android/media/metrics/PlaybackStateEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
    // Each call returns a fresh builder with nothing set.
    return new PlaybackStateEvent.Builder();
  }

  /**
   * Sets the track state to {@linkplain TrackChangeEvent#TRACK_STATE_ON on} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
    // Always sets the on state; nothing in this class sets it to off.
    builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setTrackChangeReason reason} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackChangeReason(
      TrackChangeEvent.Builder builder, int trackChangeReason) {
    // The reason is passed through unchecked and should be a TrackChangeEvent reason constant.
    builder.setTrackChangeReason(trackChangeReason);
  }

  /**
   * Sets the container {@linkplain TrackChangeEvent.Builder#setContainerMimeType MIME type} on the
   * given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
    // The container type is set separately from the sample type set by setSampleMimeType.
    builder.setContainerMimeType(mimeType);
  }

  /** Lets the given {@link NetworkRequest.Builder} include networks of other UIDs. */
  @DoNotInline
  public static void setIncludeOtherUidNetworks(NetworkRequest.Builder builder) {
    // Always true; nothing in this class turns it off again.
    builder.setIncludeOtherUidNetworks(true);
  }

  /**
   * Sets the sample {@link TrackChangeEvent.Builder#setSampleMimeType MIME type} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
    builder.setSampleMimeType(mimeType);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setBitrate bitrate} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackBitrate(TrackChangeEvent.Builder builder, int bitrate) {
    // Passed through as is, with no range or sign check.
    builder.setBitrate(bitrate);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setCodecName codec name} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackCodecName(TrackChangeEvent.Builder builder, String codecName) {
    builder.setCodecName(codecName);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setChannelCount channel count} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
    // Passed through as is, with no range check.
    builder.setChannelCount(channelCount);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setHeight height} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
    builder.setHeight(height);
  }

  /**
   * Sets the {@linkplain TrackChangeEvent.Builder#setWidth width} on the given <a
   * href="https://developer.android.com/reference/android/media/metrics/TrackChangeEvent.Builder">Builder</a>.
   */
  @DoNotInline
  public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
    // Width and height are set by separate calls, and neither checks the other.
    builder.setWidth(width);
  }
}
