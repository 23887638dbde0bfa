/*
 * Feeds push-client custom messages into the app as broadcasts and checks where they surface. On
 * the teacher home screen that is the unread badge and the last-message line. In MessageActivity
 * it is the rows, with their type labels and unread dots, plus opening a comment message and
 * marking all read. A second test stores one type-9 message while the teacher is marked logged out
 * and ten type-1 messages after logging back in. The list must show ten rows first and eleven
 * after onLoadmore. The push helper idles the main looper after each broadcast, and row finds a
 * list row by its content text.
 */
package com.obsanex.musen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.HSDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: push messages through the app's receiver, the home badge, the message list. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
    }

    /** A custom message as the push client broadcasts it. */
    private static void push(Context context, String content, String extra) {
        // The broadcast carries the app's package name as its category and the message text and
        // JSON extra under the push client's extra keys, the shape the app's receiver reads.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, content).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Robolectric delivers broadcasts through the main looper. Without this idle, the receiver
        // would not yet have run when the caller checks the badge or list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, String content) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every call builds a new view from the adapter. After a state change a row must be
            // looked up again, which is why the dot checks call row anew.
            View row = adapter.getView(i, null, list);
            if (content.equals(((TextView) row.findViewById(R.id.tv_message_content)).getText().toString())) return row;
        }
        // Failing with a named AssertionError gives a clear message instead of a later
        // NullPointerException.
        throw new AssertionError("no row " + content);
    }

    @Test
    public void pushedMessagesShowOnTheBadgeAndInTheListAndOpenByType() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tv_name);
        // Waiting for the header name makes sure the screen's own startup loading has finished
        // before any push arrives.
        Await.until("the header", () -> "李老师".equals(name.getText().toString()));
        View badge = home.findViewById(R.id.mtv_messagecount);
        assertEquals(View.GONE, badge.getVisibility());

        // The extra is JSON. Type 1 with a messageSourceId opens TeacherDTInfoActivity with that
        // id as "dtid". Type 9 carries no source id and is labelled differently in the list.
        push(home, "小王评论了你的动态", "{\"messageType\":1,\"messageSourceId\":\"dt-push-1\"}");
        push(home, "画室通知：周日停课", "{\"messageType\":9}");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The home line shows only the most recent message, behind a prefix, so the second push
        // replaces the first.
        assertEquals("消息:画室通知：周日停课", ((TextView) home.findViewById(R.id.tv_message)).getText().toString());

        home.findViewById(R.id.rl_mssage).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = messages.findViewById(R.id.li_message);
        assertEquals(2, list.getAdapter().getCount());
        View comment = row(list, "小王评论了你的动态");
        assertEquals("系统通知", ((TextView) comment.findViewById(R.id.tv_message_prompt)).getText().toString());
        assertEquals("平台消息", ((TextView) row(list, "画室通知：周日停课").findViewById(R.id.tv_message_prompt)).getText().toString());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.dian).getVisibility());

        // Opening the comment clears only that row's dot. The badge stays visible because the
        // type-9 message is still unread.
        comment.performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(TeacherDTInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("dt-push-1", detail.getStringExtra("dtid"));
        assertEquals(View.GONE, row(list, "小王评论了你的动态").findViewById(R.id.dian).getVisibility());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The title bar's right button marks everything read. That clears the remaining dot and
        // hides the badge.
        messages.findViewById(R.id.titlebar).findViewById(R.id.right).performClick();
        assertEquals(View.GONE, row(list, "画室通知：周日停课").findViewById(R.id.dian).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPlatformMessagePushedWhileLoggedOutIsPagedWithTheOwnOnes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HSDbManager db = ((BaseApplication) app).getHSDbManager();
        // The login flag for "teacher-0001" is switched off only around the first push. The
        // remaining ten pushes arrive while it is back on.
        db.updateLoginState("teacher-0001", false);
        push(app, "画室通知：周日停课", "{\"messageType\":9}");
        db.updateLoginState("teacher-0001", true);
        for (int i = 0; i < 10; i++) push(app, "小王评论了你的动态" + i, "{\"messageType\":1,\"messageSourceId\":\"dt-push-1\"}");

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.li_message);
        // The first page holds ten rows. onLoadmore is called directly instead of through a pull
        // gesture, and it brings in the eleventh, the message stored while logged out.
        assertEquals(10, list.getAdapter().getCount());
        messages.onLoadmore();
        assertEquals(11, list.getAdapter().getCount());
    }
}
