package com.melbeza.transcoderLibrary;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.listeners.MediaSource;

import d.e0.b.TranscoderListener;
import d.e0.b.e;
import d.e0.b.g.b;
import d.e0.b.l.a;
import d.e0.b.l.c;
import d.r.d.k_2;
import d.r.d.l_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.ThreadMode;

import v.b.a.EventBus;
import v.b.a.Subscribe;

/**
 * React Native module that transcodes one file per call and reports back to JavaScript. It is its
 * own transcoder listener. Only the latest promise is kept in mainPromise, so a second transcode
 * call before the first ends replaces the promise the callbacks settle.
 */
public class RNVideoTranscoderModule extends ReactContextBaseJavaModule implements TranscoderListener {

    private static final String FILE_PROVIDER_AUTHORITY = "com.otaliastudios.transcoder.demo.fileprovider";
    private static final String TAG = "RNVideoTranscoder";
    private static final b LOG = new b(TAG);

    private final ReactApplicationContext reactContext;

    private File outputDir;
    private long mTranscodeStartTime;
    private Future<Void> mTranscodeFuture;
    private File mTranscodeOutputFile;
    private c mTranscodeVideoStrategy;
    private c mTranscodeAudioStrategy;
    private Promise mainPromise;

    private boolean mIsTranscoding;
    private void setIsTranscoding(boolean isTranscoding) {
        this.mIsTranscoding = isTranscoding;
    }

    public RNVideoTranscoderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Registered on the event bus at construction, so onMessageEvent receives MediaSource
        // events for the whole life of the module.
        EventBus.b().k(this);
    }

    private void sendProgress(ReactContext context, double progress) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("progress", progress);
    }

    /**
     * Returns as soon as the job is started. The promise is rejected here only if the temp file
     * cannot be created. Otherwise the listener callbacks below settle it: resolved with the
     * output path, or rejected on cancel or failure.
     */
    @ReactMethod
    private void transcode(String filePath, ReadableMap options, Promise promise) {

        mainPromise = promise;

        try {
            File externalFilesDir = getReactApplicationContext().getExternalFilesDir(null);
            outputDir = new File(externalFilesDir, "outputs");
            // The result is ignored because an existing directory is fine. If the directory is
            // missing, createTempFile throws IOException, which is handled below.
            outputDir.mkdir();
            LOG.b(1, "Trying to create a temp file", null);
            // filePath must contain a dot, since the suffix is taken from the last one. For
            // example, "clip.mp4" gives a temp file named transcode_acme followed by digits and
            // ".mp4".
            mTranscodeOutputFile = File.createTempFile("transcode_acme", filePath.substring(filePath.lastIndexOf(".")), outputDir);
            LOG.a("Transcoding into " + mTranscodeOutputFile);
        } catch (IOException e) {
            LOG.b(3, "Failed to create temporary file.", e);
            mainPromise.reject("ERROR", "Failed to create temporary file.");
            return;
        }

        // Absent keys fall back to 0, and quality falls back to 1. Any quality other than 2
        // therefore takes the 720px branch.
        int resolution = options.hasKey("resolution") ? options.getInt("resolution") : 0;
        int bitrate = options.hasKey("bitrate") ? options.getInt("bitrate") : 0;
        int frames = options.hasKey("frames") ? options.getInt("frames") : 0;
        int quality = options.hasKey("quality") ? options.getInt("quality") : 1;

        int androidStrategy = a.b;
        a.b builder = new a.b(null);
        builder.b = -1;
        builder.a = -1;
        builder.d = "audio/mp4a-latm";
        builder.c = Long.MIN_VALUE;
        mTranscodeAudioStrategy = new a(builder);

        mTranscodeStartTime = SystemClock.uptimeMillis();
        setIsTranscoding(true);

        Object input = d.e0.b.j.b.i;

        String outputPath = mTranscodeOutputFile.getAbsolutePath();
        d.e0.b.j.b output = new d.e0.b.j.b(outputPath);
        String transcoderConstant = d.e0.b.c.b;
        e.b builder2 = new e.b(output);

        // Quality 2 allows frames up to 1280px, any other value up to 720px.
        if(quality == 2) {

            d.e0.b.l.d.d_2 videoSizes = new d.e0.b.l.d.d_2();
            d.e0.b.l.d.a size = new d.e0.b.l.d.a(1280, 1280);
            videoSizes.a.add(size);

            Object defaultAndroidStrategy = d.e0.b.l.b.b;
            d.e0.b.l.b.b_2 builder4 = new d.e0.b.l.b.b_2(null);
            builder4.a = videoSizes;
            builder4.c = 30;
            builder4.b = Long.MIN_VALUE;
            builder4.d = 3f;
            builder4.e = "video/avc";
            mTranscodeVideoStrategy = new d.e0.b.l.b(builder4);

        } else {

            d.e0.b.l.d.d_2 videoSizes = new d.e0.b.l.d.d_2();
            d.e0.b.l.d.a size = new d.e0.b.l.d.a(720, 720);
            videoSizes.a.add(size);

            Object defaultAndroidStrategy = d.e0.b.l.b.b;
            d.e0.b.l.b.b_2 builder4 = new d.e0.b.l.b.b_2(null);
            builder4.a = videoSizes;
            builder4.c = 30;
            builder4.b = Long.MIN_VALUE;
            builder4.d = 3f;
            builder4.e = "video/avc";
            mTranscodeVideoStrategy = new d.e0.b.l.b(builder4);
        }

        // Only the path part of the URI is used. A plain path such as "/sdcard/a.mp4" parses to
        // the same path.
        Uri newURI = Uri.parse(filePath);
        LOG.b(1, "newURI", null);
        LOG.a(newURI.getPath());

        String cacheFileDir = newURI.getPath();
        d.e0.b.k.e source = new d.e0.b.k.e(cacheFileDir);
        builder2.b_3.add(source);
        builder2.c_3.add(source);
        // This module receives progress and completion for the job.
        builder2.d_5 = this;
        builder2.f = mTranscodeAudioStrategy;
        builder2.g = mTranscodeVideoStrategy;
        builder2.i = 0;
        builder2.h = new d.e0.b.p.a() {
            @Override
            public boolean a(d.e0.b.f.d_2 inputResolution, d.e0.b.f.d_2 outResolution) {
                boolean result = super.a(inputResolution, outResolution);
                return result;
            }
        };
        builder2.j = new d.e0.b.n.b(1f);
        mTranscodeFuture = builder2.a();
    }

    /**
     * Runs on the main thread. Each MediaSource event goes to JavaScript under the event name
     * event.path, with a payload built from event.video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaSource event) {
        k_2 jsonDeserializer = new l_2().a();
        ReactContext context = this.getReactApplicationContext();
        context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event.path, jsonDeserializer.g(event.video));
    }

    @Override
    public String getName() {
        return TAG;
    }


    @Override
    public void onTranscodeCanceled() {
        LOG.b(2, "onTranscodeCanceled is called.", null);
        mainPromise.reject("ERROR", "onTranscodeCanceled is called.");
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        LOG.b(2, "onTranscodeCompleted is called.", null);
        mainPromise.resolve(mTranscodeOutputFile.getPath());
    }

    @Override
    public void onTranscodeFailed(Throwable exception) {
        LOG.b(2, "onTranscodeFailed is called.", null);
        mainPromise.reject("ERROR", "onTranscodeFailed is called.");
    }

    @Override
    public void onTranscodeProgress(double progress) {
        // Each progress update is forwarded to JavaScript as a "progress" event.
        LOG.b(2, "onTranscodeProgress is called.", null);
        sendProgress(reactContext, progress);
    }

}
