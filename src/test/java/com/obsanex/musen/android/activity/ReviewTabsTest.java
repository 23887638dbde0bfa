/*
 * Exercises the teacher's review tabs screen. After a claim on the home screen the claimed drawing
 * must appear as pending, and the second tab must list a seeded reviewed drawing and a returned
 * one. Tapping a row must open the matching detail screen with its pptuuid. A second test returns
 * a pending drawing, first with no reason, which is refused while the dialog stays open, then with
 * a reason. It waits until the drawing leaves the pending list and shows as returned. A third test
 * pulls down then up before the refresh replies and expects no toast. The package-visible helpers
 * find a row by pptUuid, read its state button, and take the next started intent while checking
 * its target class.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.adapter.OutstandingPaintingAdapter;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.android.fragment.TeacherHomeClaimTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 9: the review tabs after a claim, a pending drawing's detail and its return. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTabsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
    }

    /** The row of a list showing pptUuid, as its adapter makes it, or null. */
    static View row(ListView list, String pptUuid) {
        // The adapter is rechecked on every pass, so a list that has no adapter yet gives null
        // instead of throwing, which lets Await keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Items are cast to RowsBean, so this works only on lists whose adapter holds those
            // beans.
            if (pptUuid.equals(((TeacherReviewDrawingBean.RowsBean) list.getAdapter().getItem(i)).getPptUuid())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    static String state(ListView list, String pptUuid) {
        // This throws a NullPointerException when the row is missing, so callers wait for the row
        // first.
        return ((Button) row(list, pptUuid).findViewById(R.id.bt_state)).getText().toString();
    }

    static Intent next(android.app.Activity from, Class<?> expected) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started activity
        // can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsListTheClaimedDrawingAndTheReviewedOnes() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        // claimFirst claims a drawing on the home screen and returns its pptUuid, which the
        // pending tab must then list.
        String claimed = TeacherHomeClaimTest.claimFirst(home);
        home.findViewById(R.id.bt_my_review_draw).performClick();
        TeacherEvaluationDrawActivity tabs = Robolectric.buildActivity(TeacherEvaluationDrawActivity.class,
                next(home, TeacherEvaluationDrawActivity.class)).setup().get();

        ListView pending = tabs.findViewById(R.id.lv_outstand);
        Await.until("未评画", () -> row(pending, claimed) != null);
        assertEquals("未评画", state(pending, claimed));
        ViewPager pager = tabs.findViewById(R.id.cvp_teacherevaluation);
        // The second child of the tab strip is the reviewed tab. Clicking it must move the pager
        // to page 1.
        TextView reviewedTab = (TextView) ((android.view.ViewGroup) tabs.findViewById(R.id.stl_evaluation)).getChildAt(1);
        assertEquals("已评画", reviewedTab.getText().toString());
        reviewedTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView reviewed = tabs.findViewById(R.id.lv_alreadypainted);
        Await.until("已评画", () -> row(reviewed, "ppt-done-01") != null && row(reviewed, "ppt-back-01") != null);
        assertEquals("已评画", state(reviewed, "ppt-done-01"));
        assertEquals("已退回", state(reviewed, "ppt-back-01"));

        row(reviewed, "ppt-done-01").performClick();
        assertEquals("ppt-done-01", next(tabs, AlreadyPaintedDetailsActivity.class).getStringExtra("pptuuid"));
        // The pending list is still held after switching tabs, so its row can be clicked without
        // switching back.
        row(pending, claimed).performClick();
        assertEquals(claimed, next(tabs, OutstandingPaintingDetailsActivity.class).getStringExtra("pptuuid"));
    }

    @Test
    public void returnNeedsAReasonThenMovesTheDrawingToTheReviewedTab() throws Exception {
        TeacherEvaluationDrawActivity tabs = Robolectric.buildActivity(TeacherEvaluationDrawActivity.class).setup().get();
        ListView pending = tabs.findViewById(R.id.lv_outstand);
        ListView reviewed = tabs.findViewById(R.id.lv_alreadypainted);
        Await.until("未评画", () -> row(pending, "ppt-pend-02") != null);
        row(pending, "ppt-pend-02").performClick();
        OutstandingPaintingDetailsActivity detail = Robolectric.buildActivity(OutstandingPaintingDetailsActivity.class,
                next(tabs, OutstandingPaintingDetailsActivity.class)).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        Await.until("the detail", () -> "小林".equals(name.getText().toString()));

        detail.findViewById(R.id.bt_return).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the reason left empty, confirming only shows the toast and keeps the dialog
        // showing.
        dialog.findViewById(R.id.bt_determine).performClick();
        assertEquals("请输入退回理由", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.ed_reason)).setText("照片太暗，请重拍");
        dialog.findViewById(R.id.bt_determine).performClick();
        Await.until("the return", () -> "已退回".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());
        // Closing the detail must reload both lists. The wait needs the row gone from pending and
        // present in reviewed.
        Await.until("the lists to reload", () -> row(pending, "ppt-pend-02") == null && row(reviewed, "ppt-pend-02") != null);
        assertEquals("已退回", state(reviewed, "ppt-pend-02"));
    }

    @Test
    public void pullUpWhileAPullDownLoadsStillRefreshesThePendingList() throws Exception {
        TeacherEvaluationDrawActivity tabs = Robolectric.buildActivity(TeacherEvaluationDrawActivity.class).setup().get();
        ListView pending = tabs.findViewById(R.id.lv_outstand);
        Await.until("未评画", () -> pending.getAdapter() != null);
        OutstandingPaintingAdapter adapter = (OutstandingPaintingAdapter) pending.getAdapter();
        // The current rows list is kept so that a refresh can be detected by identity: the loop
        // below ends when getRows returns a different list object.
        List<?> shown = adapter.getRows();
        SpringView spring = (SpringView) pending.getParent();
        pull(spring, 100, 400); // down: refresh
        pull(spring, 400, 100); // up, before the refresh's reply
        // The wait ends on either a new rows list or any toast. The null check after it tells the
        // two outcomes apart.
        Await.until("the refresh", () -> adapter.getRows() != shown || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
