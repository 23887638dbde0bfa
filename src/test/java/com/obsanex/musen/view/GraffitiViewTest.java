/*
 * Drives a GraffitiView with a ZoomLayout laid over it using synthetic touch events, under
 * Robolectric's native graphics so saved bitmaps hold real pixels. It checks that view and picture
 * coordinates convert both ways under fit-centre scaling, and that taps inside the picture become
 * dots given as fractions of its size. It also checks that pen and eraser strokes land in the
 * saved 200x100 bitmap, and that taps still map correctly after the views change shape.
 */
package com.obsanex.musen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 按ColorAssignmentsActivity的叠法：fl_drawing里放GraffitiView，同样大小的ZoomLayout盖在上面。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiViewTest {
    /**
     * Each bitmap passed to onSaved, one per save call.
     */
    private final List<Bitmap> saved = new ArrayList<>();
    /**
     * Dots reported by ZoomLayout through add, one per tap that lands inside the picture.
     */
    private final List<PhoneticCoordinateBean> dots = new ArrayList<>();
    /**
     * Set by onReady; it must already be true after the idle that follows adding the view.
     */
    private boolean ready;

    @Test
    public void tapsMarkersDrawingZoomAndSaveShareThePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout flDrawing = new FrameLayout(activity);
        ZoomLayout zoom = new ZoomLayout(activity, Robolectric.buildAttributeSet().build());
        root.addView(flDrawing, -1, -1);
        // Both fill the root, and the drawing frame is added first, so the ZoomLayout sits on top
        // and receives taps first.
        root.addView(zoom, -1, -1);
        activity.setContentView(root);
        // Runs the layout pass so the views have sizes before the picture is added.
        idle();

        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        GraffitiView graffiti = new GraffitiView(activity, zoom, picture, null, true, new GraffitiView.GraffitiListener() {
            @Override
            public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                assertNull(bitmapEraser);
                saved.add(bitmap);
            }

            @Override
            public void onError(int i, String msg) {
                // Any error fails the test at once, carrying the view's message.
                throw new AssertionError(msg);
            }

            @Override
            public void onReady() {
                ready = true;
            }
        });
        flDrawing.addView(graffiti, -1, -1);
        zoom.setListener(new ZoomLayout.MakeDotListener() {
            @Override
            public void add(PhoneticCoordinateBean position) {
                dots.add(position);
            }

            @Override
            public void beginScale() {
            }
        });
        // The GraffitiView has no size until this layout pass, so it must run before the ready
        // flag and coordinates are checked.
        idle();
        assertTrue(ready);

        // 图片点(50,25)在View上的位置（fitCenter）
        float ps = Math.min(zoom.getWidth() / 200f, zoom.getHeight() / 100f);
        // The picture is scaled by the smaller of width/200 and height/100 and centred. For
        // example, a 320x470 view gives ps 1.6, so the picture is 320x160 starting at y 155, and
        // point (50,25) sits at (80,195).
        float vx = (zoom.getWidth() - 200 * ps) / 2 + 50 * ps;
        float vy = (zoom.getHeight() - 100 * ps) / 2 + 25 * ps;
        // toX and toY map view coordinates back to picture coordinates; half a pixel of slack
        // absorbs float rounding.
        assertEquals(50, graffiti.toX(vx), 0.5f);
        assertEquals(25, graffiti.toY(vy), 0.5f);

        // 语音模式：点在图片内的点击按图片比例记下，标记以该点为中心
        touch(zoom, MotionEvent.ACTION_DOWN, vx, vy);
        touch(zoom, MotionEvent.ACTION_UP, vx, vy);
        assertEquals(1, dots.size());
        // The tap at picture point (50,25) gives 50/200 and 25/100, which is 0.25 on each axis.
        assertEquals(0.25f, dots.get(0).getX(), 0.01f);
        assertEquals(0.25f, dots.get(0).getY(), 0.01f);
        View marker = new View(activity);
        // The 20x20 child is placed by ZoomLayout's layout pass; 1.5 px of slack absorbs integer
        // rounding of its edges.
        zoom.addView(marker, 20, 20);
        idle();
        assertEquals(vx, (marker.getLeft() + marker.getRight()) / 2f, 1.5f);
        assertEquals(vy, (marker.getTop() + marker.getBottom()) / 2f, 1.5f);

        // 点击图片外不加点
        touch(zoom, MotionEvent.ACTION_DOWN, 2, 2);
        // In the 320x470 example the picture starts at y 155, so (2,2) lies outside it and the dot
        // count stays at 1.
        touch(zoom, MotionEvent.ACTION_UP, 2, 2);
        assertEquals(1, dots.size());

        // 关闭触摸时不画；画笔画出红线，橡皮擦擦回原图
        graffiti.setTouchEvent(false);
        // Sent to the GraffitiView itself, not through ZoomLayout; with touch off, the view must
        // report the event as unhandled.
        assertFalse(touch(graffiti, MotionEvent.ACTION_DOWN, vx, vy));
        graffiti.setTouchEvent(true);
        graffiti.setPen(GraffitiView.Pen.HAND);
        graffiti.setColor(Color.RED);
        graffiti.setPaintSize(6);
        // The stroke is 50 * ps view pixels long, so it covers picture x 50 to 100 on row 25. That
        // puts (75,25) mid-line, while (75,60) lies 35 px below and stays white.
        stroke(graffiti, vx, vy, 50 * ps);
        graffiti.save();
        assertEquals(1, saved.size());
        // The saved bitmap has the picture's 200x100 size rather than the view's, so pixels are
        // read in picture coordinates.
        assertEquals(200, saved.get(0).getWidth());
        assertEquals(100, saved.get(0).getHeight());
        assertEquals(Color.RED, saved.get(0).getPixel(75, 25));
        assertEquals(Color.WHITE, saved.get(0).getPixel(75, 60));

        // 缩放后平移使图片点(50,25)仍在原处，笔迹随图片一起缩放
        graffiti.setScale(2);
        // toTransX and toTransY give the translation that keeps view point (vx,vy) over picture
        // point (50,25) at the new scale.
        graffiti.setTrans(graffiti.toTransX(vx, 50), graffiti.toTransY(vy, 25));
        assertEquals(50, graffiti.toX(vx), 0.5f);
        assertEquals(25, graffiti.toY(vy), 0.5f);
        graffiti.setPen(GraffitiView.Pen.ERASER);
        graffiti.setPaintSize(10);
        // At scale 2 the view length 25 * ps * 2 spans 25 picture pixels, so the eraser clears x
        // 50 to 75. That turns (60,25) white again while (90,25) keeps the pen's red.
        stroke(graffiti, vx, vy, 25 * ps * 2);
        graffiti.save();
        assertEquals(Color.WHITE, saved.get(1).getPixel(60, 25));
        assertEquals(Color.RED, saved.get(1).getPixel(90, 25));

        graffiti.centrePic();
        assertEquals(50, graffiti.toX(vx), 0.5f);

        // 视图变得比图片更宽（图片改为上下撑满、左右居中）后，点击仍按图片比例记下
        flDrawing.setLayoutParams(new FrameLayout.LayoutParams(-1, 100));
        // Both frames are resized together so the ZoomLayout keeps covering the GraffitiView at
        // the same size, now wider than 2:1.
        zoom.setLayoutParams(new FrameLayout.LayoutParams(-1, 100));
        idle();
        // For example, a 320x100 view gives ws = min(1.6, 1.0) = 1.0, so the picture is 200x100
        // starting at x 60, and (50,25) sits at (110,25).
        float ws = Math.min(zoom.getWidth() / 200f, zoom.getHeight() / 100f);
        float wx = (zoom.getWidth() - 200 * ws) / 2 + 50 * ws;
        float wy = (zoom.getHeight() - 100 * ws) / 2 + 25 * ws;
        touch(zoom, MotionEvent.ACTION_DOWN, wx, wy);
        touch(zoom, MotionEvent.ACTION_UP, wx, wy);
        assertEquals(2, dots.size());
        assertEquals(0.25f, dots.get(1).getX(), 0.01f);
        assertEquals(0.25f, dots.get(1).getY(), 0.01f);
    }

    /**
     * 从(x,y)向右画一条水平线
     */
    private static void stroke(View view, float x, float y, float length) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of length/10 each, so the path is sampled along the line instead of jumping
        // straight to its end.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x + length * i / 10, y);
        }
        touch(view, MotionEvent.ACTION_UP, x + length, y);
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the final 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The returned flag tells whether the view handled the event, which the touch-off check
        // relies on.
        boolean handled = view.dispatchTouchEvent(event);
        // obtain takes the event from a pool, so it is returned after dispatch.
        event.recycle();
        return handled;
    }

    private static void idle() {
        // Runs every task queued on Robolectric's paused main looper, including layout passes and
        // posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
