/*
 * Walks a teacher through grading the pending drawing "ppt-pend-01" from its detail screen to
 * submission. The steps are drawing a stroke, placing, replaying and re-recording a voice point,
 * setting six score bars, and leaving a remark with a voice note. It then reads the saved record
 * back from StandInServer. It checks the scores, remark, note length, both recordings byte for
 * byte, the point's relative coordinates and a red pixel in the uploaded picture. Finally it opens
 * the reviewed detail of the same record. NATIVE graphics mode gives the drawing real pixels to
 * decode. The helpers send raw touch events, fake each recording by writing its own path into the
 * recorder's file, and fetch the newest dialog after idling the looper.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.animating;
import static com.obsanex.musen.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.http.entity.MSQLEntity;
import com.obsanex.musen.service.playService;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10 and 11: grade and annotate a pending 速写 drawing, from its detail to the stand-in and its reviewed detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewDrawingTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and metaState is 0. Coordinates are in the target
        // view's own space.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Holds the recorder's button until it counted past 3 s; the take's file gets its path as content. */
    private static byte[] record(Dialog recorder) throws Exception {
        View button = recorder.findViewById(R.id.rl_recording);
        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        // RecordingPath and TimeCount are private dialog fields read by reflection. The path is
        // read after the press, and the file written there holds the path's own UTF-8 bytes, so
        // every take has distinct, checkable content.
        String path = ReflectionHelpers.getField(recorder, "RecordingPath");
        byte[] take = path.getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(path), take);
        // A count above 30 is what the helper's own description calls past 3 s, so each count is a
        // tenth of a second.
        Await.until("a take of over 3 s", () -> (int) ReflectionHelpers.getField(recorder, "TimeCount") > 30);
        touch(button, MotionEvent.ACTION_UP, 0, 0);
        // The returned bytes are what the server must later hold for this take.
        return take;
    }

    private static Dialog latest() {
        // Dialogs appear from posted work, so the looper is idled before getLatestDialog returns
        // the newest one shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reviewWithAVoicePointAndAVoiceNoteReachesTheStandIn() throws Exception {
        OutstandingPaintingDetailsActivity detail = Robolectric.buildActivity(OutstandingPaintingDetailsActivity.class,
                new Intent().putExtra("pptuuid", "ppt-pend-01")).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        Await.until("the detail", () -> "小陈".equals(name.getText().toString()));
        detail.findViewById(R.id.bt_reviewdraw).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Tapping bt_reviewdraw must open the review screen with type 1.
        assertEquals(1, intent.getIntExtra("type", -1));
        // Only create() runs at first, so that the brush and save clicks land before the picture
        // has loaded. The rest of the lifecycle follows afterwards.
        ActivityController<ColorAssignmentsActivity> opening = Robolectric.buildActivity(ColorAssignmentsActivity.class, intent).create();
        ColorAssignmentsActivity review = opening.get();
        FrameLayout drawing = review.findViewById(R.id.fl_drawing);
        ZoomLayout zoom = review.findViewById(R.id.zl_layuot);
        // the brush, and a save, picked before the picture has arrived
        review.findViewById(R.id.rb_brush).performClick();
        review.findViewById(R.id.bt_save).performClick();
        opening.start().postCreate(null).resume().visible();
        Await.until("the drawing", () -> drawing.getChildCount() == 1 && drawing.getChildAt(0).getWidth() > 0);
        // Used here only to flush posted work; the returned dialog is ignored.
        latest();
        // the 480x360 picture, fitted and centred
        float scale = Math.min(zoom.getWidth() / 480f, zoom.getHeight() / 360f);
        float left = (zoom.getWidth() - 480 * scale) / 2, top = (zoom.getHeight() - 360 * scale) / 2;

        // The point layer stays hidden in brush mode, so the stroke below reaches the graffiti
        // view.
        assertEquals(View.GONE, zoom.getVisibility());
        View graffiti = drawing.getChildAt(0);
        // The stroke runs near the picture's top edge, through picture x 100 to 200. That is the
        // stretch where the uploaded picture is later checked for red.
        touch(graffiti, MotionEvent.ACTION_DOWN, left + 10, top + 10);
        touch(graffiti, MotionEvent.ACTION_MOVE, left + 100 * scale, top + 10);
        touch(graffiti, MotionEvent.ACTION_UP, left + 200 * scale, top + 10);
        review.findViewById(R.id.rb_voice).performClick();

        // a tap whose recorder is closed without a take, then the point itself
        tap(zoom, left + 120 * scale, top + 90 * scale);
        latest().cancel();
        // Picture (240, 270) of 480x360 is (0.5, 0.75) in relative terms, the coordinates the
        // saved point must carry.
        float x = left + 240 * scale, y = top + 270 * scale;
        tap(zoom, x, y);
        record(latest());
        Dialog play = latest();
        play.findViewById(R.id.rl_play_back).performClick();
        // Tapping the playback area of the confirm dialog must switch its state text to the
        // playing message.
        assertEquals("正在播放", ((TextView) play.findViewById(R.id.tv_play_state)).getText().toString());
        latest();
        play.findViewById(R.id.tv_play_determine).performClick();
        latest();
        // Confirming adds exactly one marker, centred on the tap within 2 px.
        assertEquals(1, zoom.getChildCount());
        View marker = zoom.getChildAt(0);
        assertEquals(x, (marker.getLeft() + marker.getRight()) / 2f, 2);
        assertEquals(y, (marker.getTop() + marker.getBottom()) / 2f, 2);

        // re-record the point from its marker, and 重录 that take once more
        marker.findViewById(R.id.iv_dian_delete).performClick();
        latest().findViewById(R.id.tv_remake).performClick();
        record(latest());
        latest().findViewById(R.id.tv_play_retake).performClick();
        byte[] point = record(latest());
        latest().findViewById(R.id.tv_play_determine).performClick();
        latest();
        assertEquals(1, zoom.getChildCount());
        // After re-recording, the same marker stays at the same place and no second marker is
        // added.
        assertEquals(y, (marker.getTop() + marker.getBottom()) / 2f, 2);

        review.findViewById(R.id.bt_save).performClick();
        Dialog scores = latest();
        int[] bars = {R.id.sb_001, R.id.sb_002, R.id.sb_003, R.id.sb_005, R.id.sb_006, R.id.sb_007};
        // Worked number: progresses 80 to 85 sum to 80 + 81 + 82 + 83 + 84 + 85 = 495. The first
        // bar becomes pptComposition 80 and the last becomes pptVolume 85.
        for (int i = 0; i < bars.length; i++) ((SeekBar) scores.findViewById(bars[i])).setProgress(80 + i);
        assertEquals("495", ((TextView) scores.findViewById(R.id.tv_score)).getText().toString());
        scores.findViewById(R.id.bt_LeaveMessage).performClick();
        Dialog message = latest();
        // the service the dialog starts, as the system would create it
        Robolectric.buildService(playService.class, shadowOf(review).getNextStartedService()).create();
        EditText remark = message.findViewById(R.id.ed_message);
        message.findViewById(R.id.ll_Playvoice).performClick();
        byte[] voice = record(latest());
        latest().findViewById(R.id.tv_play_determine).performClick();
        // The length text is read after confirming. It is later compared with the saved seconds
        // plus ”.
        String seconds = ((TextView) message.findViewById(R.id.tv_time)).getText().toString();
        // a remark refused for its special character keeps the voice note, which plays on a tap
        remark.setText("明暗关系再加强#");
        // The trailing '#' makes the save fail with the special-character toast. The recorded
        // voice note must survive that refusal.
        message.findViewById(R.id.bt_save).performClick();
        assertEquals("存在特殊字符", ShadowToast.getTextOfLatestToast());
        message.findViewById(R.id.ll_Playvoice).performClick();
        ImageView horn = message.findViewById(R.id.iv_horn);
        Await.until("the voice note to play", () -> animating(horn));
        remark.setText("明暗关系再加强");
        message.findViewById(R.id.bt_save).performClick();
        Await.until("提交成功", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit closes both the review screen and the detail screen that opened it.
        assertTrue(review.isFinishing());
        assertTrue(detail.isFinishing());

        String reply = new String(StandInServer.fetch(StandInServer.ensureRunning() + "appPhPictureTeacher/selectDetailsByPptuuid?pptUuid=ppt-pend-01"), StandardCharsets.UTF_8);
        // The reply is MSQLEntity JSON, and its resobj field is itself JSON for one RowsBean,
        // hence the two parses.
        TeacherReviewDrawingBean.RowsBean saved = FastJsonUtils.getPerson(
                FastJsonUtils.getPerson(reply, MSQLEntity.class).getResobj(), TeacherReviewDrawingBean.RowsBean.class);
        assertEquals(1, saved.getPptType());
        assertEquals(80, saved.getPptComposition());
        assertEquals(85, saved.getPptVolume());
        assertEquals("明暗关系再加强", saved.getPptLeaving());
        assertEquals(seconds, saved.getPptSecondsNumber() + "”");
        assertArrayEquals(voice, StandInServer.fetch(saved.getPptVoice()));
        List<PhoneticCoordinateBean> points = FastJsonUtils.getPersonList(saved.getPptArrays(), PhoneticCoordinateBean.class);
        assertEquals(1, points.size());
        assertEquals(0.5f, points.get(0).getX(), 0.01f);
        assertEquals(0.75f, points.get(0).getY(), 0.01f);
        assertArrayEquals(point, StandInServer.fetch(points.get(0).getPath()));
        byte[] picture = StandInServer.fetch(saved.getPptPicture());
        Bitmap annotated = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        // High red and low green at picture (100, 15) show the brush stroke was baked into the
        // uploaded picture.
        assertTrue(Color.red(annotated.getPixel(100, 15)) > 200 && Color.green(annotated.getPixel(100, 15)) < 80);

        View reviewed = Robolectric.buildActivity(AlreadyPaintedDetailsActivity.class,
                new Intent().putExtra("pptuuid", "ppt-pend-01")).setup().get().getWindow().getDecorView();
        // The reviewed detail shows the last bar's 85 under its label once the record loads.
        Await.until("the reviewed detail", () -> "85".equals(text(reviewed, R.id.tv_006)));
        assertEquals("画面节奏", text(reviewed, R.id.tvt_006));
    }
}
