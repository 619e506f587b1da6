/*
 * Runs VideoTrimActivity under Robolectric against a local HTTP server that returns a generated
 * two-second 64x48 MP4, or against a local file URI, and checks what the screen posts through
 * Host. Each test opens the screen in one of two ways: directly with a URI extra, or through
 * host.call("loadEditor", ...). It then waits until the done button is enabled before it reads the
 * trimmer. Posted events are strings of the form "VIDEO_TRIM <json>", and their uri must be the
 * one the screen was given, not the cached copy. serveVideo and stop bracket every test, and the
 * screen field lets stop tear down whatever activity a test left open.
 */
package com.melbeza.videoTrim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.videoEditor.PlayerActivityTest;
import com.melbeza.videoEditor.VideoInputs;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** TR3: VideoTrimActivity on a 2 s MP4 that a web server holds, downloaded into the cache first, or on a local one. */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimActivityTest {
    private HttpServer server;
    /**
     * The absolute URL of the served video; each remote test puts it in the URI extra and expects
     * it back, unchanged, in the posted event.
     */
    private String remote;
    private ActivityController<VideoTrimActivity> screen;

    @Before
    public void serveVideo() throws Exception {
        // The bytes are read into memory and the generated file is deleted, so the server is the
        // only way the screen can get the video.
        File video = VideoInputs.mp4("remote.mp4", 2, 64, 48);
        byte[] bytes = Files.readAllBytes(video.toPath());
        video.delete();
        // Port 0 lets the system pick a free port, which the URL below reads back, so no fixed
        // port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v/remote.mp4", x -> {
            // The content length is sent up front, so the client sees a known total rather than a
            // body of unknown length.
            x.sendResponseHeaders(200, bytes.length);
            try (OutputStream o = x.getResponseBody()) { o.write(bytes); }
        });
        server.start();
        remote = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/remote.mp4";
    }

    @After
    public void stop() {
        // Only an activity not yet destroyed is driven through pause, stop and destroy; screen
        // stays null when a test fails before opening one.
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private VideoTrimActivity open() throws Exception {
        // The extra is a JSON object of uri and MIME type built by string concatenation, so the
        // URL must hold no quote or backslash.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimActivity.class)
                .putExtra("URI", "{\"uri\":\"" + remote + "\",\"type\":\"video/mp4\"}");
        screen = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup();
        VideoTrimActivity a = screen.get();
        // Done being enabled is taken as the sign that the download has finished and the trimmer
        // knows the video's length.
        assertTrue(VideoInputs.await(() -> a.done.isEnabled()));
        return a;
    }

    @Test
    public void doneWithTheWholeVideoPostsVideoTrim() throws Exception {
        try (Host host = new Host()) {
            VideoTrimActivity a = open();
            File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remote.mp4");
            // The player is pointed at the copy in the cache dir, under the served file's name,
            // while the event below still carries the remote URL.
            assertEquals("file://" + local, a.photo.getUri());
            // Untrimmed, the trim time is the whole 2000 ms clip.
            assertEquals(2000, a.videoTrimmerView.getTrimTime());
            Tap.on(a.done);
            VideoInputs.idle();
            String event = host.events.get(0);
            assertTrue(event, event.startsWith("VIDEO_TRIM "));
            JSONObject photo = new JSONObject(event.substring("VIDEO_TRIM ".length()));
            assertEquals(remote, photo.getString("uri"));
            // playableDuration arrives as the string form of a double in ms.
            assertEquals("2000.0", photo.getString("playableDuration"));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void doneWithAShorterRangePostsNothingAndCloseStillAnswers() throws Exception {
        try (Host host = new Host()) {
            VideoTrimActivity a = open();
            // The explicit 320x200 layout fixes the width the tap's x is measured against, so a
            // tap at half way maps to 1000 of the 2000 ms.
            a.videoTrimmerView.layout(0, 0, 320, 200);
            VideoInputs.tapTrimmer(a.videoTrimmerView, 0.5f);
            assertEquals(1000, a.videoTrimmerView.getTrimTime());
            // With a range shorter than the whole video, done posts no event and leaves the screen
            // open; only close then sends VIDEO_TRIM, still with the remote uri.
            Tap.on(a.done);
            assertTrue(host.events.isEmpty());
            assertFalse(a.isFinishing());
            Tap.on(a.close);
            VideoInputs.idle();
            assertTrue(host.events.get(0).startsWith("VIDEO_TRIM "));
            assertEquals(remote, new JSONObject(host.events.get(0).substring("VIDEO_TRIM ".length())).getString("uri"));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void loadEditorVideoTrimOpensTheTrimScreen() throws Exception {
        try (Host host = new Host()) {
            // Opens the screen through the host's loadEditor with the VIDEO_TRIM kind instead of a
            // hand-built intent, so the routing is checked too.
            host.call("loadEditor", "VIDEO_TRIM", "{\"uri\":\"" + remote + "\",\"type\":\"video/mp4\"}");
            screen = host.openedScreen(VideoTrimActivity.class);
            VideoTrimActivity a = screen.get();
            assertTrue(VideoInputs.await(() -> a.done.isEnabled()));
            assertEquals(2000, a.videoTrimmerView.getTrimTime());
        }
    }

    @Test
    public void loadEditorVideoTrimOnALocalFileShowsItAndDonePostsVideoTrim() throws Exception {
        // A local file needs no download, and the player gets this file URI itself.
        String local = "file://" + VideoInputs.mp4("local.mp4", 2, 64, 48);
        // the metadata's duration is seldom whole seconds
        ShadowMediaMetadataRetriever.addMetadata(local, MediaMetadataRetriever.METADATA_KEY_DURATION, "2400");
        try (Host host = new Host()) {
            host.call("loadEditor", "VIDEO_TRIM", "{\"uri\":\"" + local + "\",\"type\":\"video/mp4\"}");
            screen = host.openedScreen(VideoTrimActivity.class);
            VideoTrimActivity a = screen.get();
            assertEquals(local, shadowOf(a.videoTrimmerView.videoView).getVideoURIString());
            // The trim time follows the 2400 ms the retriever reports, not the 2 s the file was
            // made with.
            assertEquals(2400, a.videoTrimmerView.getTrimTime());
            Tap.on(a.done);
            VideoInputs.idle();
            assertTrue(host.events.get(0).startsWith("VIDEO_TRIM "));
            JSONObject photo = new JSONObject(host.events.get(0).substring("VIDEO_TRIM ".length()));
            assertEquals(local, photo.getString("uri"));
            // The posted playableDuration is still 2000.0 here, not the 2400 ms trim time.
            assertEquals("2000.0", photo.getString("playableDuration"));
            assertTrue(a.isFinishing());
        }
    }
}
