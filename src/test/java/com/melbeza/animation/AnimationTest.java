package com.melbeza.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.animation.ui.MediaEffectController;
import com.melbeza.Host;
import com.melbeza.videoEditor.Player;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ResourceServer;

/** AN1-AN6: the animation screen from loadEditor("ANIMATION", photo) to its ANIMATION event. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    static { }


    @BeforeClass
    public static void server() throws Exception {
        // the app's base URL names this port; on a shared machine wait while another run holds it
        for (int i = 0; ; i++) {
            try {
                ResourceServer.start(ResourceServer.DEFAULT_PORT);
                return;
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        ResourceServer.stop();
    }

    /** A JPEG of the test's own, as the JS side's photo JSON. */
    static String photo(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return "{\"uri\":\"file://" + f.getPath() + "\",\"type\":\"image/jpeg\"}";
    }

    /** What the device gives and Robolectric leaves empty: the audio output's properties. */
    static void deviceAudio() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ShadowContextImpl context = Shadow.extract(base);
        context.setSystemService(Context.AUDIO_SERVICE, new AudioManager(base) {
            @Override
            public String getProperty(String key) {
                return key.equals(PROPERTY_OUTPUT_SAMPLE_RATE) ? "48000" : key.equals(PROPERTY_OUTPUT_FRAMES_PER_BUFFER) ? "192" : null;
            }
        });
    }

    /** loadEditor("ANIMATION", json), the screen it opens, its surface up and the photo in the player. */
    static ActivityController<AnimationActivity> open(Host host, String json) throws Exception {
        deviceAudio();
        host.call("loadEditor", "ANIMATION", json);
        ActivityController<AnimationActivity> c = host.openedScreen(AnimationActivity.class);
        AnimationActivity a = c.get();
        if (a.isFinishing()) return c;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(a.surfaceView).getFakeSurfaceHolder().emitSurfaceChanged(1, 1080, 1080);
        assertTrue(await(() -> a.playing));
        return c;
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Clicks the list's item at position, as the user taps it. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void close(ActivityController<AnimationActivity> c) {
        c.get().stopPlayback();
        c.pause().stop().destroy();
    }

    @Test
    public void opensThePreviewOfThePhoto() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an1.jpg", 640, 480));
            AnimationActivity a = c.get();
            assertEquals(640, (int) a.photo.getWidth());
            assertEquals(480, (int) a.photo.getHeight());
            // the preview fits the photo's shape into the screen's area
            assertEquals(a.surfaceArea.getLayoutParams().width * 480, a.surfaceArea.getLayoutParams().height * 640, 640);
            // five copies of the photo, a second each
            assertEquals(5.0, Player.getTotalDuration(), 1e-6);
            assertFalse(a.isLoading);
            assertNotNull(a.playbackTimer);
            close(c);
        }
    }

    @Test
    public void appliesATemplateAndItsSpeed() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an2.jpg", 640, 480));
            AnimationActivity a = c.get();
            assertEquals(14, a.recPackages.getAdapter().getItemCount());
            tap(a.recPackages, 1);   // Fantasy: 3 slots of 3.0, 5.9, 3.0 s, transitions of half
            assertEquals("Fantasy", a.currentEffect.name);
            assertEquals(3, a.initialDuplicates);
            assertEquals(3.0 + 5.9 + 3.0 - 1.5 - 1.5, Player.getTotalDuration(), 1e-4);
            // speed slider at its end, released: 2x
            SeekBar speed = a.secondSlider;
            speed.setProgress(100);
            a.onProgressChanged(speed, 100, true);
            a.onStopTrackingTouch(speed);
            assertEquals("Speed 2.0", a.secondText.getText().toString());
            assertEquals((3.0 + 5.9 + 3.0 - 1.5 - 1.5) / 2, Player.getTotalDuration(), 1e-4);
            tap(a.recPackages, 5);   // Flash: 4 slots of 1 s, one more made in the background
            assertTrue(await(() -> !a.isLoading && Math.abs(Player.getTotalDuration() - 4.0) < 1e-4));
            assertEquals(4, a.initialDuplicates);
            close(c);
        }
    }

    @Test
    public void addsAStickerFromTheResourceStore() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an3.jpg", 640, 480));
            AnimationActivity a = c.get();
            int before = MediaEffectController.itemStates.size();
            a.stickerCat.performClick();
            assertTrue(await(() -> a.recPackages.getAdapter() != null && a.recPackages.getAdapter().getItemCount() > 0
                    && a.recPackages.getAdapter() instanceof app.common.list.StickerAdapter));
            tap(a.recPackages, 0);
            assertTrue(await(() -> MediaEffectController.itemStates.size() == before + 1));
            assertTrue(a.hasMediaPicked);
            close(c);
        }
    }

    @Test
    public void addsAnOverlay() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an4.jpg", 640, 480));
            AnimationActivity a = c.get();
            a.overlayCat.performClick();
            assertEquals(9, a.recPackages.getAdapter().getItemCount());
            tap(a.recPackages, 8);   // Snow
            assertTrue(await(() -> a.presenter.stickerId != -1 && !a.isLoading));
            assertTrue(a.mediaItems.get(8).enabled);
            a.getAssets().open("animatedWebp/snow.webp").close();
            close(c);
        }
    }

    @Test
    public void exportsAGifAndAnswersWithIt() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an5.jpg", 640, 480));
            AnimationActivity a = c.get();
            tap(a.recPackages, 1);
            registerAvcEncoder();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
            a.done.performClick();
            assertEquals(View.VISIBLE, a.export_settings.getVisibility());
            int rows = a.presenter.exportSettingsLayout.getChildCount();
            System.out.println("rows " + rows);
            android.media.MediaCodecInfo.VideoCapabilities vc = android.media.MediaCodec.createEncoderByType("video/avc").getCodecInfo().getCapabilitiesForType("video/avc").getVideoCapabilities();
            System.out.println("caps " + vc.getSupportedWidths() + " " + vc.getSupportedHeights() + " " + vc.getSupportedFrameRates() + " " + vc.getWidthAlignment() + " " + vc.areSizeAndRateSupported(640, 480, 10) + " " + vc.areSizeAndRateSupported(640, 480, 30)+ " " + vc.isSizeSupported(640, 480));
            for (int[] o : new int[][]{{0,0,0,0},{640,480,10,1},{1440,1080,30,1}}) System.out.println(java.util.Arrays.toString(Player.getExportOptions(o[0],o[1],o[2],o[3])));
            CheckBox gif = a.presenter.exportSettingsLayout.getChildAt(1).findViewById(com.melbeza.R.id.Button_id);
            System.out.println("gif " + gif.getText());
            gif.performClick();
            assertTrue(await(() -> host.events.stream().anyMatch(e -> e.startsWith("ANIMATION "))));
            System.out.println(host.events);
            close(c);
        }
    }

    @Test
    public void exitsThroughItsConfirmBox() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, photo("an6.jpg", 640, 480));
            AnimationActivity a = c.get();
            tap(a.recPackages, 1);
            a.cancel.performClick();
            assertEquals(View.VISIBLE, a.confirmBox.getVisibility());
            a.txtExit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(host.events);
            assertTrue(a.isFinishing());
            close(c);
        }
    }

    static void registerAvcEncoder() {
        MediaCodecInfo.CodecProfileLevel high41 = new MediaCodecInfo.CodecProfileLevel();
        high41.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high41.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {high41})
                        .build())
                .build());
    }
}
