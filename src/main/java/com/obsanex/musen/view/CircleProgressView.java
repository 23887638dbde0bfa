/*
 * Draws a ring gauge: a light grey full circle with a 4dp stroke, then an arc in the primary
 * colour covering progress/maxProgress of it, starting at 12 o'clock. Both setters only store the
 * value and redraw, so they can be called in any order; the ratio is clamped only at draw time.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.DensityUtils;

/**
 * 圆环进度：灰色底环上从12点顺时针画出 progress/maxProgress 的蓝色圆弧。
 */
public class CircleProgressView extends View {
    private int maxProgress = 100;
    private int progress = 0;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtils.dp2px(context, 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half the stroke width so the stroke stays inside the largest
        // centred square; e.g. a 200x120 view with a 4px stroke gives d=120, left=40, top=0 and
        // bounds from (42,2) to (158,118).
        float half = ringPaint.getStrokeWidth() / 2;
        float d = Math.min(getWidth(), getHeight());
        float left = (getWidth() - d) / 2;
        float top = (getHeight() - d) / 2;
        bounds.set(left + half, top + half, left + d - half, top + d - half);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // A zero or negative maximum draws only the grey ring and avoids dividing by zero;
        // progress outside 0..max is clamped, so 150 of 100 draws a full circle and -5 draws an
        // empty arc.
        if (maxProgress > 0) {
            float ratio = Math.max(0, Math.min(1f, (float) progress / maxProgress));
            // Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at 12
            // o'clock.
            canvas.drawArc(bounds, -90, 360 * ratio, false, progressPaint);
        }
    }
}
