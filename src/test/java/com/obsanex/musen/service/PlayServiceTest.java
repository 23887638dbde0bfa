/*
 * Checks that PlayRecordingUtils, together with playService, downloads an http recording into a
 * local file on first play, records it in HSDbManager, and animates the icon while it plays. When
 * playback stops, exactly one PlayStateBean with play state false is posted. A second play of the
 * same URL reuses the stored file. The test subscribes itself on EventBus to collect state events
 * and moves time forward with Robolectric's main looper.
 */
package com.obsanex.musen.service;

import static com.obsanex.musen.Screens.animating;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.obsanex.musen.Await;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.db.bean.RecordingBean;
import com.obsanex.musen.utils.PlayRecordingUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 12: PlayRecordingUtils and playService fetch an http recording once, then play it from the cache. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    /**
     * Filled by onEvent with each PlayStateBean that EventBus delivers while this test is
     * registered.
     */
    private final List<PlayStateBean> states = new ArrayList<>();
    private HSDbManager db;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureRunning();
        db = XUtilsTestSupport.rebindToCurrentApplication().getHSDbManager();
        // ShadowMediaPlayer needs media info for a data source; every source gets a 3000 ms
        // duration with no preparation delay, so playback ends within the four seconds idled
        // later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Subscribe
    public void onEvent(PlayStateBean state) {
        states.add(state);
    }

    @Test
    public void downloadsOnceIntoNetplayAndPlaysFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayRecordingUtils player = new PlayRecordingUtils();
        player.onStart(app);
        // Robolectric only records the service intent started by player.onStart, so the service is
        // created by hand from that intent.
        Robolectric.buildService(playService.class, shadowOf(app).getNextStartedService()).create();
        // Registration is needed for onEvent to receive anything; without it states stays empty
        // and the count check fails.
        EventBus.getDefault().register(this);
        String url = StandInServer.ensureRunning() + "files/voice-note.wav";
        ImageView icon = new ImageView(app);

        player.startRecording(app, url, icon);
        // The download runs asynchronously, so the test waits until the database has an entry for
        // the URL that is marked complete.
        Await.until("the download", () -> db.SelectPlayFile(url) != null && db.SelectPlayFile(url).isComplete());
        RecordingBean cached = db.SelectPlayFile(url);
        File local = new File(cached.getLocalPath());
        assertTrue(local.getPath().contains("HuaShiTeacher/netplay/"));
        // The cached file must hold exactly 44 + 8000 * 2 * 3 = 48044 bytes.
        assertEquals(44 + 8000 * 2 * 3, local.length());
        assertTrue(animating(icon));
        // Four seconds of looper time is longer than the 3000 ms duration, so completion fires,
        // one stop event arrives and the icon stops animating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, states.size());
        assertFalse(states.get(0).isPlayState());
        assertFalse(animating(icon));

        // again: played at once from the cached file, which is not fetched anew
        Files.write(local.toPath(), new byte[]{7});
        // The cached file now holds a single byte 7; a fresh download would replace it, which the
        // checks below would catch.
        player.startRecording(app, url, icon);
        assertTrue(animating(icon));
        // Idling runs anything queued, so the unchanged byte and path show that no new fetch took
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(local.toPath()));
        assertEquals(cached.getLocalPath(), db.SelectPlayFile(url).getLocalPath());
    }
}
