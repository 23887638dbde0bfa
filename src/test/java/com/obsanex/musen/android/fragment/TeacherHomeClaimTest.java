/*
 * Tests the home page's claim pool under Robolectric with a stored teacher login. claimFirst waits
 * for the pool to list rows, clicks the first row's claim button, and returns only after the
 * success toast and a reload in which that drawing is gone. The first test checks that the pending
 * count in the my-reviews button rises by exactly one, and the second checks that a
 * pull-to-refresh still ends when a ReviewDrawRefresh event arrives during the pull.
 */
package com.obsanex.musen.android.fragment;

import static com.obsanex.musen.Screens.pull;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.activity.BaseTeacherHomeActivity;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.busbean.ReviewDrawRefresh;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: the home page's claim pool and a claim from it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeClaimTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
    }

    public static boolean lists(ListView list, String pptUuid) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter lists nothing and gives false; each item is read as a
        // TeacherReviewDrawingBean.RowsBean.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (pptUuid.equals(((TeacherReviewDrawingBean.RowsBean) adapter.getItem(i)).getPptUuid())) return true;
        }
        return false;
    }

    /** Opens home logged in, claims the first drawing of the pool by its row's button; returns its pptUuid. */
    public static String claimFirst(BaseTeacherHomeActivity home) throws Exception {
        ListView pool = home.findViewById(R.id.fv_reviewdrawinglist);
        Await.until("the pool", () -> pool.getAdapter() != null && pool.getChildCount() > 0);
        // Adapter item 0 is taken to be the view at child 0, which holds while the list is at its
        // top.
        String claimed = ((TeacherReviewDrawingBean.RowsBean) pool.getAdapter().getItem(0)).getPptUuid();
        pool.getChildAt(0).findViewById(R.id.bt_collect).performClick();
        Await.until("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reload comes after the toast, so the drawing's absence is awaited separately.
        Await.until("the pool to reload", () -> !lists(pool, claimed));
        return claimed;
    }

    @Test
    public void claimTakesTheDrawingOutOfThePoolAndCountsIt() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        Button myReviews = home.findViewById(R.id.bt_my_review_draw);
        Await.until("the pending count", () -> myReviews.getText().toString().startsWith("我的评画("));
        // Keeps only the digits, so a label ending in "(3)" gives 3.
        int before = Integer.parseInt(myReviews.getText().toString().replaceAll("\\D", ""));

        String claimed = claimFirst(home);
        // Waits for any change of the label, then requires exactly one more than before.
        Await.until("the new count", () -> !myReviews.getText().toString().equals("我的评画(" + before + ")"));
        assertEquals("我的评画(" + (before + 1) + ")", myReviews.getText().toString());
    }

    @Test
    public void aPullThatMeetsACountRequestStillEnds() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        Button myReviews = home.findViewById(R.id.bt_my_review_draw);
        Await.until("the pending count", () -> myReviews.getText().toString().startsWith("我的评画("));
        // a pull down on the pool while a review sent meanwhile asks for the count
        SpringView spring = home.findViewById(R.id.sv_refresh);
        // A drag from 100 down to 400 starts a refresh and shows the header.
        pull(spring, 100, 400);
        // The event is posted while the refresh is still in flight and asks for the count.
        EventBus.getDefault().post(new ReviewDrawRefresh());
        View header = spring.getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header must return to GONE, showing that the pull ended despite the count request
        // arriving in between.
        Await.until("the pull to end", () -> header.getVisibility() == View.GONE);
    }
}
