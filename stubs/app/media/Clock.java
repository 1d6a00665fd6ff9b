// Stand-in for pieces of androidx.media3.common.util.Util under a renamed name: value = SDK_INT, track type names, four-char codes.
package app.media;

import android.os.Build;

public final class Clock {
    public static final int value = Build.VERSION.SDK_INT;

    private Clock() {}

    public static String trackTypeName(int trackType) {
        switch (trackType) {
            case -2: return "none";
            case -1: return "unknown";
            case 0: return "default";
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case 6: return "camera motion";
            default: return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }

    public static String toStringValue(int fourCc) {
        return new String(new char[] {(char) ((fourCc >> 24) & 0xFF), (char) ((fourCc >> 16) & 0xFF), (char) ((fourCc >> 8) & 0xFF), (char) (fourCc & 0xFF)});
    }

    /** Sets the class loader and unparcels the bundle; a bundle that can't be read gives null (MediaSessionCompat.unparcelWithClassLoader). */
    public static android.os.Bundle normalize(android.os.Bundle bundle) {
        if (bundle == null) return null;
        bundle.setClassLoader(Clock.class.getClassLoader());
        try {
            bundle.isEmpty();
            return bundle;
        } catch (android.os.BadParcelableException e) {
            android.util.Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }
}
