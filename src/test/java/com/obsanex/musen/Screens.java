package com.obsanex.musen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
