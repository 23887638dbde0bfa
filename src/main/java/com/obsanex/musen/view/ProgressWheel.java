/*
 * Indeterminate spinner: a 270-degree arc with round ends whose start angle follows the clock at
 * one turn per second, redrawn every frame by invalidating from onDraw. It measures to 40dp unless
 * the parent imposes a size, and setBarColor recolours it at once.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.DensityUtils;

/**
 * 加载转圈：一段圆弧匀速旋转（每秒一圈），颜色可设置。默认40dp见方。
 */
public class ProgressWheel extends View {
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    /**
     * Time origin of the rotation; the angle depends only on elapsed uptime, so the frame rate
     * does not change the speed.
     */
    private long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        barPaint.setColor(context.getResources().getColor(R.color.blue_btn_bg_color));
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtils.dp2px(getContext(), 40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = barPaint.getStrokeWidth() / 2;
        float d = Math.min(getWidth(), getHeight());
        // The arc sits in the top-left square of side min(width, height), inset by half the stroke
        // so the round caps stay inside.
        bounds.set(half, half, d - half, d - half);
        // Elapsed milliseconds modulo one second mapped to degrees; e.g. 1250 ms leaves 250 ms,
        // i.e. 90 degrees, so the arc starts at 0 degrees, 3 o'clock.
        float angle = (SystemClock.uptimeMillis() - startTime) % 1000 * 360f / 1000;
        canvas.drawArc(bounds, angle - 90, 270, false, barPaint);
        // 下一帧继续转
        invalidate();
    }
}
