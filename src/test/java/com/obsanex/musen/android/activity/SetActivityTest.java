/*
 * Covers settings reached from the mine page. The first test starts without a stored login and
 * signs in through the home screen's "showLogin" dialog. It then opens settings, logs out, and
 * checks the login flag, the application's user and the returned dialog, before logging in a
 * second time through it. The second test stores a login and opens help. It checks that
 * WebActivity loads Constants.HELP with a chrome client, fetches that URL itself to confirm the
 * page title, and checks that back steps through history before closing. Before each test, setUp
 * starts StandInServer and calls XUtilsTestSupport.rebindToCurrentApplication.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.minePage;
import static com.obsanex.musen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.http.Constants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: settings from the mine page: log out and in again, the help page. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        // No login is stored here: the first test needs the login dialog shown. The help test
        // stores its own login.
        XUtilsTestSupport.rebindToCurrentApplication();
    }

    /** Types the seeded account into the login dialog under tag and taps 登录. */
    private static void login(FragmentManager fm, String tag) {
        // The dialog fragment is added through a fragment transaction that runs on the main
        // looper, so idling comes before looking it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) fm.findFragmentByTag(tag)).getView();
        ((EditText) dialog.findViewById(R.id.ed_account)).setText("13800138000");
        ((EditText) dialog.findViewById(R.id.ed_password)).setText("musen123");
        // These are the seeded credentials StandInServer accepts.
        dialog.findViewById(R.id.bt_login).performClick();
    }

    /** The settings screen, opened from the mine page's title bar. */
    private static SetActivity openSettings(BaseTeacherHomeActivity home, View mine) {
        mine.findViewById(R.id.titlebar).findViewById(R.id.right).performClick();
        // The title bar sits in the mine fragment, but the start is recorded on its host activity,
        // so the intent is taken from home.
        return Robolectric.buildActivity(SetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logOutShowsTheLoginDialogAndASecondLoginWorks() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        login(home.getSupportFragmentManager(), "showLogin");
        View mine = minePage(home);
        Await.until("the teacher", () -> "李老师".equals(text(mine, R.id.tv_name)));
        SetActivity set = openSettings(home, mine);

        set.findViewById(R.id.bt_exit).performClick();
        // Idling lets the logout's posted work, including showing the login dialog, finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HSDbManager.ISUserLogin());
        assertNull(((BaseApplication) set.getApplication()).getAppUser());
        assertNotNull(set.getSupportFragmentManager().findFragmentByTag("showLogin"));

        login(set.getSupportFragmentManager(), "showLogin");
        // The second login completes after a server reply. The wait needs both the restored login
        // flag and the settings screen finishing.
        Await.until("the second login", () -> HSDbManager.ISUserLogin() && set.isFinishing());
        assertEquals("李老师", ((BaseApplication) set.getApplication()).getAppUser().getStName());
        assertEquals("teacher-0001", set.getUid());
    }

    @Test
    public void helpOpensTheStandInsPageInWebActivity() throws Exception {
        StandInServer.storeTeacherLogin();
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        SetActivity set = openSettings(home, minePage(home));
        set.findViewById(R.id.tv_HelpFeedback).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.wb_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded URL must equal Constants.HELP exactly.
        assertEquals(Constants.HELP, url);
        assertNotNull(shadowOf(page).getWebChromeClient());

        // what the WebView fetches there: the stand-in's help page with its title
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // Using the \A delimiter makes the whole response body a single token.
        String html = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("<title>使用说明</title>"));

        // back steps through the page history first, then closes the screen
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).pushEntryToHistory(url + "#2");
        View back = web.findViewById(R.id.titlebar).findViewById(R.id.left);
        back.performClick();
        // Idling runs any work the back tap posted before the invocation count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back.performClick();
        assertTrue(web.isFinishing());
    }
}
