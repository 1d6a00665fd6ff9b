/*
 * Serves as the shared base activity. It rescales the screen density before any resources load,
 * then keeps the screen on and hides the system bars once created. The immersive mode is applied
 * again whenever the window regains focus. Subclasses change the behavior by overriding the two
 * enable hooks, which both default to true.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;
import androidx.appcompat.app.o;

public abstract class BaseActivity extends o {

    private static final String TAG = "BaseActivity";
    /**
     * The number of dp that the longer screen side is scaled to.
     */
    private static final int TV_DENSITY_UI_SCALE = 1280;

    public BaseActivity() {
        // These registrations run in the constructor so they are in place before any saved state
        // is restored or any context becomes available.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new m_2(this));
        addOnContextAvailableListener(new n_2(this));
    }

    /**
     * Subclasses may override this to stop the screen from staying on.
     */
    public void applyKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public boolean enableImmersiveSystemBars() {
        return true;
    }

    public boolean enableDesignDensityNormalize() {
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (enableDesignDensityNormalize()) {
            try {
                Resources resources = newBase.getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                int widthPx = metrics.widthPixels;
                int heightPx = metrics.heightPixels;
                // A zero width means the metrics are not ready yet, so the original context is
                // kept.
                if (widthPx > 0) {
                    boolean portrait = heightPx >= widthPx;
                    // Pick a density so that the longer screen side spans 1280dp.
                    int viewportShortPx = Math.max(widthPx, heightPx);
                    // For example, 1920x1080 px gives round(1920*160/1280) = 240 dpi, which logs
                    // viewportDp=1280x720. Screens whose longer side is under 960 px would fall
                    // below the low density, so they are clamped to it: 800 px gives 100, which
                    // becomes 120.
                    int targetDensityDpi = Math.max(
                            DisplayMetrics.DENSITY_LOW,
                            Math.round((viewportShortPx * (float) DisplayMetrics.DENSITY_DEFAULT) / TV_DENSITY_UI_SCALE));
                    if (metrics.densityDpi != targetDensityDpi) {
                        // Copying the configuration keeps every setting apart from the density.
                        Configuration normalizedConfiguration = new Configuration(resources.getConfiguration());
                        normalizedConfiguration.densityDpi = targetDensityDpi;
                        Log.d(TAG, "density context -> "
                                + (portrait ? "port" : "land")
                                + " base=1280dp"
                                + " dpi=" + targetDensityDpi
                                + " viewportDp="
                                + Math.round(widthPx / (targetDensityDpi / (float) DisplayMetrics.DENSITY_DEFAULT))
                                + "x"
                                + Math.round(heightPx / (targetDensityDpi / (float) DisplayMetrics.DENSITY_DEFAULT)));
                        newBase = newBase.createConfigurationContext(normalizedConfiguration);
                    }
                }
            } catch (Throwable ignored) {
                // Keep the original context on failure.
            }
        }
        // The call runs with either the adjusted context or the original one.
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.media3.session.legacy.d_2.a(getWindow());
        applyKeepScreenOn();
        if (enableImmersiveSystemBars()) {
            androidx.media3.session.legacy.d_2.b(getWindow());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus can bring the system bars back, so the immersive mode is applied again.
        if (hasFocus && enableImmersiveSystemBars()) {
            androidx.media3.session.legacy.d_2.b(getWindow());
        }
    }
}
