package com.obsanex.musen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.android.activity.BaseTeacherHomeActivity;
import com.obsanex.musen.android.fragment.TeacherMineFragment;

/** What the tests read off the app's screens. */
public final class Screens {
    private Screens() {
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether a play icon runs its animation, as playService sets it while a recording plays. */
    public static boolean animating(ImageView icon) {
        return icon.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) icon.getDrawable()).isRunning();
    }

    /** A pull on a SpringView from one height to another: down (to > from) refreshes, up loads more. */
    public static void pull(SpringView spring, float from, float to) {
        long t = SystemClock.uptimeMillis();
        spring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        spring.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Switches the home screen to its mine page (the 我的 tab) and returns that page's view. */
    public static View minePage(BaseTeacherHomeActivity home) {
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeacherMineFragment) return f.getView();
        }
        throw new AssertionError("no mine page");
    }
}
