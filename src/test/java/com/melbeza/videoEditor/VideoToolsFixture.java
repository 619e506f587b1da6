package com.melbeza.videoEditor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melbeza.Host;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.videoEditor.fragments.MainMenuFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The video editor as the JS side opens it (loadEditor("VIDEO_EDITOR", ...) through the host), on
 * a 2 s MP4 and a PNG (3 s on the timeline) of the test's own, with its surface ready and paused.
 */
final class VideoToolsFixture implements AutoCloseable {
    final Host host = new Host();
    final ActivityController<PlayerActivity> screen;
    final PlayerActivity activity;

    VideoToolsFixture() throws Exception {
        File video = video("clip.mp4"), image = image("still.png");
        host.call("loadEditor", "VIDEO_EDITOR", "[{\"uri\":\"file://" + video + "\",\"type\":\"video/mp4\"},"
                + "{\"uri\":\"file://" + image + "\",\"type\":\"image/png\"}]");
        screen = host.openedScreen(PlayerActivity.class);
        activity = screen.get();
        SurfaceHolder holder = activity.surfaceView.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 1, 1080, 1080);
        }
        idle();
    }

    @Override
    public void close() {
        screen.pause().stop().destroy();
        host.close();
    }

    MainMenuFragment menu() {
        return (MainMenuFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The menu shown in the editor's menu container. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown() {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.menu_container);
    }

    /** Taps a tab of the bottom bar: 0 clip edit, 1 text and stickers, 2 presets, 3 sparkles, 4 audio. */
    void tab(int position) {
        click(menu().bottomBar, position);
    }

    /** Taps a tool of the menu's tool row. */
    void tool(int position) {
        click(menu().clipEditList, position);
    }

    /** A finger down or up at the view's centre, through its window: a press held between the two. */
    static void press(View v, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        idle();
    }

    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        Tap.on(row.itemView);
    }

    /** The user drags a seek bar to progress. */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        l.onProgressChanged(bar, progress, true);
        l.onStopTrackingTouch(bar);
        idle();
    }

    /** A device with a microphone, the app allowed to record and to write. */
    static void microphone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock in step with the wall clock's, until the condition holds, at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        idle();
    }

    /** The resource server's stand-in; on a shared machine another test run's may hold the port already. */
    static void resourceServer() throws Exception {
        try {
            stubs.server.ResourceServer.start(8089);
        } catch (java.net.BindException e) {
            // that run's server answers from the same data
        }
    }

    /** A 2 s, 10 fps, 64 x 48 MP4, known to Robolectric's metadata retriever by its size. */
    static File video(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        SequenceEncoder enc = SequenceEncoder.createSequenceEncoder(f, 10);
        for (int i = 0; i < 20; i++) {
            Picture p = Picture.create(64, 48, ColorSpace.RGB);
            Arrays.fill(p.getPlaneData(0), (byte) (i * 10 - 100));
            enc.encodeNativeFrame(p);
        }
        enc.finish();
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return f;
    }

    static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A mono 16-bit WAV of a 440 Hz tone, known to Robolectric's MediaPlayer by its length. */
    static File music(String name, int seconds) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        Files.write(f.toPath(), b.array());
        knownToMediaPlayer(Uri.fromFile(f), seconds);
        return f;
    }

    static void knownToMediaPlayer(Uri uri, int seconds) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }
}
