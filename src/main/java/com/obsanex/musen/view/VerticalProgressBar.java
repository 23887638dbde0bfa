/*
 * Vertical bar: a grey pill fills the whole view, then a primary-colour pill covers progress
 * percent of the height from the bottom up, both rounded with radius half the width.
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

/**
 * 竖直进度条（评分柱）：进度0-100，从底部向上填充。
 */
public class VerticalProgressBar extends View {
    private int progress = 0;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#E5E5E5"));
        barPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setProgress(int progress) {
        // Clamped here so onDraw needs no checks; 150 draws a full bar and -3 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = w / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        // E.g. height 200 and progress 25 fills from y 150 to 200; h is a float, so the product is
        // not truncated.
        rect.set(0, h - h * progress / 100, w, h);
        canvas.drawRoundRect(rect, r, r, barPaint);
    }
}
