/*
 * Doodle view over a bitmap: because strokes live in bitmap pixels, the same paths draw on screen
 * through the current transform and onto a full-size copy in save(). onSizeChanged fits the bitmap
 * to the view and resets the user zoom, then posts the bitmap size to the ZoomLayout and fires
 * onReady once. Touches are converted with toX/toY; a down starts a path, moves extend it with
 * smoothed curves, and an up or cancel finishes it. mPaths and mPaints are parallel lists, each
 * stroke owning a paint built from the pen, colour and size current when it began.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦View：图片按fitCenter居中显示，笔迹以图片坐标保存，缩放与平移同时作用于图片和笔迹。
 * 图片坐标 -> View坐标：x * mPrivateScale * mScale + mCentreTransX + mTransX（y同理）。
 */
public class GraffitiView extends View {

    public interface GraffitiListener {
        /**
         * save()返回前调用：bitmap为图片原尺寸的涂鸦结果；bitmapEraser为橡皮擦图片的副本，
         * 没有单独的橡皮擦图片（eraserPath为null，用原图）时为null。
         */
        void onSaved(Bitmap bitmap, Bitmap bitmapEraser);

        /**
         * Called from the constructor with -1 and a message when the eraser file cannot be
         * decoded; the eraser then falls back to the main bitmap.
         */
        void onError(int i, String msg);

        /**
         * View有了大小、图片已居中之后调用一次
         */
        void onReady();
    }

    public enum Pen {
        HAND, // 手绘，当前颜色
        ERASER // 橡皮擦，擦回橡皮擦图片（默认原图）
    }

    public enum Shape {
        HAND_WRITE // 手绘线条，目前唯一的形状
    }

    /**
     * Receives the bitmap's pixel size after each non-empty size change.
     */
    private final ZoomLayout mZoomLayout;
    private final Bitmap mBitmap;
    private Bitmap mEraserBitmap;
    /**
     * Built once in the constructor and shared by every eraser stroke's paint, so eraser strokes
     * reveal the eraser image at matching bitmap coordinates.
     */
    private final BitmapShader mEraserShader;
    private final GraffitiListener mListener;

    /**
     * Parallel lists: the stroke at index i is drawn with the paint at index i; both are appended
     * together on ACTION_DOWN and nothing in this class removes them.
     */
    private final List<Path> mPaths = new ArrayList<>();
    private final List<Paint> mPaints = new ArrayList<>();
    /**
     * Non-null only between a down and its up or cancel, so move events outside a stroke add
     * nothing.
     */
    private Path mCurrentPath;
    /**
     * Previous touch point in bitmap coordinates, used as the control point of the next curve
     * segment.
     */
    private float mLastX, mLastY;

    private Pen mPen = Pen.HAND;
    private Shape mShape = Shape.HAND_WRITE;
    private int mColor = Color.RED;
    private float mPaintSize = 10;
    /**
     * When false, strokes are clipped to the bitmap's rectangle on screen; save() draws onto a
     * bitmap-sized canvas and so crops them either way.
     */
    private boolean mIsDrawableOutside;
    /**
     * When false, onTouchEvent returns false at once, so no stroke is recorded and the events go
     * to other views.
     */
    private boolean mTouchEvent = true;
    /**
     * Guards onReady so it fires once even though every non-empty size change posts the runnable.
     */
    private boolean mReady;

    /**
     * 适应View的缩放与居中偏移，以及用户的缩放与平移
     */
    private float mPrivateScale = 1, mCentreTransX, mCentreTransY;
    /**
     * User zoom and pan, the pan in view pixels, applied on top of the fit; each new size resets
     * them through centrePic.
     */
    private float mScale = 1, mTransX, mTransY;

    /**
     * A null or unreadable eraserPath leaves the eraser shader on the main bitmap itself; a
     * readable file is kept in mEraserBitmap and copied out on save.
     */
    public GraffitiView(Context context, ZoomLayout zoomLayout, Bitmap bitmap, String eraserPath,
                        boolean eraserResizeable, GraffitiListener listener) {
        super(context);
        mZoomLayout = zoomLayout;
        mBitmap = bitmap;
        mListener = listener;
        Bitmap eraser = bitmap;
        if (eraserPath != null) {
            mEraserBitmap = BitmapFactory.decodeFile(eraserPath);
            if (mEraserBitmap == null) {
                listener.onError(-1, "橡皮擦图片无法读取: " + eraserPath);
            } else {
                eraser = mEraserBitmap;
            }
        }
        // 可缩放：橡皮擦图片拉伸到图片大小；否则按原尺寸平铺
        Shader.TileMode mode = eraserResizeable ? Shader.TileMode.CLAMP : Shader.TileMode.REPEAT;
        mEraserShader = new BitmapShader(eraser, mode, mode);
        if (eraserResizeable) {
            Matrix matrix = new Matrix();
            // E.g. a 100x50 eraser over a 400x400 bitmap gets scales 4 and 8, so it covers the
            // bitmap exactly and the CLAMP edges are not reached inside it.
            matrix.setScale((float) bitmap.getWidth() / eraser.getWidth(), (float) bitmap.getHeight() / eraser.getHeight());
            mEraserShader.setLocalMatrix(matrix);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero side would give a zero fit scale, which toX/toY divide by, so such sizes are
        // skipped.
        if (w == 0 || h == 0) {
            return;
        }
        // Fit-center: the smaller ratio keeps the whole bitmap visible; e.g. a 1000x500 bitmap in
        // a 500x500 view gives scale 0.5, centre offsets 0 and (500-250)/2 = 125.
        mPrivateScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mCentreTransX = (w - mBitmap.getWidth() * mPrivateScale) / 2;
        mCentreTransY = (h - mBitmap.getHeight() * mPrivateScale) / 2;
        // Drops any zoom and pan made at the previous size, since they were relative to the old
        // fit.
        centrePic();
        // 放在本次布局之后：ZoomLayout按它自己布局得到的大小计算图片区域（同样是fitCenter）
        post(new Runnable() {
            @Override
            public void run() {
                mZoomLayout.setBorderSize(mBitmap.getWidth(), mBitmap.getHeight());
                if (!mReady) {
                    mReady = true;
                    mListener.onReady();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translating before scaling keeps the offsets in view pixels while the bitmap and strokes
        // are drawn in bitmap pixels, the same mapping toX/toY invert.
        canvas.translate(mCentreTransX + mTransX, mCentreTransY + mTransY);
        canvas.scale(mPrivateScale * mScale, mPrivateScale * mScale);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        // The clip comes after the bitmap so only strokes are limited, and it is in bitmap
        // coordinates so it follows zoom and pan.
        if (!mIsDrawableOutside) {
            canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        drawPaths(canvas);
        canvas.restore();
    }

    private void drawPaths(Canvas canvas) {
        for (int i = 0; i < mPaths.size(); i++) {
            canvas.drawPath(mPaths.get(i), mPaints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEvent) {
            return false;
        }
        // Converted before the switch so every stored point, and mLastX/mLastY, is in bitmap
        // coordinates.
        float x = toX(event.getX());
        float y = toY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new stroke with its own paint, so later changes to pen,
                // colour or size leave earlier strokes as drawn.
                mCurrentPath = new Path();
                mCurrentPath.moveTo(x, y);
                mPaths.add(mCurrentPath);
                mPaints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPath != null) {
                    // Midpoint smoothing: the previous point is the control point and the curve
                    // ends halfway to the new one; e.g. last (10,10) and now (20,30) adds a curve
                    // ending at (15,20).
                    mCurrentPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentPath != null) {
                    // The final segment reaches the lift point that the midpoint curves stopped
                    // short of; clearing mCurrentPath ends the stroke.
                    mCurrentPath.lineTo(x, y);
                    mCurrentPath = null;
                }
                break;
        }
        // Updated for every action including down, so the first move curves from the down point.
        mLastX = x;
        mLastY = y;
        invalidate();
        // Returning true for the down keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 笔的粗细以图片像素计，随图片一起缩放
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mPaintSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // With the shader set, the stroke takes its pixels from the eraser image at the same
        // bitmap coordinates instead of from mColor.
        if (mPen == Pen.ERASER) {
            paint.setShader(mEraserShader);
        } else {
            paint.setColor(mColor);
        }
        return paint;
    }

    /**
     * 按图片原尺寸画出图片和笔迹，返回前回调onSaved
     */
    public void save() {
        // Drawn on an untransformed canvas of the bitmap's size, so the stored paths land at their
        // bitmap coordinates unscaled and anything outside the image is cut off.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        drawPaths(canvas);
        // 调用方会回收bitmapEraser，所以给副本
        mListener.onSaved(bitmap, mEraserBitmap == null ? null : mEraserBitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * 恢复原始大小并居中
     */
    public void centrePic() {
        // Only the user zoom and pan are reset; the fit scale and centre offsets from
        // onSizeChanged stay.
        mScale = 1;
        mTransX = 0;
        mTransY = 0;
        invalidate();
    }

    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mIsDrawableOutside = isDrawableOutside;
        invalidate();
    }

    public void setTouchEvent(boolean touchEvent) {
        mTouchEvent = touchEvent;
    }

    public void setPen(Pen pen) {
        mPen = pen;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setShape(Shape shape) {
        mShape = shape;
    }

    /**
     * Like setPen and setColor, read only when the next stroke starts.
     */
    public void setPaintSize(float paintSize) {
        mPaintSize = paintSize;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * The zoom applies about the translated origin, not a touch point; to zoom about a point,
     * follow with setTrans using toTransX/toTransY.
     */
    public void setScale(float scale) {
        mScale = scale;
        invalidate();
    }

    /**
     * View坐标 -> 图片坐标
     */
    public float toX(float touchX) {
        // Inverts the draw transform; e.g. fit scale 0.5, centre offset 0, pan 20 and zoom 2 map
        // touch x 120 to (120-0-20)/1 = 100.
        return (touchX - mCentreTransX - mTransX) / (mPrivateScale * mScale);
    }

    public float toY(float touchY) {
        return (touchY - mCentreTransY - mTransY) / (mPrivateScale * mScale);
    }

    /**
     * 在当前缩放下，让图片坐标graffitiX落在View坐标touchX上所需的平移
     */
    public float toTransX(float touchX, float graffitiX) {
        // Solves view = graffiti*scale + centre + trans for trans; e.g. to keep bitmap x 100 under
        // touch x 300 at fit 0.5, zoom 2 and centre 0, trans is 300-100-0 = 200.
        return touchX - graffitiX * mPrivateScale * mScale - mCentreTransX;
    }

    public float toTransY(float touchY, float graffitiY) {
        return touchY - graffitiY * mPrivateScale * mScale - mCentreTransY;
    }

    /**
     * Values are in view pixels and are not bounded here, so the image can be panned off screen.
     */
    public void setTrans(float transX, float transY) {
        mTransX = transX;
        mTransY = transY;
        invalidate();
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }
}
