/*
 * Drives one run of the app under Robolectric from a JVM property. start() brackets run() with the
 * stub resource server. run() builds the application and main activity and gathers every package's
 * native modules. With a call given, it stubs the device through device(), invokes the matching
 * @ReactMethod reflectively and pumps the main looper with idle(). It then follows any activity
 * the call started, raising its surfaces before drawing it, and writes the last screen shown as a
 * PNG.
 */
package com.melbeza;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.View;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.melbeza.videoEditor.VideoInputs;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as its React Native host does it: Robolectric starts MainApplication and
 * MainActivity, the modules come from the host's packages, and the JS side's one call (given as
 * -Dcall="METHOD ARG...") is made. Every event the modules emit is printed, and the screen that
 * the call opens is run for a moment and saved as target/screen.png. Not a test: run by the
 * "start" profile (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Runs as a JUnit test so Robolectric's runner sets up the application; the resource server is
     * stopped in finally, whether run succeeds or throws.
     */
    @Test
    public void start() throws Exception {
        // An unset property gives "", which splitCall turns into an empty array.
        String[] call = splitCall(System.getProperty("call", "").trim());
        stubs.server.ResourceServer.start(stubs.server.ResourceServer.DEFAULT_PORT);
        try {
            run(call);
        } finally {
            stubs.server.ResourceServer.stop();
        }
    }

    private void run(String[] call) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName());
        ReactInstanceManager manager = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext context = (ReactApplicationContext) manager.getCurrentReactContext();
        // Every event any module emits through this context is printed as its name and data.
        context.addDeviceEventListener((name, data) -> System.out.println("event " + name + " " + data));
        List<NativeModule> modules = new ArrayList<>();
        // Modules are kept in package order, and invoke searches them in that order, so on a name
        // clash the first module declaring the method wins.
        for (ReactPackage p : manager.getPackages()) {
            modules.addAll(p.createNativeModules(context));
        }
        for (NativeModule m : modules) System.out.println("module " + m.getName());
        // With no call, nothing is stubbed or invoked and no PNG is saved.
        if (call.length == 0) return;
        // Stubs go in before the call so the module method finds them when it runs.
        device(call);
        invoke(modules, call);
        // Lets posted work run for about three seconds of wall time before looking for a started
        // activity.
        idle(3000);
        // Only an activity started through the application shows up here; with none, the main
        // activity is the screen that is saved.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = main;
        if (next != null) {
            System.out.println("opened " + next.getComponent().getClassName() + " " + next.getExtras());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Built with the started intent so its extras reach the new activity.
            screen = Robolectric.buildActivity(cls, next).setup().get();
            // Surfaces are raised after setup and before idling, so surface callbacks are handled
            // within the idle that follows.
            surfacesUp(screen.getWindow().getDecorView());
            idle(3000);
            draw(screen);   // a frame, as a device draws them: what the views load as they draw is in the PNG
            idle(1000);
        } else {
            System.out.println("opened nothing");
        }
        savePng(screen, new File("target/screen.png"));
    }

    /**
     * What a device brings that Robolectric leaves empty: an H.264 encoder in MediaCodecList (the
     * video export lists the sizes it takes), mounted storage with room, and what
     * MediaMetadataRetriever reads from the MP4 files the call names: their metadata and frames
     * (read here with JCodec; the frames as the tests' VideoInputs registers them).
     */
    private static void device(String[] call) throws Exception {
        // The encoder declares a single profile and level, AVC High at level 4.2, for a 1920×1080
        // format that takes surface input.
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.host.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .build())
                .build());
        // Storage reads as mounted, with 262144 blocks registered as total, free and available
        // alike, so none of it counts as used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        Matcher m = Pattern.compile("(?:file://)?(/[^\"',\\s]+\\.mp4)").matcher(String.join(" ", call));
        while (m.find()) {
            File f = new File(m.group(1));
            // Paths that name no existing file are skipped silently.
            if (!f.isFile()) continue;
            try (FileChannelWrapper in = NIOUtils.readableChannel(f)) {
                DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(in).getVideoTrack().getMeta();
                // Width and height come from the video track's codec size, rotation is always "0",
                // and the duration is the track's total duration times 1000, rounded: 2.5 becomes
                // "2500".
                Map<Integer, String> values = Map.of(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + meta.getVideoCodecMeta().getSize().getWidth(),
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + meta.getVideoCodecMeta().getSize().getHeight(),
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0",
                        MediaMetadataRetriever.METADATA_KEY_DURATION, "" + Math.round(meta.getTotalDuration() * 1000));
                for (String source : new String[] {f.getPath(), "file://" + f.getPath()}) {
                    for (Map.Entry<Integer, String> e : values.entrySet()) ShadowMediaMetadataRetriever.addMetadata(source, e.getKey(), e.getValue());
                }
                VideoInputs.frames(f);
            } catch (Exception e) {
                System.out.println("unreadable " + f + ": " + e);
            }
        }
    }

    /** The screen's surfaces come up, as the window manager brings them on a device. */
    private static void surfacesUp(View view) {
        // Each SurfaceView's holder gets format 1 and a 1080×1080 size; the walk is depth first,
        // so nested surfaces come up too.
        if (view instanceof SurfaceView) shadowOf((SurfaceView) view).getFakeSurfaceHolder().emitSurfaceChanged(1, 1080, 1080);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfacesUp(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String[] splitCall(String s) {
        if (s.isEmpty()) return new String[0];
        // The limit of 3 keeps everything after the second space as the last part, so a JSON
        // argument keeps its spaces: "save /a.mp4 {"q": 1}" gives ["save", "/a.mp4", "{"q": 1}"].
        String[] head = s.split("\\s+", 3);
        return head;
    }

    private static void invoke(List<NativeModule> modules, String[] call) throws Exception {
        for (NativeModule m : modules) {
            // Only methods declared on the module's own class are searched, not inherited ones.
            for (Method method : m.getClass().getDeclaredMethods()) {
                if (!method.getName().equals(call[0]) || method.getAnnotation(ReactMethod.class) == null) continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                List<String> given = new ArrayList<>();
                if (call.length > 1) given.add(call[1]);
                if (call.length > 2) given.add(call[2]);
                // Given arguments fill parameters by position, and a Promise still uses up a
                // position: with (ReadableMap, Promise) and two arguments, the second argument is
                // dropped. Parameters past the given ones get "", and other parameter types
                // receive the String itself.
                for (int i = 0; i < types.length; i++) {
                    String a = i < given.size() ? given.get(i) : "";
                    if (types[i] == Promise.class) args[i] = printingPromise();
                    else if (types[i] == ReadableMap.class) args[i] = toMap(a);
                    else args[i] = a;
                }
                // Lets an annotated method that is not public be called.
                method.setAccessible(true);
                System.out.println("call " + m.getName() + "." + call[0] + " " + given);
                method.invoke(m, args);
                return;
            }
        }
        // Reached only when no module's class declares an annotated method of that name.
        throw new IllegalArgumentException("no module method " + call[0]);
    }

    private static ReadableMap toMap(String json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // An empty argument parses as {}; any other text must be a JSON object, or JSONObject
        // throws.
        JSONObject o = new JSONObject(json.isEmpty() ? "{}" : json);
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            map.put(key, o.get(key));
        }
        return JavaOnlyMap.from(map);
    }

    private static Promise printingPromise() {
        return new Promise() {
            // Results are only printed; nothing waits on them.
            @Override public void resolve(Object value) { System.out.println("promise resolved " + value); }
            @Override public void reject(String code, String message) { System.out.println("promise rejected " + code + " " + message); }
        };
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs by wall time: each pass drains the main looper and then sleeps 50 ms so other
        // threads can post more work, so 3000 ms gives about 60 passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has zero size and falls back per side: width 1080 with
        // height 0 gives 1080×800.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void savePng(Activity activity, File out) throws Exception {
        // A fresh frame is drawn after the last idle rather than reusing an earlier one.
        Bitmap bitmap = draw(activity);
        out.getParentFile().mkdirs();
        try (FileOutputStream s = new FileOutputStream(out)) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
        System.out.println("screen " + out.getPath());
    }
}
