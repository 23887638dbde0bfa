/*
 * Drives the app's start and login screens under Robolectric against the StandInServer, which
 * setUp starts before each test. The first test follows the welcome screen to the guide and then
 * home, then checks that a second start skips the guide once its preference is stored. The login
 * tests share the home field: type builds one home screen per test and refills the dialog found by
 * the "showLogin" tag, and loginWith clicks its button. The last test seeds a stored login before
 * building home and checks that the header fills in with no dialog shown.
 */
package com.obsanex.musen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.Screens;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: the start, the login dialog on the home screen, and the login itself. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() throws Exception {
        // Called in every test so the server is up before any activity built here sends a request.
        StandInServer.ensureRunning();
        // Robolectric creates a new Application for each test, so the xUtils binding is renewed
        // against it before any request runs.
        XUtilsTestSupport.rebindToCurrentApplication();
    }

    /** The screen the activity opens next, after its own delay. */
    private static Intent nextScreen(android.app.Activity from) throws Exception {
        // One-element array lets the lambda hand back what it polled; getNextStartedActivity
        // removes the intent from the queue, so the value seen on the successful poll must be kept
        // rather than fetched again.
        final Intent[] next = new Intent[1];
        // The activity starts its successor after a delay, so this polls instead of reading the
        // queue once.
        Await.until("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartShowsTheGuideAndItsStartButtonLeadsHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guideIntent = nextScreen(welcome);
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, guideIntent).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_page)).setCurrentItem(1, false);
        // Idling runs the work posted by setCurrentItem, so the pager is on page index 1 before
        // img_start is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        guide.findViewById(R.id.img_start).performClick();
        // The click must both store this flag and start home; the second welcome screen below
        // depends on the stored flag.
        assertEquals("ok", SharedPreferenceUtils.get(guide, "ispage", null));
        assertEquals(BaseTeacherHomeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Same test, so the "ispage" flag is still stored and the guide is skipped.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(BaseTeacherHomeActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    /**
     * Null at the start of every test, because JUnit builds a new test instance per test method;
     * type fills it on first use.
     */
    private BaseTeacherHomeActivity home;

    /** Types into the login dialog of a home screen opened with nobody logged in; returns its button. */
    private Button type(String account, String password) {
        // Built only once, so loginButtonTakesOnlyWhatVerifyUtilsAccepts checks several inputs
        // against one dialog.
        if (home == null) {
            home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
            // Runs pending main-looper work, such as the dialog's fragment commit, before the
            // dialog is looked up by tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View dialog = home.getSupportFragmentManager().findFragmentByTag("showLogin").getView();
        ((EditText) dialog.findViewById(R.id.ed_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.ed_password)).setText(password);
        return dialog.findViewById(R.id.bt_login);
    }

    private BaseTeacherHomeActivity loginWith(String account, String password) {
        Button login = type(account, password);
        // An input pair that fails validation stops the test here instead of a click on a disabled
        // button doing nothing.
        assertTrue(login.isEnabled());
        login.performClick();
        return home;
    }

    @Test
    public void loginButtonTakesOnlyWhatVerifyUtilsAccepts() {
        // Each call overwrites both fields of the same dialog, so the enabled state reflects only
        // the current pair; "abc12" has 5 characters, one under the minimum.
        assertFalse("empty account", type("", "abc123").isEnabled());
        assertFalse("special character", type("1380013800#", "abc123").isEnabled());
        assertFalse("not letters and digits", type("13800138000", "abc_123").isEnabled());
        assertFalse("shorter than 6", type("13800138000", "abc12").isEnabled());
        assertTrue(type("13800138000", "abc123").isEnabled());
    }

    @Test
    public void loginClosesTheDialogAndFillsTheHomeHeader() throws Exception {
        BaseTeacherHomeActivity home = loginWith("13800138000", "musen123");
        // Login, closing the dialog and filling the header all follow the server reply, so each is
        // awaited in turn.
        Await.until("the login", HSDbManager::ISUserLogin);
        Await.until("the dialog to close", () -> home.getSupportFragmentManager().findFragmentByTag("showLogin") == null);
        TextView name = home.findViewById(R.id.tv_name);
        Await.until("the header", () -> "李老师".equals(name.getText().toString()));
        View mine = Screens.minePage(home);
        Await.until("the mine page", () -> "李老师".equals(Screens.text(mine, R.id.tv_name)));
        assertEquals("李老师", home.getHSDbManager().getUserName());
    }

    @Test
    public void wrongPasswordToastsAndKeepsTheDialog() throws Exception {
        BaseTeacherHomeActivity home = loginWith("13800138000", "wrong1234");
        // Waits for any toast, then checks its exact text.
        Await.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(HSDbManager.ISUserLogin());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("showLogin") != null);
    }

    @Test
    public void storedLoginIsRefreshedFromTheServerWithoutTheDialog() throws Exception {
        // The login is stored before the activity is built, so home starts already logged in.
        StandInServer.storeTeacherLogin();
        BaseTeacherHomeActivity resumed = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        TextView name = resumed.findViewById(R.id.tv_name);
        Await.until("the refreshed header", () -> "李老师".equals(name.getText().toString()));
        assertNull(resumed.getSupportFragmentManager().findFragmentByTag("showLogin"));
        // The stored password and phone must survive the refresh from the server.
        assertEquals("musen123", resumed.getHSDbManager().getUserPass());
        assertEquals("13800138000", resumed.getHSDbManager().getUserPHONE());
    }
}
