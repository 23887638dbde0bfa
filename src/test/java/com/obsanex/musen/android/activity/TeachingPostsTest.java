/*
 * Exercises the teacher's posting flow under Robolectric with native graphics, so saved bitmaps
 * can be decoded and their pixels read back. The tests cover a photo post through the picker, the
 * colour screen and the publish screen; video posts from a recorder result, or from a cover or a
 * video alone; the own-post list with like, unlike, pulls and delete; the post detail with a
 * placed point, comments and a reply; and the full-screen player's error path. setUp stores a
 * teacher login and keeps the server's base URL, which the tests use to seed posts through post
 * and get and to read back what the app uploaded through myPost. The helpers record, tap and event
 * simulate touch input, row and shows search list rows by text, and next waits for a started
 * activity and opens it.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.adapter.TeacherDTAdapter;
import com.obsanex.musen.android.bean.TeacherDtBean;
import com.obsanex.musen.utils.video.FFmpegRecorderActivity;
import com.obsanex.musen.utils.video.TextureVideoView;
import com.obsanex.musen.view.DianView;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 13 to 17: publishing photo and video posts, my posts, a post's detail and its video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeachingPostsTest {
    /**
     * Base URL of the StandInServer; paths are appended to it directly, as in base + "files/...",
     * so it ends with a slash.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        // Every test starts logged in as "teacher-0001", the same id used by the direct server
        // queries.
        StandInServer.storeTeacherLogin();
    }

    @Test
    public void photoPostGoesFromThePickerToTeacherDynamic() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        home.findViewById(R.id.tb_teaching_pat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_image).performClick();
        // The picker is started asynchronously after the dialog click, so this waits for the
        // request.
        Await.until("the picker", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        // Taking the request off the queue gives the exact intent that receiveResult must answer.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // A 300x200 solid blue PNG; the final pixel check tells the drawn stroke apart from this
        // blue.
        File photo = png(home, "photo.png");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 教学随拍: a voice point in the middle of the picture
        ColorAssignmentsActivity colour = next(home, ColorAssignmentsActivity.class);
        FrameLayout drawing = colour.findViewById(R.id.fl_drawing);
        // The picture view is added later and must have a laid-out width before the tap
        // coordinates below land on it.
        Await.until("the picture", () -> drawing.getChildCount() == 1 && drawing.getChildAt(0).getWidth() > 0);
        ZoomLayout zoom = colour.findViewById(R.id.zl_layuot);
        // Tap at the centre of the zoom layout; the uploaded point's x is later expected to be
        // 0.5.
        tap(zoom, zoom.getWidth() / 2f, zoom.getHeight() / 2f);
        record();
        Await.until("the point", () -> zoom.getChildCount() == 1);
        // a first 提交 fails on the take's upload; the retry sends the picture as drawn by then
        File take = new File(zoom.getDots().get(0).getPath());
        // Without its file, the take's upload fails on the first save; the toast reset lets the
        // wait below see only the failure's toast.
        assertTrue(take.delete());
        ShadowToast.reset();
        colour.findViewById(R.id.bt_save).performClick();
        Await.until("the failure", () -> ShadowToast.getLatestToast() != null);
        // With the brush selected, a horizontal stroke from 20% to 80% of the picture's width at
        // half its height crosses the middle, where the check at the end reads pixel (150, 100).
        colour.findViewById(R.id.rb_brush).performClick();
        View graffiti = drawing.getChildAt(0);
        float y = graffiti.getHeight() / 2f;
        graffiti.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, graffiti.getWidth() * 0.2f, y));
        graffiti.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, graffiti.getWidth() * 0.5f, y));
        graffiti.dispatchTouchEvent(event(MotionEvent.ACTION_UP, graffiti.getWidth() * 0.8f, y));
        // Recreates the take as an empty file so the retry's upload finds it.
        new FileOutputStream(take).close();
        // lastClickTime is static and so keeps the first click's time; zeroing it lets the retry
        // click be handled right after the first.
        ReflectionHelpers.setStaticField(ColorAssignmentsActivity.class, "lastClickTime", 0L);
        colour.findViewById(R.id.bt_save).performClick();
        // The retry must lead on to the publish screen without finishing the colour screen.
        assertFalse(colour.isFinishing());

        TeacherTeachingFollowingActivity publish = next(home, TeacherTeachingFollowingActivity.class);
        // nanoTime makes the text unique, so myPost finds this post and no earlier one.
        String text = "photo" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.ed_message)).setText(text);
        publish.findViewById(R.id.right).performClick();
        Await.until("the post", publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // stdPicture is a JSON array of picture objects; index 0 is the picture drawn here.
        JSONObject picture = JSON.parseArray(myPost(text).getString("stdPicture")).getJSONObject(0);
        // Uploaded files come back renamed as files/u<digits> with their extension.
        assertTrue(picture.getString("pptPicture").matches(base + "files/u\\d+\\.jpg"));
        byte[] sent = StandInServer.fetch(picture.getString("pptPicture"));
        // Red above 200 and blue below 80 rule out the PNG's plain blue, showing that the retry
        // uploaded the stroke drawn after the failure.
        int drawn = BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(150, 100);
        assertTrue(Color.red(drawn) > 200 && Color.blue(drawn) < 80);
        JSONObject point = picture.getJSONArray("pptArrays").getJSONObject(0);
        // x is relative to the picture's width, so the centre tap gives 0.5 within 0.01.
        assertEquals(0.5, point.getDoubleValue("x"), 0.01);
        assertTrue(point.getString("path").matches(base + "files/u\\d+\\.amr"));
    }

    @Test
    public void videoPostUploadsCoverVideoAndVoice() throws Exception {
        BaseTeacherHomeActivity home = Robolectric.buildActivity(BaseTeacherHomeActivity.class).setup().get();
        home.findViewById(R.id.tb_teaching_pat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_video).performClick();
        Intent recorder = shadowOf(home).getNextStartedActivityForResult().intent;
        // The video button opens FFmpegRecorderActivity for a result instead of a picker.
        assertEquals(new ComponentName(home, FFmpegRecorderActivity.class), recorder.getComponent());
        File video = new File(home.getCacheDir(), "clip.mp4");
        new FileOutputStream(video).close();
        // The recorder's result carries "path" for the video and "imagePath" for the cover; an
        // empty mp4 file is enough because the file is only uploaded.
        shadowOf(home).receiveResult(recorder, Activity.RESULT_OK, new Intent()
                .putExtra("path", video.getPath()).putExtra("imagePath", png(home, "cover.png").getPath()));

        TeacherTeachingFollowingActivity publish = next(home, TeacherTeachingFollowingActivity.class);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_playview).getVisibility());
        publish.findViewById(R.id.vp_video).performClick();
        // Tapping the video opens a player with the local file under "videopath".
        assertEquals(video.getPath(), shadowOf(publish).getNextStartedActivity().getStringExtra("videopath"));
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.ll_Playvoice).performClick();
        record();
        // iv_delete shows only once a voice take exists.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.iv_delete).getVisibility());
        String text = "video" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.ed_message)).setText(text);
        // refused while the session is gone, after the uploads; the voice is then taken anew
        publish.getHSDbManager().updateLoginState("teacher-0001", false);
        publish.findViewById(R.id.right).performClick();
        Await.until("提交失败", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The first take's value is kept so the final post can be checked against it.
        String firstTake = ReflectionHelpers.getField(publish, "audioFilePath");
        StandInServer.storeTeacherLogin();
        // Deleting the take and recording again forces a second voice before the post is resent.
        publish.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.ll_Playvoice).performClick();
        record();
        publish.findViewById(R.id.right).performClick();
        Await.until("the post", publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JSONObject post = myPost(text);
        // A video post's stdPicture is comma-separated: "mp4Video", then the cover's URL, then the
        // video's, e.g. mp4Video,<base>files/u7.png,<base>files/u8.mp4.
        assertTrue(post.getString("stdPicture"), post.getString("stdPicture")
                .matches("mp4Video," + base + "files/u\\d+\\.png," + base + "files/u\\d+\\.mp4"));
        assertTrue(post.getString("stdVoice").matches(base + "files/u\\d+\\.amr"));
        assertFalse(post.getString("stdVoice").equals(firstTake));
    }

    @Test
    public void videoPostWithOnlyACoverOrOnlyAVideo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "only.mp4");
        new FileOutputStream(video).close();
        String cover = png(RuntimeEnvironment.getApplication(), "only.png").getPath();
        // Each case gives the intent extra, its value and the extension expected in stdPicture: a
        // cover alone under "videoImage" expects png, and a video alone under "videopath" expects
        // mp4.
        for (String[] only : new String[][]{{"videoImage", cover, "png"}, {"videopath", video.getPath(), "mp4"}}) {
            // isSelectImage false puts the publish screen in video mode.
            Intent intent = new Intent().putExtra("isSelectImage", false).putExtra(only[0], only[1]);
            TeacherTeachingFollowingActivity publish = Robolectric.buildActivity(TeacherTeachingFollowingActivity.class, intent).setup().get();
            String text = "only" + System.nanoTime();
            ((EditText) publish.findViewById(R.id.ed_message)).setText(text);
            publish.findViewById(R.id.right).performClick();
            Await.until("the post", publish::isFinishing);
            // Only the one uploaded file must appear somewhere after "mp4Video,".
            assertTrue(myPost(text).getString("stdPicture").matches("mp4Video,.*" + base + "files/u\\d+\\." + only[2] + ".*"));
            // back, with no view holding focus
            TeacherTeachingFollowingActivity back = Robolectric.buildActivity(TeacherTeachingFollowingActivity.class, intent).setup().get();
            back.findViewById(R.id.left).performClick();
            assertTrue(back.isFinishing());
        }
    }

    @Test
    public void myPostsLikeUnlikeAndDelete() throws Exception {
        String text = "mine" + System.nanoTime();
        // Seeded straight on the server, with one picture from the server's files and no points.
        post(text, "[{\"pptPicture\":\"" + base + "files/post-photo.png\",\"pptArrays\":[]}]");
        TeachingWithPatActivity list = Robolectric.buildActivity(TeachingWithPatActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.fl_with);
        // row only searches attached child views, so this wait covers both the load and the layout
        // of the row.
        Await.until("my post", () -> row(rows, text) != null);
        TextView likes = row(rows, text).findViewById(R.id.tv_zan_num);
        TextView names = row(rows, text).findViewById(R.id.tv_zan_name);

        row(rows, text).findViewById(R.id.ll_zan).performClick();
        // A like raises the count to 1 and adds the liker's name line; a second click takes the
        // like back.
        Await.until("the like", () -> "1".equals(likes.getText().toString()));
        assertEquals("李老师点赞", names.getText().toString());
        row(rows, text).findViewById(R.id.ll_zan).performClick();
        Await.until("the unlike", () -> "0".equals(likes.getText().toString()));
        // a pull up while a pull down's reply is on its way
        pull(list.findViewById(R.id.sv_refresh), 100, 400);
        pull(list.findViewById(R.id.sv_refresh), 400, 100);
        // teacherDtBean is set once a page reply has been handled after both pulls.
        Await.until("the refresh", () -> ReflectionHelpers.getField(list, "teacherDtBean") != null);

        row(rows, text).findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation first; bt_determine confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_determine).performClick();
        Await.until("the delete", () -> row(rows, text) == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's first page must no longer contain the text.
        assertFalse(get("appStudioTeacherDynamic/searchForPage?stdStUuid=teacher-0001&page=1").contains(text));
    }

    @Test
    public void aRecycledRowOfAPostWithoutPicturesShowsNone() throws Exception {
        TeachingWithPatActivity activity = Robolectric.buildActivity(TeachingWithPatActivity.class).setup().get();
        TeacherDtBean.RowsBean photo = new TeacherDtBean.RowsBean(), text = new TeacherDtBean.RowsBean();
        photo.setStdPicture("[{\"pptPicture\":\"" + base + "files/post-photo.png\",\"pptArrays\":[]}]");
        photo.setStdCreatetime("2024-05-01 10:00:00");
        text.setStdPicture("");
        text.setStdCreatetime("2024-05-02 10:00:00");
        // Two rows built directly: index 0 with one picture and index 1 with an empty stdPicture.
        TeacherDTAdapter adapter = new TeacherDTAdapter(activity, "teacher-0001", null, Arrays.asList(photo, text));
        ListView list = activity.findViewById(R.id.fl_with);
        // Row 0's view is passed back as convertView for row 1, as ListView recycling does, so row
        // 1 must clear the grid rather than keep row 0's picture.
        GridView grid = adapter.getView(1, adapter.getView(0, null, list), list).findViewById(R.id.gridview);
        // A null adapter and an empty one both count as showing no pictures.
        assertTrue(grid.getAdapter() == null || grid.getAdapter().isEmpty());
    }

    @Test
    public void detailShowsPointsAndTakesACommentAndAReply() throws Exception {
        // One picture with one point at x 0.5, y 0.25, with rtime 3 and a voice file; the insert's
        // resobj gives the post id.
        String id = post("detail", "[{\"pptPicture\":\"" + base + "files/post-photo.png\","
                + "\"pptArrays\":[{\"x\":0.5,\"y\":0.25,\"rtime\":3,\"path\":\"" + base + "files/voice-note.wav\"}]}]");
        // "dtid" picks the post and "index" picks its picture.
        TeacherDTInfoActivity detail = Robolectric.buildActivity(TeacherDTInfoActivity.class,
                new Intent().putExtra("dtid", id).putExtra("index", 0)).setup().get();
        // zl_layuot may not exist until the post loads, so it is null-checked before its child is
        // counted and measured.
        Await.until("the point", () -> detail.findViewById(R.id.zl_layuot) != null
                && ((ViewGroup) detail.findViewById(R.id.zl_layuot)).getChildCount() == 1
                && ((ViewGroup) detail.findViewById(R.id.zl_layuot)).getChildAt(0).getWidth() > 0);
        // 480x360 picture fitted in the page: the point at half its width, a quarter of its height
        View page = detail.findViewById(R.id.fl_drawing), dot = ((ViewGroup) detail.findViewById(R.id.zl_layuot)).getChildAt(0);
        // For example, a page 480 wide shows the picture 360 high, so the dot's centre is expected
        // at x 240 and at y top + 90, within 2 pixels.
        float shown = page.getWidth() * 360f / 480, top = (page.getHeight() - shown) / 2;
        assertEquals(page.getWidth() / 2f, (dot.getLeft() + dot.getRight()) / 2f, 2);
        assertEquals(top + shown / 4, (dot.getTop() + dot.getBottom()) / 2f, 2);
        assertTrue(dot instanceof DianView);

        EditText input = detail.findViewById(R.id.edt_send_msg_content);
        detail.findViewById(R.id.tv_sendmsg).performClick();
        // An empty comment is refused before any request.
        assertEquals("内容不能为空哦", ShadowToast.getTextOfLatestToast());
        send(detail, "好<script>");
        // Text containing angle brackets is refused with its own toast.
        assertEquals("评论中不允许存在特殊字符", ShadowToast.getTextOfLatestToast());
        send(detail, "构图很稳");
        ListView comments = detail.findViewById(R.id.fflist);
        Await.until("the comment", () -> row(comments, "构图很稳") != null);
        row(comments, "构图很稳").findViewById(R.id.rl_pinglun).performClick();
        // Tapping a comment turns the next send into a reply to its author, shown in the input's
        // hint.
        assertEquals("回复李老师", input.getHint().toString());
        send(detail, "谢谢");
        // A reply row shows the author's name, a colon, a tab and then the reply.
        Await.until("the reply", () -> row(comments, "李老师:\t谢谢") != null);
        pull(detail.findViewById(R.id.sv_refresh), 100, 400);
        pull(detail.findViewById(R.id.sv_refresh), 400, 100);
        // tchPJBean is set once a comment page reply has been handled after the pulls.
        Await.until("the comments", () -> ReflectionHelpers.getField(detail, "tchPJBean") != null);

        // a voice comment on the post, deleted meanwhile: uploaded, refused, and not reported as done
        get("appStudioTeacherDynamic/deleteBean.ph?stdUuid=" + id);
        ShadowToast.reset();
        detail.findViewById(R.id.iv_yuyinpinlun).performClick();
        record();
        Await.until("提交失败", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast checks every toast since the reset, so the success toast must never have
        // appeared.
        assertFalse(ShadowToast.showedToast("评论成功"));
    }

    @Test
    public void fullScreenVideoToastsAnErrorAndClosesOnATap() throws Exception {
        VideoPlayZoomActivity player = Robolectric.buildActivity(VideoPlayZoomActivity.class,
                new Intent().putExtra("videopath", base + "files/none.mp4")).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar).getVisibility());
        TextureVideoView video = player.findViewById(R.id.vp_video);
        // The surface callback is called by hand with a new SurfaceTexture, which starts the
        // playback attempt that ends in the error toast.
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), video.getWidth(), video.getHeight());
        assertEquals("播放错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play).getVisibility());
        View root = player.findViewById(R.id.ll_rootview);
        tap(root, root.getWidth() / 2f, root.getHeight() / 2f);
        // The tap's handling is posted, so the looper is idled before checking that the player is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        // Without a "videopath" extra the player finishes as soon as it starts.
        assertTrue(Robolectric.buildActivity(VideoPlayZoomActivity.class).setup().get().isFinishing());
    }

    private static void send(TeacherDTInfoActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.edt_send_msg_content)).setText(text);
        // Lets posted work react to the new text before the send click reads it.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_sendmsg).performClick();
    }

    /** The list row that shows text somewhere in it, or null. */
    private static View row(ListView list, String text) {
        // Only attached children are checked, so rows scrolled out of view are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on equal text, not on text that merely contains it.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        // Nested ListViews are searched through row, so only their attached rows count; a ListView
        // with no match, or any view that is neither a TextView nor a ViewGroup, ends the search
        // there.
        if (view instanceof ListView && row((ListView) view, text) != null) return true;
        if (!(view instanceof ViewGroup) || view instanceof ListView) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits until from starts the screen cls, then opens it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // peek leaves the intent queued; only once the first queued start names cls is it taken
        // and used to build the screen.
        Await.until(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && new ComponentName(from, cls).equals(shadowOf(from).peekNextStartedActivity().getComponent()));
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Holds the latest recording dialog's button past 3 s, writes the take at its path and confirms it. */
    private static void record() throws Exception {
        Dialog recording = ShadowDialog.getLatestDialog();
        View button = recording.findViewById(R.id.rl_recording);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        // Waits until the dialog's TimeCount field passes 30 before releasing, so the take counts
        // as the 3 s one.
        Await.until("a 3 s take", () -> (int) ReflectionHelpers.getField(recording, "TimeCount") > 30);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        // No audio is captured here, so an empty file is created at RecordingPath for the upload
        // to find.
        new FileOutputStream((String) ReflectionHelpers.getField(recording, "RecordingPath")).close();
        // Looks up the latest dialog again, since the confirm button may sit in a dialog opened
        // after the release.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_determine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File png(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream after compression, so the file is complete before
        // it is used.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and metaState is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A post of the seeded teacher stored straight on the stand-in; returns its id. */
    private String post(String text, String picture) throws Exception {
        // The picture JSON is URL-encoded but text is not, so callers pass plain letters and
        // digits; resobj in the reply holds the new post's id.
        return JSON.parseObject(get("appStudioTeacherDynamic/insert.ph?stdStUuid=teacher-0001&stdCharacter=" + text
                + "&stdPicture=" + URLEncoder.encode(picture, "UTF-8"))).getString("resobj");
    }

    /** The seeded teacher's newest post with this text, as the stand-in lists it. */
    private JSONObject myPost(String text) throws Exception {
        // Only page 1 is searched, which holds the newest posts.
        for (Object row : JSON.parseObject(get("appStudioTeacherDynamic/searchForPage?stdStUuid=teacher-0001&page=1"))
                .getJSONObject("resobj").getJSONArray("rows")) {
            if (text.equals(((JSONObject) row).getString("stdCharacter"))) return (JSONObject) row;
        }
        // Fails the test when no row has exactly this text.
        throw new AssertionError("no post " + text);
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(base + path).openStream()) {
            // The "\\A" delimiter makes the whole reply a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
