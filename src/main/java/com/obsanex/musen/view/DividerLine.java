/*
 * Item decoration that reserves size pixels below every row through getItemOffsets and paints a
 * rectangle of that height into the gap in onDraw, spanning the list's width inside its horizontal
 * padding. The colour defaults to light grey and the size to 1px; setters take effect on the next
 * layout and draw.
 */
package com.obsanex.musen.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分隔线：在每一行下面画一条指定颜色、高度(px)的横线。
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int size = 1;

    public DividerLine() {
        paint.setColor(Color.LTGRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts after the child's bottom margin so it lands in the space the offset
            // reserved rather than over the margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
