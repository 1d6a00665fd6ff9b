// Stand-in for Material's focus-ring drawable: draws a ring around its bounds while focused, moved by x (animated
// through a property); D = the default state set.
package com.google.android.material.focus;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class FocusRingDrawable extends Drawable {
    public static final int[] D = {android.R.attr.state_focused};
    public float x;
    final ConstantState state;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean focused;

    public FocusRingDrawable(ConstantState state, Resources resources, Resources.Theme theme) {
        this.state = state;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resources == null ? 4f : 2f * resources.getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!focused) return;
        RectF r = new RectF(getBounds());
        r.offset(x, 0);
        canvas.drawRect(r, paint);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean f = false;
        for (int s : states) if (s == android.R.attr.state_focused) f = true;
        if (f == focused) return false;
        focused = f;
        invalidateSelf();
        return true;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
