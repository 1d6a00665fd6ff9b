// Stand-in for com.google.android.material.elevation.ElevationOverlayProvider under a renamed name: enabled when the
// theme asks for elevation overlays.
package elevation;

public class ElevationOverlay {
    public boolean enabled;
}
