/*
 * Two flows start from the teacher home screen. The first opens the fans list, finds one seeded
 * fan's row, then pulls the SpringView down and up to exercise refresh and paging until the
 * no-more-data toast. The second switches to the mine tab, taps the heart entry inside
 * TeacherMineFragment, and checks the thank-you screen's total and first row. Each next screen is
 * built from the intent the previous one recorded, because Robolectric records startActivity
 * without launching anything. Before each test, setUp starts StandInServer, calls
 * XUtilsTestSupport.rebindToCurrentApplication and stores a teacher login.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.pull;
import static com.obsanex.musen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.fragment.TeacherMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 18 and 20: the fans list from the home page, the thank-you records from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class FansAndThanksTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
    }

    @Test
    public void fansListShowsEachFanAndEndsOnPullUp() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_fans).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, next).setup().get();
        ListView list = fans.findViewById(R.id.lv_fans);
        SpringView spring = fans.findViewById(R.id.sv_refresh);
        // The list fills asynchronously, so scanning waits for an adapter holding at least three
        // rows.
        Await.until("the fans", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        boolean seen = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no convertView, rather than read
            // from the ListView's children. That way rows that would lie off screen are checked
            // too.
            View row = list.getAdapter().getView(i, null, list);
            if ("小王".equals(text(row, R.id.tv_name))) {
                assertEquals("2024-04-01", text(row, R.id.tv_time));
                seen = true;
            }
        }
        assertTrue(seen);

        // a pull down, and a pull up while that refresh is on its way; then up past the last page
        pull(spring, 100, 400);
        pull(spring, 400, 100);
        // fansBean is a private field read by reflection. The wait ends once the refresh has
        // filled it.
        Await.until("the refresh", () -> ReflectionHelpers.getField(fans, "fansBean") != null);
        // With the refreshed data already loaded, this third pull goes past the last page, and the
        // screen answers with the toast.
        pull(spring, 400, 100);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thankYouRecordsShowTheirTotal() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        // The mine tab is selected first so that the fragment manager holds a TeacherMineFragment.
        // Only that fragment's heart view is clicked.
        home.findViewById(R.id.rb_mine).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeacherMineFragment) f.getView().findViewById(R.id.tv_heart).performClick();
        }
        SendNXSuccessActivity thanks = Robolectric.buildActivity(SendNXSuccessActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The total comes from a server reply, so it is polled until it reads "8".
        Await.until("the total", () -> "8".equals(((TextView) thanks.findViewById(R.id.tv_nx_allnum)).getText().toString()));
        RecyclerView list = thanks.findViewById(R.id.recyclerView);
        // RecyclerView children exist only after the adapter is set and a layout pass has run. The
        // wait asks for exactly two, so a third row would make it time out.
        Await.until("the rows", () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("小陈", text(first, R.id.tv_name));
        assertEquals("3", text(first, R.id.tv_nxb_num));
        assertEquals("2024-05-09", text(first, R.id.tv_time));
    }
}
