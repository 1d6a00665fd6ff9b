/*
 * Custom view built from layout attributes. Its constructor sets up a 3-pixel, anti-aliased paint
 * in the visualize_fx colour and a rect, keeping both only as local variables. onDraw only
 * delegates to View.
 */
package com.brirovio.dlnadmr.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import net.basicgo.unicast.R;

public class VisualizerView extends View {

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Rect rect = new Rect();
        Paint mForePaint = new Paint();
        mForePaint.setStrokeWidth(3f);//设置画笔粗细
        //反锯齿设置
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(getResources().getColor(R.color.visualize_fx));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
