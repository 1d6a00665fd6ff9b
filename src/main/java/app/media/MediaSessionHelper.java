package app.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.util.AttributeSet;

import androidx.annotation.DoNotInline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.session.MediaSessionService;

import net.basicgo.unicast.R;

/** App-internal class for utility methods for using the {@link MediaSession} API. */
public abstract class MediaSessionHelper {

  /**
   * Marks the service as running in the foreground with the media playback type, which the service
   * must also declare in its manifest.
   */
  @DoNotInline
  public static void startServiceForeground(
      MediaSessionService service, int notificationId, Notification notification) {
    service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
  }

  /**
   * Returns a new <a
   * href="https://developer.android.com/reference/android/media/session/MediaSession">MediaSession</a>
   * with the tag {@code CastMediaSession}.
   *
   * @param context The context.
   * @return The new session.
   */
  @TargetApi(21)
  @DoNotInline
  public static MediaSession createCastMediaSession(Context context) {
    // No extra session info bundle is attached.
    return new MediaSession(context, /* tag= */ "CastMediaSession", /* sessionInfo= */ null);
  }

  /**
   * @return  {@link MediaFormat#TYPE_NULL}, {@link MediaFormat#TYPE_INTEGER},
   *     {@link MediaFormat#TYPE_LONG}, {@link MediaFormat#TYPE_FLOAT},
   *     {@link MediaFormat#TYPE_STRING} or {@link MediaFormat#TYPE_BYTE_BUFFER}.
   */
  @SuppressLint("InlinedApi")
  @DoNotInline
  public static int getValueType(String key, MediaFormat format) {
    // Returns only the type code. The value itself is read with the matching getter.
    return format.getValueTypeForKey(key);
  }

  /**
   * Saves the attribute data of {@code layout} for the styleable, using the coordinator layout
   * style attribute as default style.
   */
  @DoNotInline
  public static void saveAttributeDataForStyleable(
      CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
    // A default style resource of 0 means only the coordinatorLayoutStyle theme attribute supplies
    // defaults.
    layout.saveAttributeDataForStyleable(context, styleable, attrs, array, R.attr.coordinatorLayoutStyle, 0);
  }

  /**
   * Sets whether the {@code AudioTrack} built by {@code builder} should use offloaded playback.
   *
   * @param builder The {@code AudioTrack.Builder} used to configure the {@code AudioTrack}.
   * @param offload Whether the AudioTrack should use offload.
   */
  @DoNotInline
  public static void setOffloadedPlaybackEnabled(AudioTrack.Builder builder, boolean offload) {
    // Only configures the builder, so the setting applies to tracks built from it afterwards.
    builder.setOffloadedPlayback(offload);
  }
}
