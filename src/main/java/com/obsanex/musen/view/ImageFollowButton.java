/*
 * Centers a button's left or right compound drawable together with its text as one block, by
 * padding the right side and shifting the canvas before the normal Button drawing runs.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class ImageFollowButton extends Button {
    public ImageFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas = getTopCanvas(canvas);
        super.onDraw(canvas);
    }

    /**
     * 将图片和文字整体居中绘制
     *
     * @param canvas
     * @return
     */
    private Canvas getTopCanvas(Canvas canvas) {
        try {
            Drawable[] drawables = this.getCompoundDrawables();
            if (drawables != null) {
                Drawable drawableLeft = drawables[0];
                if (drawableLeft == null) {
                    // Falls back to the right drawable; if neither is set, the width lookup
                    // throws, the catch prints it and the canvas is drawn unshifted.
                    drawableLeft = drawables[2];
                }

                float textWidth = getPaint().measureText(getText().toString());//测量文字
                int drawablePadding = getCompoundDrawablePadding();//测量图片和文字的间隙
                float drawableWidth = drawableLeft.getIntrinsicWidth() + textWidth + drawablePadding;//计算总的长度，图片和文字绘制的总长度
                float left = (getWidth() - drawableWidth) / 2;//left根据绘制的总长度和控件的中心点做差得到图片绘制的坐标
                // Example: a width of 300, a 48-px icon, 100-px text and a 10-px gap give 158 in
                // total, so left is 71 and the right padding is 142.
                int padding = (int) (getWidth() - drawableWidth);//padding等于总控件的长度减去 总绘制的长度
                setPadding(0, 0, padding, 0);//设置右侧padding
                canvas.translate(left, 0);//将图片平移
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canvas;
    }
}
