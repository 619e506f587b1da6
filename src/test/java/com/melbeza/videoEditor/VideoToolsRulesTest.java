/*
 * Robolectric tests that drive the video editor's tool screens through their widgets and then
 * check two things: the editor's own models (clip fields, placed items, music tracks) and the JSON
 * the player receives, read through PlayerState.get(). Each test builds a fresh VideoToolsFixture
 * in try-with-resources, so it is closed even when an assertion fails. A step usually opens a tool
 * with e.tab and e.tool, acts on the shown fragment, taps done or cancel, and runs idle() before
 * asserting. The helpers here and those imported from VideoToolsTest are shared between the two
 * classes, so a change to one helper affects tests in both files.
 */
package com.melbeza.videoEditor;

import static com.melbeza.videoEditor.VideoToolsFixture.click;
import static com.melbeza.videoEditor.VideoToolsFixture.drag;
import static com.melbeza.videoEditor.VideoToolsFixture.idle;
import static com.melbeza.videoEditor.VideoToolsFixture.waitFor;
import static com.melbeza.videoEditor.VideoToolsTest.addMusic;
import static com.melbeza.videoEditor.VideoToolsTest.dragThumb;
import static com.melbeza.videoEditor.VideoToolsTest.onlyItem;
import static com.melbeza.videoEditor.VideoToolsTest.onlyOne;
import static com.melbeza.videoEditor.VideoToolsTest.tapTransition;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.editor.StickerEditorController;
import app.editor.models.AudioTrack;
import app.editor.props.ItemState;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.videoEditor.fragments.AudioFragment;
import com.melbeza.videoEditor.fragments.AudioTrimmerFragment;
import com.melbeza.videoEditor.fragments.MainMenuFragment;
import com.melbeza.videoEditor.fragments.PresetsFragment;
import com.melbeza.videoEditor.fragments.RecordingAudioFragment;
import com.melbeza.videoEditor.fragments.SparkelsFragment;
import com.melbeza.videoEditor.fragments.StickersFragment;
import com.melbeza.videoEditor.fragments.TransitionFragment;
import com.melbeza.videoEditor.fragments.VolumeMusicFragment;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the video editor's tools rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsRulesTest {

    /**
     * Opens the presets tab, picks the look at the given list position and confirms it. The
     * trailing idle() runs the queued main-looper work, so callers see the look already stored on
     * the clip and the player.
     */
    static void applyPreset(VideoToolsFixture e, int position) {
        e.tab(2);
        PresetsFragment presets = e.shown();
        click(presets.presets, position);
        Tap.on(presets.done);
        idle();
    }

    /**
     * Reads the "filter" object from the player's current state. It throws, as org.json does, if
     * the key is missing, which fails the calling test.
     */
    static JSONObject playerFilter() throws Exception {
        return PlayerState.get().getJSONObject("filter");
    }

    @Test
    public void presetsReopenOnTheStoredLookAndNoneTakesTheFilterOff() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            applyPreset(e, 5);   // Shrub, default intensity 40
            // The tab is opened a second time so the fragment's state comes from what Done stored,
            // not from the previous screen.
            e.tab(2);
            PresetsFragment presets = e.shown();
            assertTrue(presets.presetList.get(5).selected);
            assertEquals(40, presets.intensityBar.getProgress());
            assertTrue(presets.intensityBar.isEnabled());

            click(presets.presets, 0);   // None: the original picture
            // Filter id 0 has already reached the player before Done is tapped, so the pick is
            // applied live.
            assertEquals(0, playerFilter().getInt("id"));
            assertFalse(presets.intensityBar.isEnabled());
            assertEquals(View.INVISIBLE, e.activity.compare.getVisibility());
            Tap.on(presets.done);
            idle();
            // Here None is stored as an index of 0, while the next test shows that leaving without
            // any pick keeps the clip's effectType at -1.
            assertEquals(0, e.activity.videoList.get(0).effectIndex);
        }
    }

    @Test
    public void presetsLeftWithoutAPickKeepTheClipUnfiltered() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(2);
            PresetsFragment presets = e.shown();
            Tap.on(presets.color);   // another tab of looks, none picked
            // After the tap, presetList holds the colour tab's 13 entries, and entry 1 is checked
            // by name.
            assertEquals(13, presets.presetList.size());
            assertEquals("Rainbow", presets.presetList.get(1).name);
            Tap.on(presets.done);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            assertEquals(-1, e.activity.videoList.get(0).effectType);
            assertEquals(-1, playerFilter().getInt("id"));
        }
    }

    @Test
    public void sparklesWarnThatTheyReplaceThePresetAndSendTheRedCorrection() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            applyPreset(e, 5);
            e.tab(3);
            SparkelsFragment sparkles = e.shown();
            assertEquals(View.VISIBLE, sparkles.filterWarning.getVisibility());
            Tap.on(sparkles.warnOk);
            click(sparkles.presets, 1);   // Stars: intensity 90, red correction 20 to start with
            assertEquals(List.of(90, 20), List.of(sparkles.intensityBar.getProgress(), sparkles.intensityRed.getProgress()));
            drag(sparkles.intensityRed, 150);
            // The bar's value is read after a delay, so the test waits for redValue before reading
            // the player.
            waitFor(() -> sparkles.redValue == 150);
            // The red bar at 150 reaches the player as 0.5.
            assertEquals(0.5, playerFilter().getJSONObject("params").getJSONArray("redColor").getDouble(0), 1e-6);
            Tap.on(sparkles.done);
            idle();

            // After Done the clip carries effectType 4, the sparkle index 1 and the red value 150
            // as effectParam. Sparkle index 1 shows up as filter 401 here, just as index 2 shows
            // up as 402 in VideoToolsTest.
            assertEquals(List.of(4, 1, 150), List.of(e.activity.videoList.get(0).effectType,
                    e.activity.videoList.get(0).effectIndex, e.activity.videoList.get(0).effectParam));
            assertEquals(401, playerFilter().getInt("id"));
        }
    }

    /**
     * Opens the text tool from tab 1. The fragment is found through its "TextDialog" tag rather
     * than e.shown(), and the result is null if no fragment with that tag was added.
     */
    static TextFragment openText(VideoToolsFixture e) {
        e.tab(1);
        e.tool(0);
        return (TextFragment) e.activity.getSupportFragmentManager().findFragmentByTag("TextDialog");
    }

    @Test
    public void anEmptyTextIsDroppedAndATextNearTheEndLastsToTheEnd() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            TextFragment text = openText(e);
            Tap.on(text.views.title);
            idle();
            // StickerEditorController.stickers is static, so this check also depends on no earlier
            // item being left in it.
            assertTrue(StickerEditorController.stickers.isEmpty());
            assertEquals(0, e.activity.itemsContainer.getChildCount());

            e.activity.seekTo(4.5f);   // as the timeline asks, 0.5 s before the end
            // seekTo works on a separate thread. Joining it makes sure the current time is 4.5
            // before the text tool reads it.
            e.activity.seekThread.join();
            text = openText(e);
            text.views.input.setText("End");
            Tap.on(text.views.title);
            idle();
            ItemState item = onlyItem();
            // item.rotation and item.duration are compared with the player's start and end, 4 and
            // 5.
            assertEquals(List.of(4f, 5f), List.of(item.rotation, item.duration));
            JSONObject sticker = onlyOne(PlayerState.get().getJSONArray("stickers"));
            assertEquals(List.of(4.0, 5.0), List.of(sticker.getDouble("start"), sticker.getDouble("end")));
        }
    }

    /**
     * Sends one touch event straight to the view, in that view's own coordinates. Its down time
     * and event time are both now, which is enough for a single down, move or up.
     */
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aPlacedTextMovesWithTheFingerAndATapEditsIt() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            TextFragment text = openText(e);
            text.views.input.setText("Hi");
            Tap.on(text.views.title);
            idle();
            ItemState item = onlyItem();
            // The player's x and y start from item.scaleX and item.scaleY, as VideoToolsTest also
            // asserts. Keeping them here gives the base for the expected offset.
            float x = item.scaleX, y = item.scaleY;

            touch(item.view, MotionEvent.ACTION_DOWN, 2, 2);
            touch(item.view, MotionEvent.ACTION_MOVE, 32, 22);
            touch(item.view, MotionEvent.ACTION_UP, 32, 22);
            idle();
            JSONObject sticker = onlyOne(PlayerState.get().getJSONArray("stickers"));
            // Worked example: the finger moves 32 − 2 = 30 across and 22 − 2 = 20 down, so x and y
            // should grow by exactly 30 and 20.
            assertEquals(List.of(x + 30, y + 20), List.of((float) sticker.getDouble("x"), (float) sticker.getDouble("y")));

            touch(item.view, MotionEvent.ACTION_DOWN, 2, 2);
            touch(item.view, MotionEvent.ACTION_UP, 2, 2);
            idle();
            TextFragment edit = (TextFragment) e.activity.getSupportFragmentManager().findFragmentByTag("TextDialog");
            assertTrue(edit.isUpdating);
            assertEquals("Hi", edit.views.input.getText().toString());
            edit.views.input.setText("Bye");
            Tap.on(edit.views.title);
            // Advancing the looper clock by 200 ms also runs work posted with a delay, which the
            // text update needs before the checks below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The edit must update the existing ItemState in place, not replace it, so the same
            // object and player id remain.
            assertSame(item, onlyItem());
            assertEquals("Bye", ((TextView) item.view.findViewById(R.id.text)).getText().toString());
            assertEquals(item.id, onlyOne(PlayerState.get().getJSONArray("stickers")).getInt("id"));
        }
    }

    /**
     * Lists the category of every loaded sticker resource in adapter order, so a test can tell
     * which category's list is currently loaded.
     */
    static List<String> categories(StickersFragment stickers) {
        List<String> names = new ArrayList<>();
        for (DynamicResource r : stickers.resources) names.add(r.getCategory());
        return names;
    }

    @Test
    public void stickersComeByCategoryAndTheSizeSliderAndDeleteActOnThePlacedOne() throws Exception {
        // The resource server is set up before the fixture is built.
        VideoToolsFixture.resourceServer();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(1);
            e.tool(1);
            StickersFragment stickers = e.shown();
            waitFor(() -> stickers.resourceAdapter != null);
            assertEquals(List.of("Smileys", "Smileys"), categories(stickers));
            Tap.on(stickers.animals);
            // The category switch completes asynchronously, so the test waits until the first
            // entry's category has changed before checking the whole list.
            waitFor(() -> "Animals".equals(categories(stickers).get(0)));
            assertEquals(List.of("Animals", "Animals"), categories(stickers));
            assertEquals("Animals", stickers.title.getText().toString());
            click(stickers.list, 0);
            waitFor(() -> !StickerEditorController.stickers.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ItemState item = onlyItem();
            // The size slider starts at 40 for a newly placed sticker.
            assertEquals(40, stickers.layoutBinding.list.secondSeekBar.getProgress());

            drag(stickers.layoutBinding.list.secondSeekBar, 80);
            int width = item.view.findViewById(R.id.container).getWidth();
            // Worked example: the slider at 80 gives a view scale of 0.8, and the player's w
            // becomes 0.8 × the container width. At 40, VideoToolsTest sees 0.4.
            assertEquals(0.8f, item.view.getScaleX(), 1e-6);
            assertEquals(0.8 * width, onlyOne(PlayerState.get().getJSONArray("stickers")).getDouble("w"), 1e-3);

            assertEquals(View.VISIBLE, e.activity.deleteItem.getVisibility());
            Tap.on(e.activity.deleteItem);
            idle();
            assertTrue(StickerEditorController.stickers.isEmpty());
            // Deleting must also detach the view from its parent, not only drop it from the map
            // and the player.
            assertNull(item.view.getParent());
            assertEquals(0, PlayerState.get().getJSONArray("stickers").length());
        }
    }

    @Test
    public void trimmingTheEndOfLongMusicKeepsItWithinTheVideo() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            AudioTrack track = addMusic(e, VideoToolsFixture.music("long.wav", 8));
            assertEquals(List.of(0, 5), List.of(track.startTime, track.endTime));   // no longer than the 5 s video
            e.tool(1);
            AudioTrimmerFragment trimmer = e.shown();
            // The trimmer is split into 8 ticks, one per second of the 8 s file, so one tick to
            // the left moves the right thumb from 8 s to 7 s.
            dragThumb(trimmer.binding.trimmer, trimmer.binding.trimmer.mRightThumb, -1, 8);
            Tap.on(trimmer.binding.toolbar.done);
            idle();

            // 7 s of music kept at its end: its start moves on so that 5 s fit the video
            assertEquals(List.of(2, 7, 0, 5), List.of(track.trimStart, track.trimEnd, track.startTime, track.endTime));
            // Worked example: 7 s kept at the end minus the 5 s the video holds gives a trim start
            // of 7 − 5 = 2.
            JSONObject audio = onlyOne(PlayerState.get().getJSONArray("audio"));
            assertEquals(List.of(2.0, 7.0), List.of(audio.getDouble("trimStart"), audio.getDouble("trimEnd")));
        }
    }

    @Test
    public void musicVolumeReplaceAndDelete() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            AudioTrack first = addMusic(e, VideoToolsFixture.music("song.wav", 4));
            e.tool(2);   // Volume
            VolumeMusicFragment volume = e.shown();
            drag(volume.binding.seekBar, 35);
            Tap.on(volume.binding.toolbar.done);
            idle();
            // The volume reaches both the track object and the player's audio entry.
            assertEquals(35, first.volume);
            assertEquals(35, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("volume"));

            e.tool(3);   // Replace
            // Replace starts an activity for a result. The result is fed back with a new file.
            Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(e.activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(VideoToolsFixture.music("other.wav", 3))));
            idle();
            AudioTrack second = e.activity.musicManager.tracks.get(0);
            assertEquals(1, e.activity.musicManager.tracks.size());
            assertEquals("other.wav", second.title);
            assertEquals(second.audioId, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("id"));
            // The replacement is a new track with a new audioId, not the old track with a new
            // file.
            assertNotEquals(first.audioId, second.audioId);

            e.tool(4);   // Delete
            assertTrue(e.activity.musicManager.tracks.isEmpty());
            assertEquals(0, PlayerState.get().getJSONArray("audio").length());
            // With the music gone, the menu falls back to four entries.
            assertEquals(4, e.menu().clipEditList.getAdapter().getItemCount());   // add, trim, volume, record
            // The music's view on the timeline slider is found by the tag "0"; after the delete it
            // must be gone.
            assertNull(e.activity.videoTrackSlider.getSliderLayout().findViewWithTag("0"));
        }
    }

    @Test
    public void touchingTheTimelineLeavesTheMusicForTheVideoVolume() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            addMusic(e, VideoToolsFixture.music("song.wav", 4));
            View slider = e.activity.videoTrackSlider.getSliderLayout().findViewWithTag("0");
            touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 2);
            touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 2);
            idle();
            // A tap in the middle of the music's slider view selects the music.
            assertTrue(e.activity.musicSelected);
            touch(e.activity.videoTrackSlider, MotionEvent.ACTION_DOWN, 5, 5);
            touch(e.activity.videoTrackSlider, MotionEvent.ACTION_UP, 5, 5);
            idle();
            // The tap at (5,5) on the slider leaves a one-entry menu.
            assertEquals(1, e.menu().clipEditList.getAdapter().getItemCount());   // the video's volume only

            e.tool(0);
            AudioFragment volume = e.shown();
            drag(volume.binding.seekBar, 50);
            Tap.on(volume.binding.toolbar.done);
            idle();
            assertEquals(50, e.activity.videoList.get(0).volume);
            // The video volume goes to the first clip in the model and to clips[0] in the player.
            assertEquals(50, PlayerState.get().getJSONArray("clips").getJSONObject(0).getInt("volume"));
            assertEquals(100, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("volume"));
        }
    }

    @Test
    public void recordingSilencesTheVideoAndEndsWithIt() throws Exception {
        // The microphone is set up before the fixture is built.
        VideoToolsFixture.microphone();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.activity.seekTo(3f);
            e.activity.seekThread.join();
            e.tab(4);
            e.tool(3);
            RecordingAudioFragment recording = e.shown();
            Tap.on(recording.binding.title);
            assertTrue(e.activity.isPlaying);
            assertEquals(0, PlayerState.get().getInt("masterVolume"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the recording UI shows, well before the end
            assertEquals("STOP", recording.binding.title.getText().toString());

            // No tap stops the recording here, so it ends only through playback reaching the end
            // of the video.
            waitFor(() -> !recording.isRecording);   // the video plays to its end
            assertFalse(e.activity.isPlaying);
            assertTrue(recording.recordingStopped);
            assertEquals("START", recording.binding.title.getText().toString());
            assertEquals(100, PlayerState.get().getInt("masterVolume"));
        }
    }

    @Test
    public void aMicrophoneThatCantRecordPutsTheScreenBack() throws Exception {
        VideoToolsFixture.microphone();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(4);
            e.tool(3);
            RecordingAudioFragment recording = e.shown();
            // BusyMicrophone.busy is static. It is reset in finally so a failing tap cannot leave
            // it set for later tests.
            BusyMicrophone.busy = true;
            try {
                Tap.on(recording.binding.title);
            } finally {
                BusyMicrophone.busy = false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertFalse(recording.isRecording);
            assertFalse(recording.recordingStopped);   // Done keeps no recording
            assertEquals("START", recording.binding.title.getText().toString());
            assertTrue(recording.binding.title.isEnabled());
            assertEquals(100, PlayerState.get().getInt("masterVolume"));
        }
    }

    @Test
    public void transitionCancelledKeepsTheClipsAsTheyWereAndTheMusicIsBackAfterIt() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            addMusic(e, VideoToolsFixture.music("song.wav", 4));
            tapTransition(e, 0);
            TransitionFragment transitions = e.shown();
            assertTrue(e.activity.transitionMode);
            assertEquals(0, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("volume"));   // muted meanwhile
            click(transitions.binding.list, 3);
            // Picking transition 3 cuts the preview from 5 s to 4 s before anything is confirmed.
            assertEquals(4, Player.getTotalDuration(), 1e-9);
            // The 3 s idle lets the preview of the picked transition run out before Cancel is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Tap.on(transitions.binding.toolbar.cancel);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            assertFalse(e.activity.transitionMode);
            assertEquals(0, e.activity.videoList.get(0).transition);
            assertEquals(5, Player.getTotalDuration(), 1e-9);
            assertEquals(100, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("volume"));
        }
    }

    @Test
    public void noneTakesTheTransitionOffWithoutAReviewAndTheLastClipHasNone() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            // Index 1 is the end of the last clip, so the main menu stays shown.
            tapTransition(e, 1);   // after the last clip
            assertTrue(e.shown() instanceof MainMenuFragment);

            tapTransition(e, 0);
            TransitionFragment transitions = e.shown();
            click(transitions.binding.list, 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            click(transitions.binding.list, 0);   // None
            assertFalse(e.activity.isPlaying);
            Tap.on(transitions.binding.toolbar.done);
            idle();

            assertEquals(0, e.activity.videoList.get(0).transition);
            // With no transition, clip 0's media duration is {0, 2, 0}, against {0, 1, 1} with
            // transition 3 in VideoToolsTest.
            assertArrayEquals(new double[] {0, 2, 0}, Player.getMediaDuration(0), 1e-9);
            assertEquals(5, Player.getTotalDuration(), 1e-9);
        }
    }

    @Test
    public void thePresetStaysWhileItsIntensityBarMoves() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(2);
            PresetsFragment presets = e.shown();
            click(presets.presets, 5);   // Shrub
            int shrub = playerFilter().getInt("id");
            android.widget.SeekBar bar = presets.intensityBar;
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // The usable track is the bar's width without its left and right padding.
            int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
            // Worked example: the tap lands at the bar's window x + left padding + 0.8 × track,
            // half-way down, so progress becomes 80. The tap goes through the root view, so it is
            // dispatched like a real touch.
            com.melbeza.Tap.at(bar.getRootView(), at[0] + bar.getPaddingLeft() + track * 0.8f, at[1] + bar.getHeight() / 2f);
            assertEquals(80, bar.getProgress());
            assertEquals(shrub, playerFilter().getInt("id"));
            // Progress 80 reaches the player as 0.8, just as 60 reaches it as 0.6 in
            // VideoToolsTest.
            assertEquals(0.8, playerFilter().getJSONObject("params").getJSONArray("intensity").getDouble(0), 1e-6);
        }
    }
}
