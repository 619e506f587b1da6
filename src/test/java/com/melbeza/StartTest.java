/*
 * Exercises start-up and the bridge through Host. It checks that the application set up the media
 * paths, the edit manager's context and Realm, and created the RNEditor and RNVideoTranscoder
 * modules, and that the main screen forces English and rebroadcasts configuration changes. It also
 * checks that loadEditor maps each editor type to its screen and extra, that EventBus results
 * reach JS as device events, and that transcode settles its promise. The asynchronous tests idle
 * the main looper in 20 ms steps, for up to 10 s, until the promise has answered.
 */
package com.melbeza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import app.edit.VideoEditManager;
import app.effects.MediaUtils;
import app.listeners.MediaSource;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.NativeModule;
import com.melbeza.photoEdit.model.Photo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1-S3, S5, S6: the program's start, its host and the modules' calls. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void processStartsWithItsLibrariesAndPackages() {
        // Robolectric starts TestMainApplication, a subclass, so this holds, and the asserts after
        // it show that MainApplication's own onCreate ran.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(MediaUtils.cacheFile);
        assertNotNull(MediaUtils.exportFile);
        assertSame(RuntimeEnvironment.getApplication(), VideoEditManager.Holder.INSTANCE.context);
        assertNotNull(Realm.getDefaultInstance());
        try (Host host = new Host()) {
            List<String> names = new ArrayList<>();
            for (NativeModule m : host.modules) names.add(m.getName());
            // Host adds modules package by package in the order the manager returns them, so the
            // list also fixes that order.
            assertEquals(List.of("RNEditor", "RNVideoTranscoder"), names);
        }
    }

    @Test
    public void mainScreenSetsEnglishAndBroadcastsConfigurationChanges() {
        try (Host host = new Host()) {
            assertEquals("en", host.main.get().getResources().getConfiguration().locale.getLanguage());
            // A bare Configuration is enough, since only the action of the last broadcast is
            // checked.
            host.main.get().onConfigurationChanged(new Configuration());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            assertEquals("onConfigurationChanged", sent.get(sent.size() - 1).getAction());
        }
    }

    @Test
    public void loadEditorOpensTheScreenOfEachType() throws Exception {
        // Each row gives the type sent from JS, the activity class the intent must name and an
        // extra the intent must carry.
        String[][] cases = {
            {"PHOTO_EDIT", "com.melbeza.photoEdit.ui.photo.PhotoEditActivity", "URI"},
            {"COLLAGE", "com.melbeza.collage.CollageActivity", "IMAGE_ARRAY"},
            {"SLIDESHOW", "com.melbeza.slideShow.SlideshowActivity", "image path list"},
            {"VIDEO_EDITOR", "com.melbeza.videoEditor.PlayerActivity", "URI"},
            {"TRIM_MODE", "com.melbeza.videoEditor.PlayerTrimActivity", "URI"},
            {"POSTER", "com.melbeza.poster.PosterActivity", "URI"},
            {"FRAME", "com.melbeza.frames.FramesActivity", "URI"},
            {"ANIMATION", "com.melbeza.animation.AnimationActivity", "URI"},
        };
        try (Host host = new Host()) {
            for (String[] c : cases) {
                // Every case passes the same one-element JSON array; getNextStartedActivity
                // removes each intent from the queue, so each case reads its own.
                host.call("loadEditor", c[0], "[\"file:///sdcard/a.jpg\"]");
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(c[0], c[1], next.getComponent().getClassName());
                assertTrue(c[0], next.hasExtra(c[2]));
            }
            Intent slideshow = null;
            host.call("loadEditor", "SLIDESHOW", "[\"file:///sdcard/a.jpg\",\"file:///sdcard/b.jpg\"]");
            slideshow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.jpg"), slideshow.getStringArrayListExtra("image path list"));
            host.call("loadEditor", "SLIDESHOW", "[\"/sdcard/c.jpg\"]");   // a plain path, with no file://
            slideshow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A path without the scheme passes through unchanged.
            assertEquals(List.of("/sdcard/c.jpg"), slideshow.getStringArrayListExtra("image path list"));
            // An unknown type starts nothing, so no intent is queued.
            host.call("loadEditor", "NOTHING", "");
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void editorResultsReachJsUnderTheirPath() {
        try (Host host = new Host()) {
            Photo photo = new Photo();
            photo.setUri("file:///sdcard/out.jpg");
            // The result is posted on the default EventBus; idling the main looper lets the
            // subscribed module deliver it, and the event name is the type given with the source.
            EventBus.getDefault().post(new MediaSource(photo, "PHOTO_EDIT"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(host.events.toString(), host.events.stream().anyMatch(e -> e.startsWith("PHOTO_EDIT ") && e.contains("out.jpg")));
        }
    }

    @Test
    public void transcodeOfAMissingFileRejectsWithError() throws Exception {
        try (Host host = new Host()) {
            List<String> answers = new ArrayList<>();
            Promise promise = new Promise() {
                @Override public void resolve(Object value) { answers.add("resolved " + value); }
                // Only the code is recorded on rejection, so a rejected transcode leaves exactly
                // ERROR in the list.
                @Override public void reject(String code, String message) { answers.add(code); }
            };
            // The source file does not exist; the options map carries quality 2.
            host.call("transcode", "file:///sdcard/missing.mp4",
                    com.facebook.react.bridge.JavaOnlyMap.from(java.util.Map.of("quality", 2)), promise);
            long end = System.currentTimeMillis() + 10000;
            while (answers.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(List.of("ERROR"), answers);
        }
    }

    @Test
    public void aRotationReachesOnConfigurationChanged() {
        try (Host host = new Host()) {
            MainActivity before = host.main.get();
            // +land changes only the orientation; configurationChange applies it, and assertSame
            // shows the same activity handled the change instead of being recreated.
            RuntimeEnvironment.setQualifiers("+land");
            host.main.configurationChange();
            assertSame(before, host.main.get());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            Intent last = sent.get(sent.size() - 1);
            assertEquals("onConfigurationChanged", last.getAction());
            // The broadcast carries the new Configuration under the extra newConfig.
            assertEquals(Configuration.ORIENTATION_LANDSCAPE, last.<Configuration>getParcelableExtra("newConfig").orientation);
        }
    }

    @Test
    public void transcodeOfAGoodMp4Resolves() throws Exception {
        java.io.File mp4 = com.melbeza.videoEditor.VideoInputs.mp4("good.mp4", 1, 64, 48);
        try (Host host = new Host()) {
            List<String> answers = new ArrayList<>();
            Promise promise = new Promise() {
                @Override public void resolve(Object value) { answers.add((String) value); }
                @Override public void reject(String code, String message) { answers.add(code); }
            };
            // No options are passed, so the module runs with its own defaults.
            host.call("transcode", "file://" + mp4, com.facebook.react.bridge.JavaOnlyMap.from(java.util.Map.of()), promise);
            long end = System.currentTimeMillis() + 10000;
            while (answers.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, answers.size());
            // The resolved value is an .mp4 path in an outputs directory, with a file name ending
            // in digits.
            assertTrue(answers.get(0), answers.get(0).matches(".*/outputs/transcode_acme\\d+\\.mp4"));
        }
    }
}
