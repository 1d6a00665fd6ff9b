package app.media;

import android.media.RouteDiscoveryPreference;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;
import android.view.Surface;

import androidx.annotation.DoNotInline;

import app.util.collect.s1_2;

/** App-internal class for utility methods for using the {@link Platform} API. */
public abstract class PlatformApiHelper {

  @DoNotInline
  public static void setSurfaceFrameRate(Surface surface, float frameRate) {
    // FIXED_SOURCE marks the rate as the content's own frame rate rather than a loose hint.
    surface.setFrameRate(frameRate, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
  }

  /**
   * 获取一个新{@link CloseGuard}实例。
   */
  @DoNotInline
  public static CloseGuard createCloseGuard() {
    return new CloseGuard();
  }

  /** Calls {@link CloseGuard#open(String)} on {@code closeGuard} with {@code response.body().close()}. */
  @DoNotInline
  public static void openCloseGuard(CloseGuard closeGuard) {
    // This string names the cleanup call that CloseGuard reports if the guarded object is released
    // without being closed.
    closeGuard.open("response.body().close()");
  }

  public static int getExtension30Version()
  {
    // SDK extension version for API level R.
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
  }


  /** Returns a new {@link RouteDiscoveryPreference.Builder} containing {@code supportedRouteTypes}. */
  @DoNotInline
  public static RouteDiscoveryPreference.Builder createRouteDiscoveryPreferenceBuilder(
      s1_2 supportedRouteTypes) {
    // With activeScan false, only passive route discovery is requested.
    return new RouteDiscoveryPreference.Builder(supportedRouteTypes, /* activeScan= */ false);
  }

  /** Does nothing. */
  @DoNotInline
  public static void doNothing() {
  }

  public static int getExtension31Version()
  {
    // SDK extension version for API level S.
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
  }
}
