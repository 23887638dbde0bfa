/*
 * Places marker child views over an image fitted inside this view, and turns short taps on that
 * image into new dots. Each dot holds a position relative to the image. onLayout centers child i
 * on dots.get(i), so addView, removeView and removeAllViews must keep the dot list and the
 * children in the same order. setBorderSize works out the image rectangle from the image's aspect
 * ratio and the view size recorded by the last onLayout, so it needs a layout pass first. onTouch
 * feeds a pinch detector and, when a tap is released, appends a dot, tells the listener and
 * requests a new layout.
 */
package com.obsanex.musen.view.VoicePoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obsanex.musen.android.bean.PhoneticCoordinateBean;

import java.util.ArrayList;
import java.util.List;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Relative image positions, matched by index to the children.
     */
    private List<PhoneticCoordinateBean> dots = new ArrayList<>();

    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Edges of the fitted image in view pixels, set by setBorderSize. right is set only for images
     * narrower than the view, and bottom only for wider ones.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int imageHight;
    private int imageWith;
    private int mHight;
    private int mWith;
    /**
     * Scale factor recorded when a pinch starts.
     */
    float mScale;
    public MakeDotListener listener;
    private float down_x;
    private float down_y;
    /**
     * View width over height, taken from onLayout and compared with imageSize to choose which axis
     * the image fills.
     */
    float size;
    float imageSize;

    @Override
    public void onGlobalLayout() {
    }


    public ZoomLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the scale detector and registers the view as its own touch
     * listener.
     */
    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStrAttr) {
        super(context, attrs, defStrAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            if (dots != null && dots.size() != 0) {

                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    // Child i is paired with dot i. With fewer dots than children, get throws and
                    // the catch below stops placing the rest.
                    PhoneticCoordinateBean dot = dots.get(i);
                    View child = getChildAt(i);
                    int cWidth = r - l;
                    int cHeight = b - t;
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    // Center each child on its dot's relative position inside the image area
                    int cl = (int) (this.left + imageWith * dot.getX() - childWidth / 2);
                    int ct = (int) (this.top + imageHight * dot.getY() - childHeight / 2);
                    int cr = (int) (this.left + imageWith * dot.getX() + childWidth
                            / 2);
                    int cb = this.top + (int) (imageHight * dot.getY()) + childHeight / 2;
                    child.layout(cl, ct, cr, cb);
                }
            }
        } catch (Exception ex) {

        }

        // These sizes feed setBorderSize and the axis choice in onTouch.
        mWith = getMeasuredWidth();
        mHight = getMeasuredHeight();
        size = (float) mWith / mHight;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Calls beginScale on every scale step whose current factor exceeds the factor recorded at
        // onScaleBegin.
        if (mScale < detector.getScaleFactor() && listener != null) {
            this.listener.beginScale();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mScale = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector first. Returning true below keeps the rest of the
        // gesture coming to this listener.
        mScaleGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_x = event.getX();
                down_y = event.getY();
                break;
            // A release counts as a tap when it lands within 10 pixels of the press on each axis.
            // The dot is placed at the press point, not the release point.
            case MotionEvent.ACTION_UP:
                // A short tap inside the image area adds a dot at its relative position
                if (imageSize > size) {
                    // When the image fills the width, only the vertical band needs checking. The
                    // else branch checks only the horizontal band.
                    if (!(event.getY() > bottom || event.getY() < top)) {
                        if (Math.abs(event.getX() - down_x) < 10 && Math.abs(event.getY() - down_y) < 10) {
                            if (listener != null) {
                                // Converts the press point to 0..1 image fractions. With the
                                // 1080x1920 view and 1600x900 image below, a tap at (540, 959.5)
                                // gives x 0.5 and y 0.5.
                                float x = (down_x - this.left) / imageWith;
                                float y = (down_y - this.top) / imageHight;
                                // The constructor receives y first, then x.
                                PhoneticCoordinateBean dps = new PhoneticCoordinateBean(y,x);
                                dots.add(dps);
                                listener.add(dps);
                                requestLayout();

                            }
                        }
                    }

                }else {
                    if (!(event.getX() > right || event.getX() < left)) {
                        if (Math.abs(event.getX() - down_x) < 10 && Math.abs(event.getY() - down_y) < 10) {
                            if (listener != null) {
                                float x = (down_x - this.left) / imageWith;
                                float y = (down_y - this.top) / imageHight;
                                PhoneticCoordinateBean dps = new PhoneticCoordinateBean(y,x);
                                dots.add(dps);
                                listener.add(dps);
                                requestLayout();

                            }
                        }
                    }
                }


                break;
        }
        return true;
    }

    public void setListener(MakeDotListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // The removed child's tag must hold its bean. remove drops the first equal bean from dots.
        PhoneticCoordinateBean dot = (PhoneticCoordinateBean) view.getTag();
        dots.remove(dot);
    }

    public void setBorderSize(int w, int h) {
        this.imageSize = (float) w / h;
        // A wider image than the view fills the width and is centered vertically. For example, a
        // 1080x1920 view (size 0.5625) and a 1600x900 image (1.78) give imageHight 607, top 656
        // and bottom 1263, with left 0.
        if (imageSize > size) {
            imageHight = (int) (mWith / imageSize);
            imageWith = this.getWidth();
            this.left = 0;
            this.top = (mHight - imageHight) / 2;
            this.bottom = (mHight + imageHight) / 2;
        } else {
            // For a taller image, 600x1600 (0.375) in the 1080x1920 view gives imageWith 720, left
            // 180, right 900 and full height.
            imageWith = (int) (mHight * imageSize);
            imageHight = mHight;
            this.top = 0;
            this.right = (mWith + imageWith) / 2;
            this.left = (mWith - imageWith) / 2;
        }
        requestLayout();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Clears dots together with the children, so the index pairing restarts from empty.
        dots.clear();
    }

    /**
     * Appends the dot before the child, so both lists grow at the same index.
     */
    public void addView(PhoneticCoordinateBean dot,View child) {
        dots.add(dot);
        addView(child);
    }

    public interface MakeDotListener {
        void add(PhoneticCoordinateBean position);

        void beginScale();
    }

    /**
     * Returns the live list, so changes made through it reach onLayout.
     */
    public List<PhoneticCoordinateBean> getDots() {
        return dots;
    }
}
