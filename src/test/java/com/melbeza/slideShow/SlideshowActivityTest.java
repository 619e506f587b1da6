/*
 * Robolectric tests of the slideshow screen, opened through a Host with "loadEditor" and a JSON
 * array of three solid-colour picture URIs. They check the clips that VideoEditManager holds, the
 * thumbnail strip, playback, the per-picture duration bar, transitions, music and the export. Each
 * test reads the screen's answer as the last "SLIDESHOW " event the host recorded. Saved MP4s are
 * opened with mp4parser for track lengths and with jcodec for decoded frames, whose middle colours
 * are compared within a tolerance. waitFor drives the main looper while it polls, and the @After
 * hook tears down the screen and host that were left in fields.
 */
package com.melbeza.slideShow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.edit.EditClip;
import app.slideshow.dialog.ProgressDialog;
import app.edit.VideoEditManager;
import app.transition2.AmplitudeSpeedTransition;
import app.transition2.Shadow;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import org.jcodec.api.FrameGrab;
import org.jcodec.api.specific.AVCMP4Adaptor;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.scale.ColorUtil;
import org.json.JSONObject;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** SL1-SL7: the slideshow as the JS side opens it, with three pictures of its own. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowActivityTest {

    /**
     * Picture i and clip i are filled with COLORS[i], so the exported frame at 3*i seconds should
     * show that colour.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /**
     * Set by open() or by a test, and torn down in close() after each test.
     */
    private Host host;
    private ActivityController<SlideshowActivity> screen;

    @After
    public void close() {
        // Skips a screen the test already destroyed itself, as backLeavesWithAnEmptyVideo does, as
        // well as a test that never opened one.
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        if (host != null) host.close();
    }

    /** Three pictures (red, green, blue) in the cache folder, as the JS side's file URIs. */
    static List<String> pictures() throws Exception {
        List<String> uris = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            // 64x48 solid bitmaps written as PNG; the names slide0.png to slide2.png are what the
            // clip paths are checked against.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slide" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add("file://" + file.getAbsolutePath());
        }
        return uris;
    }

    /**
     * Polls the condition, running pending main-looper work and sleeping 20 ms between checks, for
     * up to 300000 ms (five minutes); the final check after the loop fails with "timed out", so a
     * condition met on the last pass still passes.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // an export draws and encodes a 1920x1080 frame every 40 ms of each transition: minutes on a loaded machine
        long end = System.currentTimeMillis() + 300000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private SlideshowActivity open() throws Exception {
        host = new Host();
        StringBuilder json = new StringBuilder("[");
        // The comma is added only once the builder holds more than the opening bracket, so three
        // URIs give ["a","b","c"] with no leading comma.
        for (String uri : pictures()) json.append(json.length() > 1 ? "," : "").append('"').append(uri).append('"');
        host.call("loadEditor", "SLIDESHOW", json.append("]").toString());
        screen = host.openedScreen(SlideshowActivity.class);
        SlideshowActivity activity = screen.get();
        // Tests touch the screen only after the loader view is GONE.
        waitFor(() -> activity.loader.getVisibility() == View.GONE);
        return activity;
    }

    /** The JSON of the last SLIDESHOW event, once one has come. */
    private JSONObject slideshowEvent() throws Exception {
        // Waits for any SLIDESHOW event and then keeps the last one, since the host's list may
        // hold several; the prefix and its space are cut off so only the JSON is parsed.
        waitFor(() -> host.events.stream().anyMatch(e -> e.startsWith("SLIDESHOW ")));
        String event = null;
        for (String e : host.events) if (e.startsWith("SLIDESHOW ")) event = e;
        return new JSONObject(event.substring("SLIDESHOW ".length()));
    }

    /** Colour at the middle of a decoded frame. */
    static int middle(Picture frame) {
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] data = rgb.getPlaneData(0);
        // RGB is packed three bytes per pixel, row by row: for 1920x1080 the middle is at
        // 3*(540*1920+960) = 3113280.
        int i = 3 * (frame.getHeight() / 2 * frame.getWidth() + frame.getWidth() / 2);
        // jcodec keeps sample bytes shifted down by 128, so adding 128 gives back channel values
        // from 0 to 255.
        return Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128);
    }

    /**
     * Each channel must differ by less than 40; near returns the result, while assertNear fails at
     * the first channel outside the range and shows both colours in hex.
     */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 40);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 40);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void opensWithOneClipAPictureEachEndingInTheDefaultTransition() throws Exception {
        // Each picture becomes one 3000 ms clip starting at 3000*i, with its image loaded and the
        // default AmplitudeSpeedTransition first in its operator list.
        SlideshowActivity activity = open();
        List<EditClip> clips = VideoEditManager.Holder.INSTANCE.clips;
        assertEquals(3, clips.size());
        for (int i = 0; i < 3; i++) {
            EditClip clip = clips.get(i);
            assertTrue(clip.path.endsWith("slide" + i + ".png"));
            assertEquals(3000L * i, clip.startTime);
            assertEquals(3000L, clip.duration);
            assertNotNull(clip.image);
            // Point (10,10) of the loaded image still holds the picture's solid colour.
            assertEquals(COLORS[i], clip.image.getPixel(10, 10));
            assertTrue(clip.operatorList.get(0) instanceof AmplitudeSpeedTransition);
        }
        assertEquals(3, activity.mVwThumbnailList.getImageGroupList().size());
        // The strip starts on its first group.
        assertSame(activity.mVwThumbnailList.getImageGroupList().get(0), activity.mVwThumbnailList.getCurImageGroup());
        assertEquals("3", activity.durationProgress.getText().toString());
        // Progress 6 matches the 3-second text: the duration test shows each step is 500 ms (4
        // gives 2.0 and 1 gives 0.5).
        assertEquals(6, activity.durationBar.getProgress());
    }

    @Test
    public void playScrollsTheStripThroughThePicturesUntilStopped() throws Exception {
        SlideshowActivity activity = open();
        HorizontalThumbnailListView strip = activity.mVwThumbnailList;
        // Play switches to the pause icon and scrolls the strip on to group 1; a second tap shows
        // play again and replaces the presenter's timer object.
        Tap.on(activity.slideShowControl);
        assertTrue(activity.presenter.isPlaying);
        assertEquals(R.drawable.pause, shadowOf(activity.slideShowButtonImage.getDrawable()).getCreatedFromResId());
        waitFor(() -> strip.getCurImageGroup() == strip.getImageGroupList().get(1));
        assertTrue(strip.getScrollX() > 0);
        Timer timer = activity.presenter.timer;
        Tap.on(activity.slideShowControl);
        assertFalse(activity.presenter.isPlaying);
        assertEquals(R.drawable.play, shadowOf(activity.slideShowButtonImage.getDrawable()).getCreatedFromResId());
        // The wait for the new timer object comes before the scroll position is read.
        waitFor(() -> activity.presenter.timer != timer);
        int x = strip.getScrollX();
        // 300 ms and a looper idle would let a running scroll advance, so an unchanged scrollX
        // shows that it stopped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(x, strip.getScrollX());
    }

    @Test
    public void durationBarSetsTheSecondsAPicture() throws Exception {
        SlideshowActivity activity = open();
        SeekBar.OnSeekBarChangeListener bar = shadowOf(activity.durationBar).getOnSeekBarChangeListener();
        // The listener is called directly, as if by the user: progress 4 gives 2000 ms shown as
        // "2.0 secs", and progress 1 gives 500 ms shown as "0.5" with the singular "sec".
        bar.onProgressChanged(activity.durationBar, 4, true);
        assertEquals("2.0", activity.durationProgress.getText().toString());
        assertEquals("secs", activity.durationUnit.getText().toString());
        assertEquals(2000L, activity.presenter.durationMs);
        bar.onProgressChanged(activity.durationBar, 1, true);
        assertEquals("0.5", activity.durationProgress.getText().toString());
        assertEquals("sec", activity.durationUnit.getText().toString());
        assertEquals(500L, activity.presenter.durationMs);
    }

    /** A finger's drag through the window along view's middle, from x0 to x1 of its width. */
    private static void drag(View view, float x0, float x1) {
        // Works in window coordinates: the view's origin in the window plus the fractions x0 and
        // x1 of its width, at half its height.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, one move and up, 50 ms apart, are dispatched to the root view so the window's
        // hit-testing routes them as it would a real finger.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0 * view.getWidth(), y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + x1 * view.getWidth(), y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + x1 * view.getWidth(), y, 0));
    }

    @Test
    public void transitionPickedInTheSheetGoesToTheFirstClipAndIsRemoved() throws Exception {
        SlideshowActivity activity = open();
        List<EditClip> clips = VideoEditManager.Holder.INSTANCE.clips;
        // A tap on the strip opens the transition sheet for the current clip, here clip 0; its
        // list has 65 entries.
        Tap.on(activity.mVwThumbnailList);
        assertTrue(activity.transitionDialog.isShowing());
        RecyclerView list = activity.recyclerView;
        assertEquals(65, list.getAdapter().getItemCount());
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls row 3 to the top and idles so that its view holder exists to be read.
        rows.scrollToPositionWithOffset(3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        TextView title = row.itemView.findViewById(R.id.main_title);
        ImageView thumbnail = row.itemView.findViewById(R.id.transition_image);
        assertEquals("Shadow", title.getText().toString());
        // The thumbnail arrives later, and after it has, row 3 is scrolled to again before the
        // tap.
        waitFor(() -> thumbnail.getDrawable() != null);   // transitions/thumbnails/Shadow-01.png
        rows.scrollToPositionWithOffset(3, 0);   // the thumbnails that came in have widened the rows before it
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.main_title));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.transitionDialog.isShowing());
        // Picking closes the sheet and gives clip 0 a Shadow transition of 2000 ms, while clip 1
        // keeps its default.
        assertEquals(3, activity.presenter.selectedTransition);
        assertTrue(clips.get(0).operatorList.get(0) instanceof Shadow);
        assertEquals(2000L, clips.get(0).transitionDuration);
        assertTrue(clips.get(1).operatorList.get(0) instanceof AmplitudeSpeedTransition);

        // Reopened for clip 0, the sheet's button names the current transition; tapping it removes
        // it, leaving clip 0 with a null operator list and hiding the button, while clip 1's list
        // stays.
        Tap.on(activity.mVwThumbnailList);
        assertEquals("Shadow", activity.transitionButton.getText().toString());
        Tap.on(activity.transitionButton);
        assertNull(clips.get(0).operatorList);
        assertEquals(View.GONE, activity.transitionButton.getVisibility());
        assertNotNull(clips.get(1).operatorList);
    }

    @Test
    public void musicPickedGoesUnderTheSavedVideo() throws Exception {
        SlideshowActivity activity = open();
        // 460 silent frames last 460*1152*1000/44100 = 12016 ms, the length asserted below and
        // shown as 00:12.
        File mp3 = MediaFiles.mp3("music.mp3", 460);
        // Lets the shadowed MediaPlayer report that length for the picked file.
        MediaFiles.play();
        Tap.on(activity.audioButtonText);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        // The picker answers with a file URI, and the presenter keeps its plain path in
        // outputPath.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        assertEquals(mp3.getPath(), activity.presenter.outputPath);
        // music.mp3 is shown cut to its first four characters plus dots.
        assertEquals("musi...", activity.audioButtonActiveText.getText().toString());
        assertEquals(View.GONE, activity.audioButtonText.getVisibility());
        assertEquals(View.VISIBLE, activity.audioButtonActiveText.getVisibility());
        assertEquals("00:00", activity.audioStartTime.getText().toString());
        assertEquals("00:12", activity.audioEndTime.getText().toString());
        // previewHeight holds the music's length in ms, 12016.
        assertEquals(12016, activity.presenter.previewHeight);

        Tap.on(activity.editAudioButton);
        assertEquals(View.VISIBLE, activity.audioEdit.getVisibility());
        // the music's range, its start dragged through the window to the bar's middle: 6 to 12 s
        drag(activity.audioRangeBar, 0, 0.5f);
        // Dragging the range's start to half of the bar moves it to half of the 12 s, shown as
        // 00:06, and leaves the end where it was.
        assertEquals("00:06", activity.audioStartTime.getText().toString());
        assertEquals("00:12", activity.audioEndTime.getText().toString());
        // Two taps on preview start and then stop the preview player.
        Tap.on(activity.audioPreview);
        assertTrue(activity.presenter.mediaPlayer.isPlaying());
        Tap.on(activity.audioPreview);
        assertFalse(activity.presenter.mediaPlayer.isPlaying());

        Tap.on(activity.doneButton);
        // The saved video's path comes from the uri of the last SLIDESHOW event.
        File video = new File(Uri.parse(slideshowEvent().getString("uri")).getPath());
        Movie movie = MovieCreator.build(video.getPath());
        Set<String> kinds = new HashSet<>();
        // Every track, video (vide) and sound (soun) by handler, must last 9.0 s within 0.1, the
        // length of three 3000 ms clips: the sound runs the video's 9 s rather than the 6 s range
        // or the 12 s file.
        for (Track track : movie.getTracks()) {
            kinds.add(track.getHandler());
            double seconds = (double) track.getDuration() / track.getTrackMetaData().getTimescale();
            assertEquals(track.getHandler(), 9.0, seconds, 0.1);
        }
        assertEquals(Set.of("vide", "soun"), kinds);
    }

    @Test
    public void saveWritesTheVideoOfThePicturesAndSendsItToJs() throws Exception {
        SlideshowActivity activity = open();
        MediaFiles.play();
        Tap.on(activity.doneButton);
        // Done is disabled as soon as it is tapped, before the export finishes.
        assertFalse(activity.doneButton.isEnabled());
        JSONObject video = slideshowEvent();
        // Three 3000 ms clips make 9000 ms.
        assertEquals(9000, video.getLong("duration"));
        File file = new File(Uri.parse(video.getString("uri")).getPath());
        // Read as MP4 (jcodec's format probe can take an H.264 track for MPEG audio).
        SeekableDemuxerTrack track = (SeekableDemuxerTrack) MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file)).getVideoTrack();
        // FrameGrab over the demuxed H.264 track decodes frames by time.
        FrameGrab grab = new FrameGrab(track, new AVCMP4Adaptor(track.getMeta()));
        for (int i = 0; i < 3; i++) {
            // Seeks to 0, 3 and 6 s, each the start of a clip, and expects a full-HD frame with
            // that clip's colour at its middle.
            PictureWithMetadata frame = grab.seekToSecondPrecise(3.0 * i).getNativeFrameWithMetadata();
            assertEquals(3.0 * i, frame.getTimestamp(), 0.01);
            assertEquals(1920, frame.getPicture().getCroppedWidth());
            assertEquals(1080, frame.getPicture().getCroppedHeight());
            assertNear(COLORS[i], middle(frame.getPicture()));
            if (i < 2) {
                // half way to the cut the clip's transition (a fade under ripples) has drawn neither picture
                int drawn = middle(grab.seekToSecondPrecise(3.0 * i + 1.5).getNativeFrame());
                // At 1.5 and 4.5 s, in the middle of a transition, the middle colour must be near
                // neither neighbour; i stays below 2 because the last clip has no next picture.
                assertFalse(Integer.toHexString(drawn), near(COLORS[i], drawn) || near(COLORS[i + 1], drawn));
            }
        }
        // No frame follows the one at 6 s in the track.
        assertNull(grab.getNativeFrame());
        // The export's progress dialog is the latest one shown; by now it is dismissed, and its
        // text still reads 66.7%.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals("66.7%", dialog.percentText.getText().toString());
        assertEquals("Save succeed!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesWithAnEmptyVideo() throws Exception {
        SlideshowActivity activity = open();
        // Back finishes with RESULT_CANCELED and answers JS with the empty event SLIDESHOW {}.
        Tap.on(activity.backButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(host.events.toString(), host.events.contains("SLIDESHOW {}"));
        // Destroyed here so the check below sees what destruction does to the shared clip list;
        // close() then skips this screen.
        screen.pause().stop().destroy();
        assertTrue(VideoEditManager.Holder.INSTANCE.clips.isEmpty());
    }

    @Test
    public void openWithoutPicturesSaysStartFailedAndGoesBack() throws Exception {
        host = new Host();
        // With an empty picture array the screen shows "Start failed!", finishes and sends the
        // same empty event as back, leaving no clips.
        host.call("loadEditor", "SLIDESHOW", "[]");
        screen = host.openedScreen(SlideshowActivity.class);
        // Idling lets the failed start post its toast and finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        assertTrue(host.events.toString(), host.events.contains("SLIDESHOW {}"));
        assertTrue(VideoEditManager.Holder.INSTANCE.clips.isEmpty());
    }

    @Test
    public void musicTheEngineCannotReadFailsTheSaveAndTheScreenStays() throws Exception {
        SlideshowActivity activity = open();
        // The file holds MP3 frames under a .wav name, and play() is not installed here; saving
        // with it shows "Save failed!", keeps the screen open, sends no SLIDESHOW event and leaves
        // the export folder empty or absent.
        File wav = MediaFiles.mp3("tune.wav", 50);
        Tap.on(activity.audioButtonText);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wav)));
        Tap.on(activity.doneButton);
        waitFor(() -> "Save failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(host.events.toString(), host.events.stream().noneMatch(e -> e.startsWith("SLIDESHOW ")));
        File[] left = app.effects.MediaUtils.exportFile.listFiles();
        // listFiles returns null when the folder does not exist, so both null and an empty array
        // count as nothing left behind.
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void theDurationChosenOnTheBarMakesTheSavedVideosLength() throws Exception {
        SlideshowActivity activity = open();
        MediaFiles.play();
        SeekBar bar = activity.durationBar;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The track is the bar's width less its left and right padding, and x starts after the
        // left padding.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // A real tap at four sixths of the track sets progress 4, shown as 2.0 seconds per
        // picture.
        Tap.at(bar.getRootView(), at[0] + bar.getPaddingLeft() + track * 4f / 6, at[1] + bar.getHeight() / 2f);
        assertEquals("2.0", activity.durationProgress.getText().toString());
        Tap.on(activity.doneButton);
        // Three pictures at 2000 ms each give a 6000 ms video.
        assertEquals(6000, slideshowEvent().getLong("duration"));
    }
}
