// Stand-in for androidx.media3.ui.DefaultTimeBar (obfuscated n4.f_2): a horizontal progress bar tinted with the played colour.
package n4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class f_2 extends ProgressBar {
    public int playedColor = 0xFFFFFFFF;
    public int scrubberColor = 0xFFFFFFFF;

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setPlayedColor(int color) {
        playedColor = color;
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * Only stored: nothing here draws a scrubber, unlike media3's DefaultTimeBar.
     */
    public void setScrubberColor(int color) {
        scrubberColor = color;
        invalidate();
    }
}
