/*
 * Builds the teacher home activity under Robolectric and checks its mine page in two states. With
 * no stored login, the name field shows the logged-out text and tapping the heart adds a login
 * fragment. With a stored teacher login, the page fills in from the server and tapping the head
 * opens the personal data activity showing the same teacher's details.
 */
package com.obsanex.musen.android.fragment;

import static com.obsanex.musen.Screens.minePage;
import static com.obsanex.musen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.activity.BaseTeacherHomeActivity;
import com.obsanex.musen.android.activity.PersonalDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 21: the mine page, logged out and logged in, and the profile it opens. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMineFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so page requests reach a running server and xUtils is
        // bound to the application Robolectric made for this test.
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
    }

    @Test
    public void loggedOutTheMinePageAsksForALogin() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        View mine = minePage(home);
        assertEquals("未登录", text(mine, R.id.tv_name));
        mine.findViewById(R.id.tv_heart).performClick();
        // Fragment transactions are committed through the main looper, so it is idled before the
        // login fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("userLogin"));
    }

    @Test
    public void loggedInTheMinePageShowsTheTeacherAndOpensTheProfile() throws Exception {
        // Stored before the activity is built, so the mine page starts in the logged-in state.
        StandInServer.storeTeacherLogin();
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        View mine = minePage(home);
        // The name arrives from an asynchronous request, so the test waits for it instead of
        // asserting at once.
        Await.until("the teacher", () -> "李老师".equals(text(mine, R.id.tv_name)));
        assertEquals("晨光画室", text(mine, R.id.tv_huashi));

        mine.findViewById(R.id.iv_head).performClick();
        // Robolectric records the started intent instead of launching it, so the profile activity
        // is built by hand from that same intent and keeps its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class, next).setup().get();
        // android.R.id.content is the activity's content frame, so text lookups search the whole
        // profile layout.
        View page = profile.findViewById(android.R.id.content);
        assertEquals("李老师", text(page, R.id.tv_nickname));
        assertEquals("13800138000", text(page, R.id.tv_phone));
        assertEquals("美术学院", text(page, R.id.tv_school));
        assertEquals("男", text(page, R.id.tv_gender));
        assertEquals("32", text(page, R.id.tv_age));
        assertEquals("杭州", text(page, R.id.tv_region));
    }
}
