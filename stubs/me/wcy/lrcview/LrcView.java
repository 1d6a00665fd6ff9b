// Stand-in for me.wcy.lrcview.LrcView (lyrics widget, not on Maven Central): draws the loaded LRC
// lines centred on the current one; tapping a line reports its time to the play-click listener F.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    /** Play-click listener (OnPlayClickListener in the library). */
    public yc.e_2 F;

    private final List<Long> mTimes = new ArrayList<>();
    private final List<String> mLines = new ArrayList<>();
    private int mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Parses "[mm:ss.xx]text" lines; a line with several time tags appears once per tag. */
    public void loadLrc(File file) {
        h();
        TreeMap<Long, String> sorted = new TreeMap<>();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Matcher m = TIME.matcher(line);
                int end = 0;
                List<Long> times = new ArrayList<>();
                while (m.find() && m.start() == end) {
                    String frac = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                    times.add((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000 + Long.parseLong(frac));
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (Long t : times) sorted.put(t, text);
            }
        } catch (Exception ignored) {
        }
        mTimes.addAll(sorted.keySet());
        mLines.addAll(sorted.values());
        invalidate();
    }

    /** Moves the highlight to the last line starting at or before time (ms). */
    public void updateTime(long time) {
        int idx = 0;
        for (int i = 0; i < mTimes.size(); i++) {
            if (mTimes.get(i) <= time) idx = i;
        }
        if (idx != mCurrent) {
            mCurrent = idx;
            invalidate();
        }
    }

    /** hasLrc: true once lyric lines are loaded. */
    public boolean f() {
        return !mLines.isEmpty();
    }

    /** Clears the lyrics. */
    public void h() {
        mTimes.clear();
        mLines.clear();
        mCurrent = 0;
        invalidate();
    }

    private float lineHeight() {
        return mPaint.getTextSize() * 1.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mLines.size(); i++) {
            float y = cy + (i - mCurrent) * lineHeight();
            if (y < 0 || y > getHeight() + lineHeight()) continue;
            mPaint.setColor(i == mCurrent ? Color.WHITE : Color.GRAY);
            canvas.drawText(mLines.get(i), cx, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && F != null && !mLines.isEmpty()) {
            int i = mCurrent + Math.round((event.getY() - getHeight() / 2f) / lineHeight());
            if (i >= 0 && i < mTimes.size()) {
                return F.b(this, mTimes.get(i));
            }
        }
        return true;
    }
}
