/*
 * Robolectric tests that drive PlayerActivity as a user would, opened through Host's loadEditor
 * call with a 2 s 64 x 48 MP4 and an 80 x 60 JPEG that inputs writes before each test. The static
 * helpers tap clip tools in the main menu, tap the timeline, drag seek bars, start exports and
 * search view trees. Each test then checks the activity's fields, Player's static durations, the
 * fragment in the menu container or the events the host received. Three pieces of state are
 * shared: the failures list, filled from EventBus and checked in closeScreen; the screen
 * controller that open sets and closeScreen tears down; and FakeMediaStore's static files, which
 * the picker tests set before registering that provider.
 */
package com.melbeza.videoEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import com.melbeza.videoEditor.fragments.TranscodingFragment;
import com.picker.gallery.view.PickerActivity;
import org.robolectric.Robolectric;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.ClipParams;
import app.editor.adapters.ClipToolsAdapter;
import app.gallery.model.MediaItem;
import app.timeline.ui.TrackView;
import com.melbeza.Host;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.videoEditor.fragments.AudioFragment;
import com.melbeza.videoEditor.fragments.CanvasFragment;
import com.melbeza.videoEditor.fragments.DurationFragment;
import com.melbeza.videoEditor.fragments.MainMenuFragment;
import com.melbeza.videoEditor.fragments.SortFragment;
import com.melbeza.videoEditor.fragments.SpeedFragment;
import com.melbeza.videoEditor.fragments.TrimFragment;
import com.sample.videotrimmerlib.views.VideoTrimmerView;
import com.woxthebox.draglistview.DragListView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** V0-V12, V20, V21: the video editor opened by loadEditor("VIDEO_EDITOR") on a 2 s MP4 and a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Exceptions that EventBus caught in any subscriber during the test, so a handler that fails
     * off the test's own call path still fails the test in closeScreen.
     */
    private final List<Throwable> failures = new ArrayList<>();
    /**
     * Set by every call to open, so a test that opens the editor twice must destroy the first
     * screen itself, as missingFilesAreDroppedAndNoneLeftClosesTheEditor does.
     */
    private ActivityController<PlayerActivity> screen;
    private File video, image;

    /**
     * Fresh fixture files for each test; registering on the default bus lets onSubscriberFailure
     * receive the SubscriberExceptionEvent that EventBus posts when another subscriber throws.
     */
    @Before
    public void inputs() throws Exception {
        video = VideoInputs.mp4("clip.mp4", 2, 64, 48);
        image = VideoInputs.jpeg("still.jpg", 80, 60);
        EventBus.getDefault().register(this);
    }

    /**
     * Only collects; rethrowing here would just produce another subscriber exception inside
     * EventBus, so the failure is reported after the test in closeScreen.
     */
    @Subscribe
    public void onSubscriberFailure(SubscriberExceptionEvent e) {
        failures.add(e.throwable);
    }

    /**
     * Unregisters first so no late event adds to failures while the screen winds down, and skips
     * the teardown when the test already destroyed the screen. The loop throws on the first
     * collected failure, so only that one is reported.
     */
    @After
    public void closeScreen() {
        EventBus.getDefault().unregister(this);
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        for (Throwable t : failures) throw new AssertionError("an event handler failed", t);
    }

    static String json(File... files) {
        StringBuilder s = new StringBuilder("[");
        for (File f : files) {
            if (s.length() > 1) s.append(',');
            s.append("{\"uri\":\"file://").append(f).append("\",\"type\":\"")
                    .append(f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg").append("\"}");
        }
        return s.append(']').toString();
    }

    /**
     * Keeps the controller in screen so closeScreen can tear it down, and brings the surface up
     * before returning, so tests that read Player or tap the timeline find the player ready.
     */
    private PlayerActivity open(Host host, File... files) throws Exception {
        host.call("loadEditor", "VIDEO_EDITOR", json(files));
        screen = host.openedScreen(PlayerActivity.class);
        VideoInputs.surfaceUp(screen.get().surfaceView);
        return screen.get();
    }

    /** Clicks the clip tool of this id in the main menu's list, once the last seek has told the menu its clip. */
    static void tool(PlayerActivity a, int id) throws InterruptedException {
        for (Thread t : new Thread[] {a.seekThread, a.sliderThread}) if (t != null) t.join(5000);
        VideoInputs.idle();
        MainMenuFragment menu = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMenuFragment) menu = (MainMenuFragment) f;
        }
        RecyclerView list = menu.clipEditList;
        List<app.editor.models.ToolItem> items = ((ClipToolsAdapter) list.getAdapter()).items;
        int pos = -1;
        for (int i = 0; i < items.size(); i++) if (items.get(i).id == id) pos = i;
        assertTrue("no tool " + id, pos >= 0);
        list.scrollToPosition(pos);
        VideoInputs.idle();
        Tap.on(list.findViewHolderForAdapterPosition(pos).itemView);
        VideoInputs.idle();
    }

    /**
     * The fragment now in the menu container, which the tests use to see which panel is open.
     */
    static Fragment top(Activity a) {
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.menu_container);
    }

    /** A short tap on the timeline at this second. */
    static void tapTimeline(PlayerActivity a, double seconds) {
        TrackView track = (TrackView) a.videoTrackSlider.getChildAt(0);
        float x = (float) (track.getPaddingLeft() + seconds / track.getScaleTime() * track.getFrameSize()) - a.videoTrackSlider.getScrollX();
        float y = a.videoTrackSlider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.videoTrackSlider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.videoTrackSlider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        VideoInputs.idle();
    }

    /** A user's drag of the bar to this value. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onProgressChanged(bar, progress, true);
        l.onStopTrackingTouch(bar);
        VideoInputs.idle();
    }

    /**
     * The second element of Player.getMediaDuration for clip i, which the tests compare against
     * the clip's length in seconds.
     */
    static double clipSeconds(int i) {
        return Player.getMediaDuration(i)[1];
    }

    /** Opens the export options and starts the first one the encoder takes. */
    static CheckBox startExport(Activity a, View done) {
        VideoInputs.registerAvcEncoder();
        VideoInputs.freeStorage();
        Tap.on(done);
        VideoInputs.idle();
        LinearLayout rows = a.findViewById(R.id.export_settings_layout);
        assertTrue("no export rows", rows.getChildCount() > 1);
        CheckBox row = rows.getChildAt(1).findViewById(R.id.Button_id);
        Tap.on(row);
        return row;
    }

    /**
     * Must run before open: with this flag set the editor shows the optimiser dialog instead of
     * putting the clips straight on the timeline.
     */
    static void lowRamDevice() {
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
    }

    /** The first view of this type under root that matches. */
    static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device's MediaStore holding the given files: images and videos, each with the columns asked for. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so a test sets it before Robolectric.setupContentProvider creates the provider
         * under the "media" authority.
         */
        static File[] files = new File[0];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean videos = uri.getPath().contains("/video/");
            String[] columns = projection != null ? projection : new String[] {"_id", "_data", "date_added", "duration", "mime_type", "bucket_display_name", "bucket_id"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int n = 0; n < files.length; n++) {
                File f = files[n];
                if (f.getName().endsWith(".mp4") != videos) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case "_id": row[i] = n + 1; break;
                        case "_data": row[i] = f.getPath(); break;
                        case "date_added": row[i] = f.lastModified() / 1000; break;
                        case "duration": row[i] = videos ? 2000 : null; break;
                        case "mime_type": row[i] = videos ? "video/mp4" : "image/jpeg"; break;
                        case "bucket_display_name": row[i] = f.getParentFile().getName(); break;
                        case "bucket_id": row[i] = 1; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * A read-only store: writes change nothing and report no rows or uri.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // ---- the jobs ----

    @Test
    public void opensWithBothClipsOnTheTimeline() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            assertEquals(2, a.videoList.size());
            assertEquals(2.0, clipSeconds(0), 0.01);
            assertEquals(3.0, clipSeconds(1), 0.01);
            assertEquals(5.0, Player.getTotalDuration(), 0.01);
            List<MediaItem> shown = a.videoTrackSlider.getVideoTrack().getMediaItems();
            assertEquals("video", shown.get(0).type);
            assertEquals(2.0f, shown.get(0).duration, 0.01f);
            assertEquals(64, shown.get(0).width);
            assertEquals("image", shown.get(1).type);
            assertEquals(3.0f, shown.get(1).duration, 0.01f);
            assertEquals(80, shown.get(1).width);
            // the strip is as long as the five seconds
            VideoInputs.idle();
            float secondWidth = a.videoTrackSlider.getVideoTrack().getSecondWidth();
            assertEquals(5 * secondWidth, a.videoTrackSlider.getVideoTrack().getMeasuredWidth(), 2);
            assertTrue(top(a) instanceof MainMenuFragment);
        }
    }

    @Test
    public void tapAClipThenPlayAndPause() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tapTimeline(a, 3.5);
            assertEquals(1, a.currentIndex);
            assertEquals(2.0, Player.getCurrentTime(), 0.01);
            assertEquals(1, a.videoTrackSlider.getVideoTrack().getSelectedIndex());
            // the image's tools: its duration, no trim
            List<app.editor.models.ToolItem> tools = ((ClipToolsAdapter) ((MainMenuFragment) top(a)).clipEditList.getAdapter()).items;
            assertEquals(3, tools.get(0).id);

            Tap.on(a.play);
            assertTrue(a.isPlaying);
            Thread.sleep(700);
            VideoInputs.idle();
            assertTrue(Player.getCurrentTime() > 2.5);
            assertTrue(a.videoTrackSlider.getCurrentProgress() > 2.4f);
            Tap.on(a.play);
            assertFalse(a.isPlaying);
            double paused = Player.getCurrentTime();
            Thread.sleep(100);
            assertEquals(paused, Player.getCurrentTime(), 0.0);
        }
    }

    @Test
    public void trimShortensTheClip() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 0);
            TrimFragment trim = (TrimFragment) top(a);
            assertEquals(2000, trim.videoTrimmerView.getEndPosition());
            VideoInputs.tapTrimmer(trim.videoTrimmerView, 0.5f);
            Tap.on(trim.done);
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals(0, a.videoList.get(0).trimStart);
            assertEquals(1000, a.videoList.get(0).trimEnd);
            assertEquals(1.0, clipSeconds(0), 0.01);
            assertEquals(4.0, Player.getTotalDuration(), 0.01);
            assertTrue(a.hasChanges);
        }
    }

    @Test
    public void duplicatePutsACopyAfterTheClip() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 2);
            assertEquals(3, a.videoList.size());
            assertEquals(a.videoList.get(0).path, a.videoList.get(1).path);
            assertNotEquals(a.videoList.get(0).index, a.videoList.get(1).index);
            assertEquals(3, a.videoTrackSlider.getVideoTrack().getMediaItems().size());
            assertEquals(2.0, clipSeconds(1), 0.01);
            assertEquals(7.0, Player.getTotalDuration(), 0.01);
        }
    }

    @Test
    public void imageDurationChangesTheImageClip() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tapTimeline(a, 3.5);
            tool(a, 3);
            DurationFragment f = (DurationFragment) top(a);
            SeekBar bar = f.getView().findViewById(R.id.sb_duration);
            assertEquals(20, bar.getProgress());   // 3.0 s
            drag(bar, 40);
            Tap.on(f.getView().findViewById(R.id.done));
            VideoInputs.idle();
            assertEquals(5.0f, a.videoList.get(1).duration, 0.01f);
            assertEquals(5.0, clipSeconds(1), 0.01);
            assertEquals(7.0, Player.getTotalDuration(), 0.01);
        }
    }

    @Test
    public void speedChangesTheClipsLength() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 4);
            SpeedFragment f = (SpeedFragment) top(a);
            SeekBar bar = f.getView().findViewById(R.id.sb_speed);
            drag(bar, 467);
            assertEquals("2.0", ((android.widget.TextView) f.getView().findViewById(R.id.tv_speed_value)).getText().toString());
            assertEquals(1.0, clipSeconds(0), 0.01);   // applied while the bar moves
            Tap.on(f.getView().findViewById(R.id.done));
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals(2.0f, a.videoList.get(0).speed, 0.001f);
            assertEquals(1.0f, a.videoList.get(0).duration, 0.01f);
            assertEquals(4.0, Player.getTotalDuration(), 0.01);
            tool(a, 4);   // opened again and left by the Back key: the clip keeps its length
            View window = a.getWindow().getDecorView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            VideoInputs.idle();
            assertEquals(1.0f, a.videoList.get(0).duration, 0.01f);
            assertEquals(4.0, Player.getTotalDuration(), 0.01);
            tool(a, 4);   // the screen turns with the panel open: the editor is made again from its clips
            screen.recreate();
            VideoInputs.surfaceUp(screen.get().surfaceView);
            assertTrue(top(screen.get()) instanceof MainMenuFragment);
            assertEquals(2, screen.get().videoList.size());
        }
    }

    @Test
    public void clipVolumeIsKeptOnTheClip() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 5);
            AudioFragment f = (AudioFragment) top(a);
            drag(f.getView().findViewById(R.id.bar), 35);
            Tap.on(f.getView().findViewById(R.id.done));
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            tool(a, 5);   // again, moved and left by Back: the clip keeps its volume
            drag(((Fragment) top(a)).getView().findViewById(R.id.bar), 80);
            Tap.on(a.back);
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals(35, a.videoList.get(0).volume);
            assertTrue(a.videoList.get(0).hasAudio);
            assertTrue(a.hasChanges);
        }
    }

    @Test
    public void sortByDraggingAClipAfterTheOther() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 6);
            SortFragment f = (SortFragment) top(a);
            DragListView list = f.getView().findViewById(R.id.list);
            VideoInputs.idle();
            RecyclerView rv = list.getRecyclerView();
            View first = rv.getChildAt(0), second = rv.getChildAt(1);
            float y = rv.getTop() + first.getTop() + first.getHeight() / 2f;
            float x0 = first.getLeft() + first.getWidth() / 2f, x1 = second.getLeft() + second.getWidth() * 0.9f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
                VideoInputs.idle();
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x1, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Tap.on(f.getView().findViewById(R.id.done));
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals("image", a.videoList.get(0).type);
            assertEquals("video", a.videoList.get(1).type);
            assertEquals(3.0, clipSeconds(0), 0.01);
            assertEquals(2.0, clipSeconds(1), 0.01);
        }
    }

    @Test
    public void flipAndRotateTheClip() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 7);
            tool(a, 10);
            tool(a, 11);
            MediaItem clip = a.videoList.get(0);
            assertTrue(clip.flipH);
            assertTrue(clip.flipV);
            assertEquals(90, clip.rotation);
            // the player shows the clip turned: the export's own size is 48 x 64
            int[] size = Player.getExportOptions(0, 0, 0, 0);
            assertEquals(48, size[0]);
            assertEquals(64, size[1]);
        }
    }

    @Test
    public void deleteRemovesAClipButNotTheLastOne() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 8);
            assertEquals(1, a.videoList.size());
            assertEquals("image", a.videoList.get(0).type);
            assertEquals(3.0, Player.getTotalDuration(), 0.01);
            tool(a, 8);
            assertEquals(1, a.videoList.size());
            assertEquals(a.getString(R.string.last_video), ShadowToast.getTextOfLatestToast());
            assertEquals(3.0, Player.getTotalDuration(), 0.01);
        }
    }

    @Test
    public void canvasRatioBackgroundAndZoom() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 9);
            CanvasFragment f = (CanvasFragment) top(a);
            RecyclerView rows = f.getView().findViewById(R.id.rv_canvas);
            VideoInputs.idle();
            Tap.on(rows.findViewHolderForAdapterPosition(2).itemView);   // 4:5
            VideoInputs.idle();
            assertEquals(4f / 5f, ClipParams.defaultWidth / ClipParams.defaultHeight, 0.001f);
            Tap.on(f.getView().findViewById(R.id.btn_background));
            VideoInputs.idle();
            Tap.on(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_canvas_background));   // pink, on its swatch
            SeekBar zoom = f.getView().findViewById(R.id.zoomBar);
            zoom.setProgress(150);
            VideoInputs.idle();
            assertEquals(1.5f, a.videoList.get(0).zoom, 0.001f);
            Tap.on(f.getView().findViewById(R.id.done));
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertFalse(a.isFinishing());
            assertEquals(2, a.canvasSize);
            assertEquals(2, a.canvasBackground);
            assertEquals("COLOR", CanvasFragment.Companion.getCanvasType());
        }
    }

    @Test
    public void exportPostsVideoEditorWithTheWrittenFile() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            startExport(a, a.done);
            assertEquals(View.VISIBLE, a.exportView.getVisibility());
            assertTrue(VideoInputs.await(() -> !host.events.isEmpty()));
            String event = host.events.get(0);
            assertTrue(event, event.startsWith("VIDEO_EDITOR "));
            JSONObject video = new JSONObject(event.substring("VIDEO_EDITOR ".length()));
            File out = new File(video.getString("uri").substring("file://".length()));
            assertTrue(out.exists());
            assertArrayEquals(Files.readAllBytes(this.video.toPath()), Files.readAllBytes(out.toPath()));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void leavingAfterAChangeAsksFirst() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 5);
            drag(((Fragment) top(a)).getView().findViewById(R.id.bar), 35);
            Tap.on(((Fragment) top(a)).getView().findViewById(R.id.done));
            VideoInputs.idle();
            Tap.on(a.cancel);
            assertEquals(View.VISIBLE, a.confirmBox.getVisibility());
            assertEquals(a.getString(R.string.confirm_message_video_body), a.confirmMessage.getText().toString());
            Tap.on(a.txtCancel);
            assertEquals(View.GONE, a.confirmBox.getVisibility());
            assertFalse(a.isFinishing());
            Tap.on(a.cancel);
            Tap.on(a.txtExit);
            assertTrue(a.isFinishing());
            assertTrue(host.events.isEmpty());
        }
    }

    @Test
    public void onALowRamDeviceTheClipsGoThroughTheOptimiser() throws Exception {
        lowRamDevice();
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("TRanscoding");
            assertTrue(dialog instanceof TranscodingFragment);
            assertTrue(a.videoList.isEmpty());
            // a 48-pixel-high clip needs no transcoding: both go on the timeline once the dialog is done
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(a.getSupportFragmentManager().findFragmentByTag("TRanscoding"));
            assertEquals(2, a.videoList.size());
            assertEquals(video.getPath(), a.videoList.get(0).path);
            assertEquals(5.0, Player.getTotalDuration(), 0.01);
        }
    }

    @Test
    public void addClipsFromTheGalleryPicker() throws Exception {
        FakeMediaStore.files = new File[] {video, image};
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video);
            Tap.on(a.add);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(3, pick.getIntExtra("IMAGES_LIMIT", 0));
            assertTrue(pick.getBooleanExtra("SHOW_VIDEO_TAB", false));
            ActivityController<PickerActivity> picker = Robolectric.buildActivity(PickerActivity.class, pick).setup();
            RecyclerView grid = find(picker.get().getWindow().getDecorView(), RecyclerView.class, v -> v.getLayoutManager() instanceof GridLayoutManager);
            assertTrue(VideoInputs.await(() -> grid.getAdapter().getItemCount() == 1));   // the photos tab
            VideoInputs.idle();
            Tap.on(grid.findViewHolderForAdapterPosition(0).itemView);
            Tap.on(find(picker.get().getWindow().getDecorView(), TextView.class, v -> v.getText().toString().equals("Done")));
            assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
            Intent result = shadowOf(picker.get()).getResultIntent();
            picker.pause().stop().destroy();
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
            VideoInputs.idle();
            assertEquals(2, a.videoList.size());
            assertEquals(image.getPath(), a.videoList.get(1).path);
            assertEquals(5.0, Player.getTotalDuration(), 0.01);
        }
    }

    @Test
    public void videoTilesShowEachClipsOwnFirstFrame() throws Exception {
        File red = VideoInputs.mp4("red.mp4", 2, 64, 48, 0xd02020), blue = VideoInputs.mp4("blue.mp4", 2, 64, 48, 0x2020d0);
        FakeMediaStore.files = new File[] {red, blue};
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        try (Host host = new Host()) {
            PlayerActivity a = open(host, red, blue);
            tool(a, 6);
            RecyclerView sort = ((DragListView) top(a).getView().findViewById(R.id.list)).getRecyclerView();
            assertTrue(VideoInputs.await(() -> shows(sort.getChildAt(0).findViewById(R.id.image), 0xd02020) && shows(sort.getChildAt(1).findViewById(R.id.image), 0x2020d0)));
            Tap.on(top(a).getView().findViewById(R.id.done));
            Tap.on(a.add);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            ActivityController<PickerActivity> picker = Robolectric.buildActivity(PickerActivity.class, pick).setup();
            View window = picker.get().getWindow().getDecorView();
            Tap.on(find(window, TextView.class, v -> v.getText().toString().equals("Videos")));
            RecyclerView grid = find(window, RecyclerView.class, v -> v.getLayoutManager() instanceof GridLayoutManager);
            assertTrue(VideoInputs.await(() -> grid.getChildCount() == 2 && shows(grid.getChildAt(0), 0xd02020) && shows(grid.getChildAt(1), 0x2020d0)));
            picker.pause().stop().destroy();
        }
    }

    /** Whether the view shows this colour (0xRRGGBB, each channel within 40: the clip's, through H.264) at its centre. */
    static boolean shows(View v, int rgb) {
        int c = Host.centre(v);
        return Math.max(Math.abs(Color.red(c) - (rgb >> 16)), Math.max(Math.abs(Color.green(c) - (rgb >> 8 & 255)), Math.abs(Color.blue(c) - (rgb & 255)))) < 40;
    }

    // ---- the rules they rest on ----

    @Test
    public void leavingWithoutChangesClosesAtOnce() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            Tap.on(a.cancel);
            assertEquals(View.GONE, a.confirmBox.getVisibility());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void closingTheOptimiserWithNothingOnTheTimelineClosesTheEditor() throws Exception {
        lowRamDevice();
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video);
            TranscodingFragment dialog = (TranscodingFragment) a.getSupportFragmentManager().findFragmentByTag("TRanscoding");
            Tap.on(dialog.getView().findViewById(R.id.close_button));
            VideoInputs.idle();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void missingFilesAreDroppedAndNoneLeftClosesTheEditor() throws Exception {
        File missing = new File(video.getParentFile(), "gone.mp4");
        try (Host host = new Host()) {
            PlayerActivity a = open(host, missing, image);
            assertEquals(1, a.videoList.size());
            assertEquals(3.0, Player.getTotalDuration(), 0.01);
            screen.pause().stop().destroy();
            a = open(host, missing);
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.media_not_exist), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aVideoThePlayerCannotReadClosesWithItsMessage() throws Exception {
        File notVideo = new File(video.getParentFile(), "text.mp4");
        Files.write(notVideo.toPath(), "not a video".getBytes());
        try (Host host = new Host()) {
            PlayerActivity a = open(host, notVideo);
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.video_not_supported), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void exportOptionsListTheSizesTheEncoderTakes() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            VideoInputs.registerAvcEncoder();
            Tap.on(a.done);
            VideoInputs.idle();
            assertEquals(View.VISIBLE, a.exportSettings.getVisibility());
            LinearLayout rows = a.findViewById(R.id.export_settings_layout);
            List<String> labels = new ArrayList<>();
            for (int i = 1; i < rows.getChildCount(); i++) {
                labels.add(((CheckBox) rows.getChildAt(i).findViewById(R.id.Button_id)).getText().toString().split("\n")[0]);
            }
            assertEquals(List.of("Default", "FHD 1080p", "HD 720p", "SD 360p"), labels);
            Tap.on(a.hideTrigger);
            assertEquals(View.GONE, a.exportSettings.getVisibility());
        }
    }

    @Test
    public void aCancelledExportPostsNothing() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            startExport(a, a.done);
            assertEquals(View.VISIBLE, a.exportView.getVisibility());
            Tap.on(a.cancelExport);
            background.runAll();
            VideoInputs.idle();
            assertEquals(View.GONE, a.exportView.getVisibility());
            assertTrue(host.events.isEmpty());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void backWhileExportingAsksFirst() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            startExport(a, a.done);
            a.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            Tap.on(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            VideoInputs.idle();
            assertFalse(dialog.isShowing());
            assertFalse(a.isFinishing());
            a.onBackPressed();
            Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            VideoInputs.idle();
            assertTrue(a.isFinishing());
            background.runAll();
            VideoInputs.idle();
            assertTrue(host.events.isEmpty());
        }
    }

    @Test
    public void speedCancelAndResetGiveTheClipItsSpeedBack() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 4);
            SpeedFragment f = (SpeedFragment) top(a);
            drag(f.getView().findViewById(R.id.sb_speed), 467);
            assertEquals(1.0, clipSeconds(0), 0.01);
            Tap.on(f.getView().findViewById(R.id.reset));
            assertEquals(2.0, clipSeconds(0), 0.01);
            drag(f.getView().findViewById(R.id.sb_speed), 467);
            Tap.on(f.getView().findViewById(R.id.cancel));
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals(1.0f, a.videoList.get(0).speed, 0.001f);
            assertEquals(2.0, clipSeconds(0), 0.01);
        }
    }

    @Test
    public void trimCancelKeepsTheEarlierTrim() throws Exception {
        try (Host host = new Host()) {
            PlayerActivity a = open(host, video, image);
            tool(a, 0);
            VideoInputs.tapTrimmer(((TrimFragment) top(a)).videoTrimmerView, 0.5f);
            Tap.on(((TrimFragment) top(a)).done);
            VideoInputs.idle();
            tool(a, 0);
            TrimFragment trim = (TrimFragment) top(a);
            assertEquals(2.0, clipSeconds(0), 0.01);   // the whole clip while trimming
            assertEquals(1000, trim.videoTrimmerView.getEndPosition());
            VideoInputs.tapTrimmer(trim.videoTrimmerView, 0.2f);
            Tap.on(trim.cancel);
            VideoInputs.idle();
            assertTrue(top(a) instanceof MainMenuFragment);
            assertEquals(1.0, clipSeconds(0), 0.01);
            assertEquals(1000, a.videoList.get(0).trimEnd);
        }
    }
}
