/*
 * TextView painted over a red filled circle as wide as its smaller side, with white text on top.
 * After setHighLightMode it measures as an 8dp dot and draws only the circle; no method switches
 * the mode back off.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obsanex.musen.utils.DensityUtils;

/**
 * 红色圆形角标。高亮模式下不显示文字，只是一个小红点（未读提示）。
 */
public class MaterialBadgeTextView extends TextView {
    private boolean isHighLightMode = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        setTextColor(Color.WHITE);
    }

    /**
     * 高亮模式：清空文字，显示为8dp的红点
     */
    public void setHighLightMode() {
        isHighLightMode = true;
        setText("");
        // requestLayout is needed because the measured size changes, not only the drawing.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isHighLightMode) {
            int size = DensityUtils.dp2px(getContext(), 8);
            // resolveSize lets an exact or smaller size from the parent win over the 8dp.
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the text lands on top of it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        if (!isHighLightMode) {
            super.onDraw(canvas);
        }
    }
}
