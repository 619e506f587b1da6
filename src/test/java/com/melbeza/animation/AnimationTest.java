/*
 * Drives the animation editor end to end through Host: loadEditor opens AnimationActivity on a
 * JPEG the test writes, and the helpers bring up its surface and wait for playback. Each test taps
 * real views through Tap, moves sliders by calling the activity's listener methods, and reads back
 * the player's timeline, the sticker states and the events sent to JS. The resource server runs
 * once for the whole class, and only the exporting tests set up an AVC encoder and mounted storage
 * through Robolectric shadows. Each screen built by open is stopped and destroyed by close before
 * its Host closes.
 */
package com.melbeza.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.animation.ui.MediaEffectController;
import app.common.list.StickerAdapter;
import app.data.ResourceRepository;
import app.editor.props.ItemState;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.melbeza.videoEditor.Player;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ResourceServer;

/** AN1-AN6: the animation screen, from loadEditor("ANIMATION", photo) to its ANIMATION event. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @BeforeClass
    public static void server() throws Exception {
        // Host retries the bind each second while another run holds the port, so the class waits
        // instead of failing.
        Host.startResourceServer();
    }

    @AfterClass
    public static void stopServer() {
        // Frees the port for the next class or run.
        ResourceServer.stop();
    }

    /** A JPEG of the test's own. */
    static File jpeg(String name, int w, int h) throws Exception {
        // Each test passes its own name, so the files do not overwrite one another.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Only the image's pixel size matters to the tests, not its content.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The photo JSON the JS side sends. */
    static String json(File f, String type) {
        // The path is inserted without escaping, so it must hold no quote or backslash.
        return "{\"uri\":\"file://" + f.getPath() + "\",\"type\":\"" + type + "\"}";
    }

    /** A video/avc encoder (High profile, level 4.1) in MediaCodecList, as a device has one. */
    static void deviceEncoder() {
        MediaCodecInfo.CodecProfileLevel high41 = new MediaCodecInfo.CodecProfileLevel();
        high41.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high41.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        // Clears codecs registered earlier, so this encoder is the only one listed.
        ShadowMediaCodecList.reset();
        // Declared with surface input, a 1920 x 1080 AVC format and the single High 4.1 profile
        // level.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {high41})
                        .build())
                .build());
    }

    /** External storage mounted with this many MB free. */
    static void storage(int freeMb) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's StatFs shadow uses 4096-byte blocks, so freeMb * 256 blocks is freeMb MB;
        // 1000 gives 256000 blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), freeMb * 256, freeMb * 256, freeMb * 256);
    }

    /** loadEditor("ANIMATION", json) and the screen it opens; unless refused, its surface comes up and playback starts. */
    static ActivityController<AnimationActivity> open(Host host, String json) throws Exception {
        host.call("loadEditor", "ANIMATION", json);
        // openedScreen idles the looper, takes the started intent and runs the activity through
        // create, start and resume.
        ActivityController<AnimationActivity> c = host.openedScreen(AnimationActivity.class);
        AnimationActivity a = c.get();
        // A refused input finishes the activity in onCreate; it is returned as is, with no surface
        // and no playback.
        if (a.isFinishing()) return c;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the SurfaceHolder callback is added 100 ms on
        // The fake holder reports a 1080 x 1080 surface before the wait for playback.
        shadowOf(a.surfaceView).getFakeSurfaceHolder().emitSurfaceChanged(1, 1080, 1080);
        // Fails the test at once if playback has not started within 10 s.
        assertTrue(await(() -> a.playing));
        return c;
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each pass advances 20 ms of looper time and sleeps 20 ms of real time, so both posted
        // main-thread work and other threads can progress.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is read again after the loop, so the result reflects the last state even
        // when time ran out.
        return condition.getAsBoolean();
    }

    /** Taps the list's item at position. */
    static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so the
        // list scrolls to it first and the 50 ms idle lets layout run.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Tap.on(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The export panel's rows, by their text's first line. */
    static List<String> rows(AnimationActivity a) {
        List<String> rows = new ArrayList<>();
        LinearLayout layout = a.presenter.exportSettingsLayout;
        // Child 0 is not a row; rows start at index 1, which is why row(a, i) reads child i + 1.
        for (int i = 1; i < layout.getChildCount(); i++) {
            // Only the first line of each checkbox text is kept, so later lines do not enter the
            // comparison.
            rows.add(((CheckBox) layout.getChildAt(i).findViewById(R.id.Button_id)).getText().toString().split("\n")[0]);
        }
        return rows;
    }

    static CheckBox row(AnimationActivity a, int i) {
        return a.presenter.exportSettingsLayout.getChildAt(i + 1).findViewById(R.id.Button_id);
    }

    static void close(ActivityController<AnimationActivity> c) {
        // The player is stopped before the activity is taken through its lifecycle.
        c.get().stopPlayback();
        c.pause().stop().destroy();
    }

    @Test
    public void opensThePreviewOfThePhoto() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an1.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            // Without an EXIF rotation the photo keeps its own 640 x 480.
            assertEquals(640, (int) a.photo.getWidth());
            assertEquals(480, (int) a.photo.getHeight());
            // the preview takes the photo's shape within the screen's area
            int w = a.surfaceArea.getLayoutParams().width, h = a.surfaceArea.getLayoutParams().height;
            // One side fills the area (width equals surfaceWidth or height equals surfaceHeight),
            // and the ratio stays 4:3 within 0.01.
            assertTrue(w > 0 && h > 0 && (w == a.surfaceWidth || h == a.surfaceHeight));
            assertEquals(640.0 / 480, (double) w / h, 0.01);
            // The items container shares the very same layout params object, so it always has the
            // preview's size.
            assertSame(a.surfaceArea.getLayoutParams(), a.itemsContainer.getLayoutParams());
            // five copies of the photo in the player, a second each, played in a loop
            assertEquals(5.0, Player.getTotalDuration(), 1e-6);
            // Four one-second copies come before index 4, so its first value is 4.0.
            assertEquals(4.0, Player.getMediaDuration(4)[0], 1e-6);
            assertNotNull(a.playbackTimer);
            assertFalse(a.isLoading);
            // The template tab is the one shown at first.
            assertEquals("Template", a.tabText.getText().toString());
            close(c);
        }
    }

    @Test
    public void appliesATemplateAndItsSpeed() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an2.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            assertEquals(14, a.recPackages.getAdapter().getItemCount());   // None and the 13 templates
            // Position 1 is the first template after None.
            tap(a.recPackages, 1);
            // Fantasy: 3 slots of 3.0, 5.9 and 3.0 s, each going into the next over half its length (at most half of either)
            assertEquals("Fantasy", a.currentEffect.name);
            assertEquals(3, a.initialDuplicates);
            // Index 3 is past Fantasy's three slots and reads 0.0.
            assertEquals(0.0, Player.getMediaDuration(3)[0], 0);
            // Three slots sum to 11.9 s; 3.0 and 5.9 overlap by half the shorter, 1.5, and so do
            // 5.9 and 3.0, so 11.9 - 3.0 gives 8.9 s.
            assertEquals(3.0 + 5.9 + 3.0 - 1.5 - 1.5, Player.getTotalDuration(), 1e-4);
            assertEquals("Intensity 100", a.firstText.getText().toString());
            // The drag is played by calling the activity's listener in a SeekBar's order: a change
            // with fromUser true, then the end of tracking.
            a.onProgressChanged(a.firstSlider, 50, true);
            a.onStopTrackingTouch(a.firstSlider);
            assertEquals(50, a.intensity);
            assertEquals("Intensity 50", a.firstText.getText().toString());
            // the speed slider dragged to its end and let go: twice as fast
            SeekBar speed = a.secondSlider;
            speed.setProgress(100);
            a.onProgressChanged(speed, 100, true);
            a.onStopTrackingTouch(speed);
            assertEquals("Speed 2.0", a.secondText.getText().toString());
            // At speed 2.0 the 8.9 s timeline halves to 4.45 s.
            assertEquals((3.0 + 5.9 + 3.0 - 1.5 - 1.5) / 2, Player.getTotalDuration(), 1e-4);
            // Flash: 4 slots of 1 s, the one missing made in the background
            tap(a.recPackages, 5);
            // Flash needs one slot made in the background, so the test waits until loading has
            // ended and the total has become 4 s, four slots of 1 s.
            assertTrue(await(() -> !a.isLoading && Math.abs(Player.getTotalDuration() - 4.0) < 1e-4));
            assertEquals(4, a.initialDuplicates);
            assertEquals("Flash", a.currentEffect.name);
            // Paint Me: each of its three colour filters keeps its own colour
            tap(a.recPackages, 13);
            // Position 13 is the last of the 14 rows.
            assertTrue(await(() -> !a.isLoading && "Paint Me".equals(a.currentEffect.name)));
            float[] hues = new float[3];
            for (int i = 0; i < 3; i++) hues[i] = a.currentEffect.primaryItems.get(i).parameters.get("Color")[0];
            // The first value of each filter's Color parameter differs, so the three filters do
            // not share one colour.
            assertArrayEquals(new float[] {0f, 0.07777778f, 0.5555556f}, hues, 1e-6f);
            close(c);
        }
    }

    @Test
    public void addsAStickerFromTheResourceServer() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an3.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            ResourceRepository.saveResources("STICKERS", new ArrayList<>());   // none stored yet: they come from the server
            Tap.on(a.stickerCat);
            assertEquals("Stickers", a.tabText.getText().toString());
            // the Trending stickers of the server, a page of 7
            assertTrue(await(() -> a.recPackages.getAdapter() instanceof StickerAdapter));
            assertEquals(7, a.recPackages.getAdapter().getItemCount());
            // itemStates is static and keyed from 1, so the count before the tap gives the new
            // sticker's key, before + 1.
            int before = MediaEffectController.itemStates.size();
            int views = a.surfaceArea.getChildCount();
            tap(a.recPackages, 0);
            assertTrue(await(() -> MediaEffectController.itemStates.size() == before + 1 && !a.isLoading));
            ItemState sticker = MediaEffectController.itemStates.get(String.valueOf(before + 1));
            assertEquals("STICKERS", sticker.label);
            assertTrue(sticker.flipped);   // selected
            // The sticker's view is added as the last child of the surface area.
            assertEquals(views + 1, a.surfaceArea.getChildCount());
            assertSame(sticker.view, a.surfaceArea.getChildAt(views));
            // The view is laid out at the bitmap's own pixel width.
            assertEquals(sticker.bitmap.getWidth(), sticker.view.getLayoutParams().width);
            // A new sticker lasts the whole current timeline.
            assertEquals(Player.getTotalDuration(), sticker.duration, 1e-4);
            assertTrue(a.hasMediaPicked);
            // the opacity slider acts on the selected sticker
            a.onProgressChanged(a.firstSlider, 50, true);
            // Opacity 50 on the slider gives alpha 0.5 on the sticker's image view.
            assertEquals(0.5f, sticker.view.findViewById(R.id.sticker).getAlpha(), 1e-6);
            // "more" opens the sticker store, and the sticker picked there is added too
            Tap.on(a.more);
            Intent store = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(StickerResourcesActivity.class.getName(), store.getComponent().getClassName());
            assertEquals("STICKERS", store.getStringExtra("Type"));
            assertTrue(store.getBooleanExtra("ANIMATION", false));
            // 110 is the result code handed back, with the URI of an image on the resource server
            // as the picked sticker.
            shadowOf(a).receiveResult(store, 110, new Intent().putExtra("URI", RuntimeEnvironment.getApplication()
                    .getString(R.string.resource_server_url) + "images/1_trending_trending_2.png"));
            // Adding the picked sticker is asynchronous, so the test waits for a second new state.
            assertTrue(await(() -> MediaEffectController.itemStates.size() == before + 2 && !a.isLoading));
            close(c);
        }
    }

    @Test
    public void addsAnOverlay() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an4.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            Tap.on(a.overlayCat);
            assertEquals("Overlays", a.tabText.getText().toString());
            // Nine overlays are listed, and Snow is the last, at position 8.
            assertEquals(9, a.recPackages.getAdapter().getItemCount());
            tap(a.recPackages, 8);   // Snow, over the whole timeline
            // The wait ends once stickerId has left -1 and loading is over.
            assertTrue(await(() -> a.presenter.stickerId != -1 && !a.isLoading));
            assertEquals("snow", a.presenter.resource.text);
            // Item 8 is enabled and item 0 is not.
            assertTrue(a.mediaItems.get(8).enabled);
            assertFalse(a.mediaItems.get(0).enabled);
            a.getAssets().open("animatedWebp/snow.webp").close();   // what the player plays
            // its opacity follows the slider
            a.onProgressChanged(a.firstSlider, 40, true);
            // The slider's 40 is kept as the overlay's opacity and shown in its label.
            assertEquals(40, a.stickerOpacity);
            assertEquals("Opacity 40", a.firstText.getText().toString());
            assertTrue(a.hasMediaPicked);
            Tap.on(a.templateCat);   // back to the templates
            assertEquals("Template", a.tabText.getText().toString());
            close(c);
        }
    }

    @Test
    public void exportsAGifAndAnswersWithIt() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an5.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            // A template is picked first so that done has something to export.
            tap(a.recPackages, 1);
            // An AVC encoder and 1000 MB free are set up before done is tapped.
            deviceEncoder();
            storage(1000);
            Tap.on(a.done);
            assertEquals(View.VISIBLE, a.export_settings.getVisibility());
            // The GIF row comes first, then four video sizes, so row(a, 0) is the GIF.
            assertEquals(List.of("GIF (recommended) ", "Default", "FHD 1080p", "HD 720p", "SD 360p"), rows(a));
            Tap.on(row(a, 0));
            assertEquals(View.GONE, a.export_settings.getVisibility());
            assertEquals(View.VISIBLE, a.exportView.getVisibility());
            // The export finishes asynchronously; the test waits for the ANIMATION event.
            assertTrue(await(() -> host.events.stream().anyMatch(e -> e.startsWith("ANIMATION "))));
            String event = host.events.stream().filter(e -> e.startsWith("ANIMATION ")).findFirst().get();
            // Host records each event as its name, a space and the data, so the JSON starts after
            // the prefix.
            JSONObject video = new JSONObject(event.substring("ANIMATION ".length()));
            assertTrue(video.getString("uri"), video.getString("uri").startsWith("file://") && video.getString("uri").endsWith(".gif"));
            File out = new File(video.getString("uri").substring(7));
            assertTrue(out.length() > 0);
            // 8900 ms is Fantasy's 8.9 s timeline at the default speed.
            assertEquals(8900, video.getLong("duration"));
            // Once the result is sent the screen finishes.
            assertTrue(a.isFinishing());
            close(c);
        }
    }

    @Test
    public void exitsThroughItsConfirmBox() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an6.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            tap(a.recPackages, 1);
            // With a template picked, cancel asks first; txtCancel closes the box and stays.
            Tap.on(a.cancel);
            assertEquals(View.VISIBLE, a.confirmBox.getVisibility());
            Tap.on(a.txtCancel);   // stay
            assertEquals(View.GONE, a.confirmBox.getVisibility());
            assertFalse(a.isFinishing());
            // The back key opens the same box; txtExit then leaves.
            a.onBackPressed();
            assertEquals(View.VISIBLE, a.confirmBox.getVisibility());
            Tap.on(a.txtExit);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
            // Leaving without an export answers JS with a null result.
            assertTrue(host.events.toString(), host.events.contains("ANIMATION null"));
            close(c);
        }
    }

    // ---- the rules these jobs rest on ----

    /**
     * loadEditor("ANIMATION", json) for a screen that refuses its input: it finishes in onCreate, and
     * Android then destroys it without starting it.
     */
    static AnimationActivity refused(Host host, String json) throws Exception {
        host.call("loadEditor", "ANIMATION", json);
        // Idling lets the start that loadEditor queued be delivered, so its intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only create runs, since the activity finishes there; destroy follows, and the idle runs
        // any work posted on the way.
        ActivityController<AnimationActivity> c = Robolectric.buildActivity(AnimationActivity.class, next).create();
        assertTrue(c.get().isFinishing());
        c.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void refusesWhatIsNotAStillImageOnFile() throws Exception {
        try (Host host = new Host()) {
            // The file is never written, so the photo JSON points at nothing.
            refused(host, json(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"), "image/jpeg"));
            assertEquals("Media not exist", ShadowToast.getTextOfLatestToast());
            // A real JPEG whose JSON type is video/mp4.
            refused(host, json(jpeg("clip.mp4", 64, 48), "video/mp4"));
            assertEquals("Required image only", ShadowToast.getTextOfLatestToast());
            // The first two refusals send no event to JS.
            assertTrue(host.events.isEmpty());
            // a GIF, and what is no photo JSON, answer JS with an empty result
            refused(host, json(jpeg("an.gif", 64, 48), "image/gif"));
            assertEquals("Gif not supported", ShadowToast.getTextOfLatestToast());
            assertTrue(host.events.contains("ANIMATION null"));
            // Cleared so the next assert can pass only on the next refusal's event.
            host.events.clear();
            refused(host, "not a photo");
            assertTrue(host.events.contains("ANIMATION null"));
        }
    }

    @Test
    public void leavesAtOnceWithNothingPicked() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an7.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            tap(a.recPackages, 1);
            tap(a.recPackages, 0);   // None takes the template off again
            assertNull(a.currentEffect);
            assertFalse(a.hasMediaPicked);
            Tap.on(a.done);   // nothing to export
            assertEquals(View.GONE, a.export_settings.getVisibility());
            // With nothing picked, cancel leaves at once without the confirm box and answers JS
            // with null.
            Tap.on(a.cancel);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, a.confirmBox.getVisibility());
            assertTrue(a.isFinishing());
            assertTrue(host.events.contains("ANIMATION null"));
            close(c);
        }
    }

    @Test
    public void exportNeedsRoomAndCanBeCancelled() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an8.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            tap(a.recPackages, 1);
            deviceEncoder();
            // 15 MB are kept free beyond the file's estimated size
            storage(15);
            // With 15 MB free, the estimate plus the 15 MB margin does not fit.
            Tap.on(a.done);
            CheckBox mp4 = row(a, 1);
            Tap.on(mp4);
            // The refused row is unchecked again, a toast explains, no export task exists and the
            // panel stays open.
            assertFalse(mp4.isChecked());
            assertEquals("No enough space", ShadowToast.getTextOfLatestToast());
            assertNull(a.presenter.taskHolder.exportTask);
            assertEquals(View.VISIBLE, a.export_settings.getVisibility());
            // with room the export starts, and its cancel button stops it
            storage(1000);
            Tap.on(mp4);
            assertEquals(View.VISIBLE, a.exportView.getVisibility());
            Tap.on(a.cancelExport);
            // Cancelling is asynchronous; exporting turns false once the task has stopped.
            assertTrue(await(() -> !a.presenter.taskHolder.exporting));
            assertEquals(View.GONE, a.exportView.getVisibility());
            assertFalse(a.isFinishing());
            // A cancelled export sends nothing to JS and leaves the screen open.
            assertTrue(host.events.isEmpty());
            assertNotNull(a.playbackTimer);   // the preview plays again
            close(c);
        }
    }

    @Test
    public void stickersComeFromTheStoreWhenItHasThem() throws Exception {
        try (Host host = new Host()) {
            ActivityController<AnimationActivity> c = open(host, json(jpeg("an10.jpg", 640, 480), "image/jpeg"));
            AnimationActivity a = c.get();
            ArrayList<DynamicResource> stored = new ArrayList<>();
            for (String name : new String[] {"Trending 1", "Trending 2"}) {
                // Two resources whose id equals their name.
                DynamicResource r = new DynamicResource(name, "Trending", "images/" + name + ".png", null);
                r.setId(name);
                stored.add(r);
            }
            // Saved where the sticker tab reads them; finally stores an empty list again, so later
            // tests fetch from the server.
            ResourceRepository.saveResources("STICKERS", stored);
            try {
                Tap.on(a.stickerCat);
                // shown at once, without asking the server
                assertEquals(2, a.recPackages.getAdapter().getItemCount());
                // The stored order is kept: the second item is Trending 2.
                assertEquals("Trending 2", a.presenter.dynamicResources.get(1).getName());
            } finally {
                ResourceRepository.saveResources("STICKERS", new ArrayList<>());
            }
            close(c);
        }
    }

    @Test
    public void aPhotoTurnedByItsExifIsPreviewedUpright() throws Exception {
        try (Host host = new Host()) {
            File f = jpeg("an9.jpg", 640, 480);
            ExifInterface exif = new ExifInterface(f.getPath());
            // ORIENTATION_ROTATE_90 is written into the file's EXIF, while its pixels stay 640 x
            // 480.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
            ActivityController<AnimationActivity> c = open(host, json(f, "image/jpeg"));
            AnimationActivity a = c.get();
            // Width and height come out swapped, 480 x 640, so the preview is 3:4.
            assertEquals(480, (int) a.photo.getWidth());
            assertEquals(640, (int) a.photo.getHeight());
            assertEquals(480.0 / 640, (double) a.surfaceArea.getLayoutParams().width / a.surfaceArea.getLayoutParams().height, 0.01);
            close(c);
        }
    }
}
