/*
 * Corner ribbon: fills the triangle along the top and left edges with the warning colour and
 * writes the text in white along the diagonal, rotated -45 degrees. Text starts at 11dp and
 * shrinks only when too long for its spot; setTextContent maps null to empty and redraws.
 */
package com.obsanex.musen.view.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.DensityUtils;

/**
 * 图片左上角的三角标签，沿斜边显示一段短文字（如画作用时"3小时"）。
 * 默认50dp见方，布局可指定大小。
 */
public class LabelView extends View {
    private String textContent = "";
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private float textSize;

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(context.getResources().getColor(R.color.warning_stroke_color));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSize = DensityUtils.dp2px(context, 11);
    }

    /**
     * 设置标签文字
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent == null ? "" : textContent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtils.dp2px(getContext(), 50);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The path is reset and rebuilt on each draw, so the triangle follows any size change.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, bgPaint);

        // 文字中心放在对角线30%处，宽度超出该处三角形的宽度时缩小字号
        float cx = w * 0.3f;
        float cy = h * 0.3f;
        // The room is 90% of the chord through (cx, cy) parallel to the hypotenuse; e.g. a 100x100
        // label gives cx = cy = 30 and room about 0.9 * 84.9 = 76.4px.
        float room = (float) Math.hypot(cx * 2, cy * 2) * 0.9f;
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(textContent);
        if (textWidth > room) {
            // Text width grows linearly with size, so scaling by room/width fits it; e.g. 100px of
            // text in 76.4px of room uses 76.4% of 11dp.
            textPaint.setTextSize(textSize * room / textWidth);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        canvas.rotate(-45, cx, cy);
        // Subtracting the mean of ascent and descent centres the glyphs vertically on (cx, cy)
        // instead of putting the baseline there.
        canvas.drawText(textContent, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
