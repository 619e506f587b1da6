/*
 * Robolectric tests drive the trim screen through the host's loadEditor call, on a 2 s, 64 x 48
 * MP4 that VideoInputs makes before each test. Each test opens the screen through open, which also
 * brings the surface up. It then taps controls and checks Player's duration and time, the
 * trimmer's ends, the seek bar and the events the host records. EventBus subscriber exceptions are
 * gathered during a test and thrown after teardown, so a failing handler fails the test.
 */
package com.melbeza.videoEditor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.SeekBar;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.videoEditor.fragments.TrimFragment;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** TR1, TR2: trim mode opened by loadEditor("TRIM_MODE") on a 2 s MP4. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTrimActivityTest {
    /**
     * Filled by onSubscriberFailure: EventBus reports a throwing subscriber with a
     * SubscriberExceptionEvent instead of throwing.
     */
    private final java.util.List<Throwable> failures = new java.util.ArrayList<>();
    private ActivityController<PlayerTrimActivity> screen;
    private File video;

    @Before
    public void inputs() throws Exception {
        video = VideoInputs.mp4("trim.mp4", 2, 64, 48);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSubscriberFailure(SubscriberExceptionEvent e) {
        failures.add(e.throwable);
    }

    @After
    public void closeScreen() {
        EventBus.getDefault().unregister(this);
        // Cancel and export finish the screen themselves, so teardown runs only while it is not
        // yet destroyed.
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        // The first recorded failure is thrown, after the screen is closed.
        for (Throwable t : failures) throw new AssertionError("an event handler failed", t);
    }

    private PlayerTrimActivity open(Host host) throws Exception {
        host.call("loadEditor", "TRIM_MODE", "{\"uri\":\"file://" + video + "\",\"type\":\"video/mp4\"}");
        screen = host.openedScreen(PlayerTrimActivity.class);
        // Emits a 1080 x 1080 surface change and idles the looper so the player can start.
        VideoInputs.surfaceUp(screen.get().surfaceView);
        return screen.get();
    }

    @Test
    public void opensTheVideoInTheTrimmerAndPlaysIt() throws Exception {
        try (Host host = new Host()) {
            PlayerTrimActivity a = open(host);
            assertEquals(2.0, Player.getTotalDuration(), 0.01);
            TrimFragment trim = (TrimFragment) PlayerActivityTest.top(a);
            assertEquals(0, trim.videoTrimmerView.getStartPosition());
            // Positions are in milliseconds: the whole 2 s clip is 0 to 2000.
            assertEquals(2000, trim.videoTrimmerView.getEndPosition());
            Tap.on(a.play);
            assertTrue(a.playing);
            // The bar counts whole seconds, so 2.0 s gives a max of 2.
            assertEquals(2, a.bar.getMax());
            // Waits on the wall clock so playback passes 1 s, then runs the looper's queued
            // update.
            Thread.sleep(1100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the bar's next 100 ms update
            assertTrue(a.bar.getProgress() >= 1);
            Tap.on(a.play);
            assertFalse(a.playing);
            Tap.on(a.cancel);
            assertTrue(a.isFinishing());
            // Cancelling posts nothing to the host.
            assertTrue(host.events.isEmpty());
        }
    }

    @Test
    public void trimThenExportPostsTheTrimmedVideo() throws Exception {
        try (Host host = new Host()) {
            PlayerTrimActivity a = open(host);
            // Export needs an AVC encoder and mounted storage with space free.
            VideoInputs.registerAvcEncoder();
            VideoInputs.freeStorage();
            TrimFragment trim = (TrimFragment) PlayerActivityTest.top(a);
            // Tapping the middle moves one end there, leaving 1 s, as the duration check confirms.
            VideoInputs.tapTrimmer(trim.videoTrimmerView, 0.5f);
            Tap.on(trim.done);
            VideoInputs.idle();
            assertEquals(1.0, Player.getTotalDuration(), 0.01);
            // done goes on to the export options
            assertEquals(View.VISIBLE, a.exportSettings.getVisibility());
            Tap.on(a.hideTrigger);   // closed, and opened again by the screen's own Done
            Tap.on(a.done);
            assertEquals(View.VISIBLE, a.exportSettings.getVisibility());
            android.widget.LinearLayout rows = a.findViewById(com.melbeza.R.id.export_settings_layout);
            Tap.on(rows.getChildAt(1).findViewById(com.melbeza.R.id.Button_id));
            // await idles the looper for up to 10 s.
            assertTrue(VideoInputs.await(() -> !host.events.isEmpty()));
            String event = host.events.get(0);
            assertTrue(event, event.startsWith("VIDEO_EDITOR "));
            // The event is "VIDEO_EDITOR " followed by JSON; duration is in milliseconds, 1000 for
            // the trimmed second.
            JSONObject out = new JSONObject(event.substring("VIDEO_EDITOR ".length()));
            assertEquals(1000, out.getLong("duration"));
            assertTrue(new File(out.getString("uri").substring("file://".length())).exists());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void seekingTheBarMovesThePlayer() throws Exception {
        try (Host host = new Host()) {
            PlayerTrimActivity a = open(host);
            Tap.on(a.play);
            SeekBar.OnSeekBarChangeListener l = org.robolectric.Shadows.shadowOf(a.bar).getOnSeekBarChangeListener();
            // Plays a user drag to 1: start tracking pauses, the change seeks to 1.0 s, and stop
            // resumes.
            l.onStartTrackingTouch(a.bar);
            a.bar.setProgress(1);
            l.onProgressChanged(a.bar, 1, true);
            assertFalse(a.playing);
            assertEquals(1.0, Player.getCurrentTime(), 0.01);
            l.onStopTrackingTouch(a.bar);
            assertTrue(a.playing);
        }
    }

    @Test
    public void anUnreadableVideoClosesTrimMode() throws Exception {
        // The retriever's registered metadata and frames stay; only the file's bytes become
        // unreadable.
        java.nio.file.Files.write(video.toPath(), "not a video".getBytes());
        try (Host host = new Host()) {
            PlayerTrimActivity a = open(host);
            assertTrue(a.isFinishing());
            assertEquals("Video Not Supported", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
