/*
 * Drives the reviewed-drawing detail screen for the seeded record "ppt-done-01". It waits for the
 * scores, remark and voice-note length to load, then toggles the voice note on and off. It then
 * taps the single annotation point and follows its popup through playback and automatic close,
 * twice. Before each test, setUp starts StandInServer, calls
 * XUtilsTestSupport.rebindToCurrentApplication and stores a teacher login. The playService is
 * created by hand from the activity's recorded start intent, because Robolectric only records
 * startService calls and never creates the service itself.
 */
package com.obsanex.musen.android.activity;

import static com.obsanex.musen.Screens.animating;
import static com.obsanex.musen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obsanex.musen.Await;
import com.obsanex.musen.R;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.service.playService;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 11: a reviewed drawing (seeded 速写 with a voice note and one point) and its playback. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyPaintedDetailsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
        StandInServer.storeTeacherLogin();
        // Every media source reports 3000 ms with no preparation delay. That known length is what
        // the screen renders as 3” and the popup as 3'.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void showsScoresRemarkVoiceNoteAndPointsThatPlay() throws Exception {
        AlreadyPaintedDetailsActivity detail = Robolectric.buildActivity(AlreadyPaintedDetailsActivity.class,
                new Intent().putExtra("pptuuid", "ppt-done-01")).setup().get();
        // the service the screen starts, as the system would create it
        Robolectric.buildService(playService.class, shadowOf(detail).getNextStartedService()).create();
        View root = detail.getWindow().getDecorView();
        // The total is polled because it arrives from a server reply. The other fields are
        // asserted only once it is there.
        Await.until("the scores", () -> "75".equals(text(root, R.id.tv_score)));
        assertEquals("动态", text(root, R.id.tvt_002));
        assertEquals("80", text(root, R.id.tv_001));
        assertEquals("72", text(root, R.id.tv_005));
        assertEquals("动态抓得好，注意比例", text(root, R.id.tv_tv_reason));
        assertEquals("3”", text(root, R.id.tv_time));

        ImageView horn = detail.findViewById(R.id.iv_horn);
        // The first click starts playback and the horn animation. The second click on the same
        // layout stops it, so the animation must be off at once, with no waiting.
        detail.findViewById(R.id.ll_Playvoice).performClick();
        Await.until("the voice note to play", () -> animating(horn));
        detail.findViewById(R.id.ll_Playvoice).performClick();
        assertFalse(animating(horn));

        ZoomLayout points = detail.findViewById(R.id.zl_layuot);
        // A point has zero width until a layout pass has run, so the wait checks both the child
        // count and the width before any position is compared.
        Await.until("the point", () -> points.getChildCount() == 1 && points.getChildAt(0).getWidth() > 0);
        View point = points.getChildAt(0);
        // The point's centre must sit a quarter of the way across the layout, within 2 px. With a
        // 400 px wide layout that is 100.
        assertEquals(points.getWidth() / 4f, (point.getLeft() + point.getRight()) / 2f, 2);
        point.findViewById(R.id.iv_dian).performClick();
        // getLatestPopupWindow returns the newest popup shown in the whole application, so it is
        // read right after the tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("3'", text(popup.getContentView(), R.id.tv_time));
        ImageView popupHorn = popup.getContentView().findViewById(R.id.iv_horn);
        Await.until("the point's recording to play", () -> animating(popupHorn));
        // the popup closes when the recording ends, and leaves the point to the screen; a second
        // tap plays it again and closes as well
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(popup.isShowing());
        // Once its popup has closed, the point must not be left registered on the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(point));
        point.findViewById(R.id.iv_dian).performClick();
        // A fresh popup is fetched here, because the first one has already been dismissed.
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView againHorn = again.getContentView().findViewById(R.id.iv_horn);
        Await.until("the point's recording to play again", () -> animating(againHorn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(again.isShowing());
    }
}
