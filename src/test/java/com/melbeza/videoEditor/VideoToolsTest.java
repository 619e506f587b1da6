/*
 * Robolectric tests that follow each video tool from its menu entry to the state the player
 * receives: presets, sparkles, text, stickers, music, recording and transitions. Each test asserts
 * both the editor's model (clips, placed items, tracks) and the JSON from PlayerState.get(). The
 * static helpers here (onlyOne, onlyItem, addMusic, dragThumb, tapTransition) are also used by
 * VideoToolsRulesTest, so changing one changes both classes.
 */
package com.melbeza.videoEditor;

import static com.melbeza.videoEditor.VideoToolsFixture.click;
import static com.melbeza.videoEditor.VideoToolsFixture.drag;
import static com.melbeza.videoEditor.VideoToolsFixture.idle;
import static com.melbeza.videoEditor.VideoToolsFixture.press;
import static com.melbeza.videoEditor.VideoToolsFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import app.editor.StickerEditorController;
import app.editor.adapters.TransitionAdapter;
import app.editor.models.AudioTrack;
import app.editor.props.ItemState;
import app.editor.video.timeline.VideoTimeView;
import app.gallery.model.MediaItem;
import com.melbeza.Host;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.melbeza.videoEditor.fragments.AudioTrimmerFragment;
import com.melbeza.videoEditor.fragments.MainMenuFragment;
import com.melbeza.videoEditor.fragments.PresetsFragment;
import com.melbeza.videoEditor.fragments.RecordingAudioFragment;
import com.melbeza.videoEditor.fragments.SparkelsFragment;
import com.melbeza.videoEditor.fragments.StickersFragment;
import com.melbeza.videoEditor.fragments.TransitionFragment;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;
import com.melbeza.videoEditor.widgets.AudioTrimmerView;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** V13-V19: the video editor's tools, each from its menu to what reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * Asserts the array has exactly one element and returns it. On failure, the array's full JSON
     * is the assertion message.
     */
    static JSONObject onlyOne(JSONArray list) throws Exception {
        assertEquals(list.toString(), 1, list.length());
        return list.getJSONObject(0);
    }

    /**
     * Asserts the static sticker map holds one item and returns it. The map's iteration order does
     * not matter with a single entry.
     */
    static ItemState onlyItem() {
        assertEquals(1, StickerEditorController.stickers.size());
        return StickerEditorController.stickers.values().iterator().next();
    }

    @Test
    public void presetReachesThePlayerWithItsIntensity() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(2);
            PresetsFragment presets = e.shown();
            click(presets.presets, 3);   // Trends' third look, filter 3
            drag(presets.intensityBar, 60);
            press(e.activity.compare, MotionEvent.ACTION_DOWN);   // Compare held: the original picture
            assertEquals(0, PlayerState.get().getJSONObject("filter").getInt("id"));
            press(e.activity.compare, MotionEvent.ACTION_UP);
            assertEquals(3, PlayerState.get().getJSONObject("filter").getInt("id"));
            Tap.on(presets.done);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            MediaItem clip = e.activity.videoList.get(0);
            assertEquals(List.of(0, 3, 60), List.of(clip.effectType, clip.effectIndex, clip.intensity));
            JSONObject filter = PlayerState.get().getJSONObject("filter");
            assertEquals(3, filter.getInt("id"));
            // Worked example: the bar at 60 reaches the player as an intensity of 0.6.
            assertEquals(0.6, filter.getJSONObject("params").getJSONArray("intensity").getDouble(0), 1e-6);
        }
    }

    @Test
    public void sparkleReachesThePlayerWithItsIntensity() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(3);
            SparkelsFragment sparkles = e.shown();
            click(sparkles.presets, 2);   // Diamonds, filter 402
            drag(sparkles.intensityBar, 40);
            waitFor(() -> sparkles.intensityValue == 40);   // the bars are read through a 200 ms debounce
            press(e.activity.compare, MotionEvent.ACTION_DOWN);   // Compare held: the original picture
            assertEquals(0, PlayerState.get().getJSONObject("filter").getInt("id"));
            press(e.activity.compare, MotionEvent.ACTION_UP);
            Tap.on(sparkles.done);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            MediaItem clip = e.activity.videoList.get(0);
            // effectParam 20 is the red correction, which this test never changes.
            assertEquals(List.of(4, 2, 40, 20), List.of(clip.effectType, clip.effectIndex, clip.intensity, clip.effectParam));
            JSONObject filter = PlayerState.get().getJSONObject("filter");
            assertEquals(402, filter.getInt("id"));
            // Worked example: the intensity bar at 40 is sent as 0.4.
            assertEquals(0.4, filter.getJSONObject("params").getJSONArray("intensity").getDouble(0), 1e-6);
        }
    }

    @Test
    public void textInAFontOfTheServerIsPlacedInTheMiddleOfTheVideo() throws Exception {
        // The resource server is set up before the fixture, as the font list loads from it.
        VideoToolsFixture.resourceServer();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(1);
            e.tool(0);
            TextFragment text = (TextFragment) e.activity.getSupportFragmentManager().findFragmentByTag("TextDialog");
            Tap.on(text.views.iconB);   // Font: the fonts of the server, by category
            waitFor(() -> text.views.frame.getVisibility() == View.VISIBLE);
            Tap.on(text.views.iconC);   // Type: the text again, the fonts hidden
            assertEquals(View.GONE, text.views.frame.getVisibility());
            Tap.on(text.views.iconB);
            waitFor(() -> text.views.frame.getVisibility() == View.VISIBLE);
            // The current adapter is kept so the wait below can detect that the category's fonts
            // replaced it.
            Object first = text.views.list.getAdapter();
            Tap.on(text.views.startLabel);   // a font category from the server
            waitFor(() -> text.views.list.getAdapter() != first);
            click(text.views.list, 0);
            waitFor(() -> text.font != null);
            text.views.input.setText("Hello");
            drag(text.views.seekBar, 30);
            Tap.on(text.views.icon);   // Bold
            Tap.on(text.views.image);   // Italic
            Tap.on(text.views.iconA);   // Color: the red swatch, OK
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The colour picker is the latest dialog. Its red swatch is found by the colour of its
            // ColorDrawable background, and its OK button by its text.
            Tap.on(PlayerActivityTest.find(picker, View.class, v -> v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == Color.RED));
            Tap.on(PlayerActivityTest.find(picker, TextView.class, v -> "OK".contentEquals(v.getText())));
            Tap.on(text.views.title);
            idle();

            ItemState item = onlyItem();
            assertEquals("TEXT", item.label);
            assertEquals("Hello", item.props.getText());
            // The size bar was dragged to 30, and the placed text reports a size of 40.
            assertEquals(40f, item.props.getSize(), 0);
            assertTrue(new File(item.props.getFont().getPath()).isFile());
            View view = item.view;
            TextView shown = view.findViewById(R.id.text);
            assertEquals(Typeface.BOLD_ITALIC, shown.getTypeface().getStyle());
            assertEquals(Color.RED, shown.getCurrentTextColor());
            assertSame(e.activity.itemsContainer, view.getParent());
            // Worked example of the centring: x = container width / 2 − view width / 2, and y uses
            // the heights in the same way, both compared as ints.
            assertEquals(e.activity.itemsContainer.getWidth() / 2 - view.getWidth() / 2, (int) item.scaleX);
            assertEquals(e.activity.itemsContainer.getHeight() / 2 - view.getHeight() / 2, (int) item.scaleY);
            JSONObject sticker = onlyOne(PlayerState.get().getJSONArray("stickers"));
            assertEquals(item.id, sticker.getInt("id"));
            // The player's x, y, w and h equal the item's scaleX, scaleY, translateX and
            // translateY.
            assertEquals(List.of(item.scaleX, item.scaleY, item.translateX, item.translateY, 0f, 3f),
                    List.of((float) sticker.getDouble("x"), (float) sticker.getDouble("y"), (float) sticker.getDouble("w"),
                            (float) sticker.getDouble("h"), (float) sticker.getDouble("start"), (float) sticker.getDouble("end")));
        }
    }

    @Test
    public void stickerOfTheServerIsPlacedOnTheVideo() throws Exception {
        VideoToolsFixture.resourceServer();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(1);
            e.tool(1);
            StickersFragment stickers = e.shown();
            waitFor(() -> stickers.resourceAdapter != null);
            click(stickers.list, 0);
            waitFor(() -> !StickerEditorController.stickers.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // placed once laid out
            Tap.on(stickers.more);   // More: the sticker catalogue
            assertEquals(StickerResourcesActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            Tap.on(stickers.layoutBinding.toolbar.done);
            idle();
            assertTrue(e.shown() instanceof MainMenuFragment);

            ItemState item = onlyItem();
            assertEquals("STICKERS", item.label);
            assertNotNull(item.bitmap);
            // A new sticker's width is 0.4 × its container's width, which matches the size
            // slider's starting value of 40.
            assertEquals(0.4f * item.view.findViewById(R.id.container).getWidth(), item.translateX, 1e-3);
            JSONObject sticker = onlyOne(PlayerState.get().getJSONArray("stickers"));
            assertEquals(item.id, sticker.getInt("id"));
            assertFalse(sticker.getBoolean("webp"));
            assertEquals(List.of(item.scaleX, item.scaleY, item.translateX, item.translateY, 0f, 3f),
                    List.of((float) sticker.getDouble("x"), (float) sticker.getDouble("y"), (float) sticker.getDouble("w"),
                            (float) sticker.getDouble("h"), (float) sticker.getDouble("start"), (float) sticker.getDouble("end")));
        }
    }

    /** Adds the music as the user picks it from the audio menu; gives the track. */
    static AudioTrack addMusic(VideoToolsFixture e, File song) {
        // Music opens from tab 4 with tool 0. The started intent carries an ACTION_GET_CONTENT
        // intent in EXTRA_INTENT, and the result is fed back with the file's Uri.
        e.tab(4);
        e.tool(0);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(e.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        idle();
        // The track is read after idle(), so the result has already been handled.
        return e.activity.musicManager.getCurrentTrack();
    }

    /** A finger drags a thumb of the audio trimmer through the window by the given ticks: past the touch slop, then on to the tick. */
    static void dragThumb(AudioTrimmerView trimmer, View thumb, int ticks, int tickCount) {
        // Events go through the root view in window coordinates, so the trimmer's parents see them
        // as they would see a real finger. The start point is 2 px into the thumb.
        int[] at = new int[2];
        trimmer.getLocationInWindow(at);
        // Worked example: with trimmer width W, thumb width T and ticks −1 of 4, the target is x −
        // (W − T) / 4.
        float x = at[0] + thumb.getX() + 2, y = at[1] + 5, to = x + ticks * (trimmer.getWidth() - trimmer.getMThumbWidth()) / (float) tickCount;
        // The first move goes one pixel past the touch slop, in the drag's direction, so it counts
        // as a drag.
        float slop = Math.signum(ticks) * (ViewConfiguration.get(trimmer.getContext()).getScaledTouchSlop() + 1);
        View root = trimmer.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i <= 3; i++) {
            // Four moves run from x + slop (i = 0) to exactly the target (i = 3), 10 ms apart.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + 10 * i, MotionEvent.ACTION_MOVE, x + slop + i * (to - x - slop) / 3, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void musicIsAddedAndTrimmed() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            AudioTrack track = addMusic(e, VideoToolsFixture.music("song.wav", 4));
            assertEquals("song.wav", track.title);
            assertEquals(List.of(0, 4, 0, 4), List.of(track.startTime, track.endTime, track.trimStart, track.trimEnd));
            assertNotNull(e.activity.videoTrackSlider.getSliderLayout().findViewWithTag("0"));

            e.tool(1);   // Trim
            AudioTrimmerFragment trimmer = e.shown();
            dragThumb(trimmer.binding.trimmer, trimmer.binding.trimmer.mLeftThumb, 1, 4);
            dragThumb(trimmer.binding.trimmer, trimmer.binding.trimmer.mRightThumb, -1, 4);
            Tap.on(trimmer.binding.toolbar.done);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            // Worked example: a trim from 1 to 3 keeps 3 − 1 = 2 s, so the end time becomes 2.
            assertEquals(List.of(0, 2, 1, 3), List.of(track.startTime, track.endTime, track.trimStart, track.trimEnd));
            JSONObject audio = onlyOne(PlayerState.get().getJSONArray("audio"));
            assertEquals(track.audioId, audio.getInt("id"));
            assertEquals(List.of(0.0, 1.0, 3.0), List.of(audio.getDouble("startAt"), audio.getDouble("trimStart"), audio.getDouble("trimEnd")));
        }
    }

    @Test
    public void recordingJoinsTheMusicList() throws Exception {
        VideoToolsFixture.microphone();
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            e.tab(4);
            e.tool(3);   // Record
            RecordingAudioFragment recording = e.shown();
            Tap.on(recording.binding.title);
            waitFor(() -> "STOP".contentEquals(recording.binding.title.getText()));
            // Robolectric's MediaRecorder writes nothing: the media store gives back a recorded voice
            Uri recorded = e.activity.musicManager.selectedUri;
            shadowOf(e.activity.getContentResolver()).registerInputStream(recorded, new FileInputStream(VideoToolsFixture.music("voice.wav", 2)));
            // The fixture is told that the recorded Uri lasts 2 s, which is the end time asserted
            // below.
            VideoToolsFixture.knownToMediaPlayer(recorded, 2);
            Tap.on(recording.binding.title);   // STOP
            idle();
            Tap.on(recording.binding.icon);   // done
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            AudioTrack track = onlyTrack(e);
            assertTrue(track.linked);
            assertTrue(track.title, track.title.matches("REC\\d+\\.m4a"));
            assertEquals(List.of(0, 2), List.of(track.startTime, track.endTime));
            assertTrue(new File(track.path).isFile());
            assertNotNull(e.activity.videoTrackSlider.getSliderLayout().findViewWithTag("0"));
            assertEquals(track.audioId, onlyOne(PlayerState.get().getJSONArray("audio")).getInt("id"));
        }
    }

    /**
     * Asserts one track in the music manager and returns it by copying the map's values.
     */
    static AudioTrack onlyTrack(VideoToolsFixture e) {
        assertEquals(1, e.activity.musicManager.tracks.size());
        return new ArrayList<>(e.activity.musicManager.tracks.values()).get(0);
    }

    /** Taps the transition icon between clip index and the next one on the timeline. */
    static void tapTransition(VideoToolsFixture e, int index) {
        // The x coordinate starts at the strip's left padding and adds, for clips 0 through index,
        // each clip's duration × getSecondWidth() cut to an int. This lands on the end of clip
        // index.
        VideoTimeView strip = e.activity.videoTrackSlider.getVideoTrack();
        float x = strip.getPaddingLeft(), y = strip.getHeight() / 2f;
        for (int i = 0; i <= index; i++) x += (int) (e.activity.videoList.get(i).duration * strip.getSecondWidth());
        long t = SystemClock.uptimeMillis();
        // The tap is sent straight to the strip at its vertical centre, with down and up 50 ms
        // apart, and then idled so the tap's effect is in place.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void transitionIsAppliedBetweenTwoClips() throws Exception {
        try (VideoToolsFixture e = new VideoToolsFixture()) {
            tapTransition(e, 0);
            TransitionFragment transitions = e.shown();
            // each row shows its transition's picture (a res:/ uri, through Fresco)
            for (int i = 0; i < 4; i++) {
                View thumb = transitions.binding.list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image);
                int image = ((TransitionAdapter) transitions.binding.list.getAdapter()).items.get(i).image;
                int picture = BitmapFactory.decodeResource(e.activity.getResources(), image).getPixel(0, 0);
                // The row's image loads asynchronously, so the test waits until the view's centre
                // colour equals pixel (0,0) of the decoded resource.
                waitFor(() -> Host.centre(thumb) == picture);
                assertEquals(picture, Host.centre(thumb));
            }
            click(transitions.binding.list, 3);   // Clock, reviewed for 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Tap.on(transitions.binding.toolbar.done);
            idle();

            assertTrue(e.shown() instanceof MainMenuFragment);
            assertFalse(e.activity.transitionMode);
            assertEquals(3, e.activity.videoList.get(0).transition);
            // 2 s clip and 3 s picture overlap by the transition, at most half the shorter clip
            assertArrayEquals(new double[] {0, 1, 1}, Player.getMediaDuration(0), 1e-9);
            // Worked example: the clips add up to 5 s and the total is 4, so the transition takes
            // 1 s off.
            assertEquals(4, Player.getTotalDuration(), 1e-9);
            assertEquals(List.of(2f, 2f), List.of(e.activity.videoList.get(0).duration, e.activity.videoList.get(1).duration));
            JSONObject clip = PlayerState.get().getJSONArray("clips").getJSONObject(0);
            assertEquals(List.of(3, 2.0), List.of(clip.getInt("transition"), clip.getDouble("transitionSeconds")));
        }
    }
}
