/*
 * Drives the app screen by screen: each pass builds the named activity from its intent, drains the
 * main looper, prints its texts and open dialogs, then waits for the intent it starts and repeats
 * with that class. It returns at the first home screen; a screen that starts nothing ends the run
 * with the wait's 30 s timeout error.
 */
package com.obsanex.musen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsanex.musen.android.activity.BaseTeacherHomeActivity;
import com.obsanex.musen.android.activity.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the server stand-in if none runs, then the manifest's
 * launcher activity; follows the screens the app opens (pressing the guide's start button as a
 * user would) to the home screen with its login dialog, and prints each screen with its visible
 * texts. Run by the README's command, not by the test suite (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        System.out.println("server: " + StandInServer.ensureRunning());
        XUtilsTestSupport.rebindToCurrentApplication();
        // The first screen is resolved from the manifest's launcher entry through the package
        // manager instead of naming a class.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        while (true) {
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // An already-true condition still idles the main looper once, flushing the work setup
            // posted before the screen is printed.
            Await.until(name, () -> true);
            print(screen);
            if (screen instanceof BaseTeacherHomeActivity) return;
            if (screen instanceof GuidePageActivity) {
                ViewPager pager = screen.findViewById(R.id.guide_page);
                // Jumps to the last page without animation, where the start button is.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                Await.until("the last guide page", () -> true);
                System.out.println("  (presses the start button)");
                screen.findViewById(R.id.img_start).performClick();
            }
            Intent[] next = new Intent[1];
            // The one-slot array carries the intent out of the lambda; getNextStartedActivity
            // removes it from the queue, so it is read once per screen.
            Await.until("the next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            intent = next[0];
            // Later screens are built from the exact intent the previous one started, extras
            // included.
            name = intent.getComponent().getClassName();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView(), "  ");
        // Each screen must be a FragmentActivity for this cast; only dialog fragments currently
        // holding a dialog are printed, from the dialog's own window.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("  == dialog " + fragment.getClass().getSimpleName());
                texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void texts(View view, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A non-empty TextView prints its text, otherwise a content description prints in
        // brackets; children keep the same indent, so each window's output is a flat list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
