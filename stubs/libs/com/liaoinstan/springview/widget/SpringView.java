// Stand-in for the SpringView library (com.liaoinstan.springview), which no registry serves:
// a pull-to-refresh container that calls its listener on a pull down (onRefresh) or up (onLoadmore).
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private View header;
    private View footer;
    private Type type = Type.OVERLAP; // only the look differs between the types
    private float downY;
    private final int slop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setHeader(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setFooter(View footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer);
    }

    /** Ends a refresh or a load: hides the header and the footer. */
    public void onFinishFreshAndLoad() {
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > slop && (content == null || !content.canScrollVertically(-1))) return true;
                if (-dy > slop && (content == null || !content.canScrollVertically(1))) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            // Nothing moves while the finger drags in this stub: the header or footer only turns
            // visible once the finger lifts more than 48 dp away, while the library pulls the
            // content and header along with the finger and springs them back on release.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (listener == null) return true;
                if (dy > slop) {
                    if (header != null) header.setVisibility(VISIBLE);
                    listener.onRefresh();
                } else if (-dy > slop) {
                    if (footer != null) footer.setVisibility(VISIBLE);
                    listener.onLoadmore();
                }
                return true;
        }
        return true;
    }
}
