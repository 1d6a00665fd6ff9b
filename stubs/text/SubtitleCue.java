// Stand-in for androidx.media3.common.text.Cue under a renamed name: the fields and bundle keys of a cue.
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public class SubtitleCue {
    public static final String KEY_TEXT = "0";
    public static final String KEY_TEXT_ALIGNMENT = "1";
    public static final String KEY_MULTI_ROW_ALIGNMENT = "2";
    public static final String KEY_LINE = "4";
    public static final String KEY_LINE_TYPE = "5";
    public static final String KEY_LINE_ANCHOR = "6";
    public static final String KEY_POSITION = "7";
    public static final String KEY_POSITION_ANCHOR = "8";
    public static final String KEY_SIZE = "9";
    public static final String KEY_BITMAP_HEIGHT = "a";
    public static final String KEY_WINDOW_COLOR_SET = "b";
    public static final String KEY_WINDOW_COLOR = "c";
    public static final String KEY_TEXT_SIZE_TYPE = "d";
    public static final String KEY_TEXT_SIZE = "e";
    public static final String KEY_VERTICAL_TYPE = "f";
    public static final String KEY_SHEAR_DEGREES = "g";
    public static final String KEY_CUSTOM_SPANS = "h";
    public static final String KEY_BITMAP_BYTES = "i";
    public static final String KEY_Z_INDEX = "j";

    /**
     * Fields are public and mutable here, whereas media3's Cue is immutable and built through
     * Cue.Builder.
     */
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public Bitmap bitmap;
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = -3.4028235E38f;
    public float bitmapHeight = -3.4028235E38f;
    public boolean windowColorSet;
    public int windowColor = 0xFF000000;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public int verticalType = Integer.MIN_VALUE;
    public float shearDegrees;
    public int zIndex;
}
