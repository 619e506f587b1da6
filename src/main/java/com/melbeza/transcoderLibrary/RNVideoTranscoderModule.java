/*
 * Re-encodes a video into a temp file for JavaScript callers and sends native events back to them.
 * transcode picks an output file in an outputs folder under the app's external files directory and
 * reads the options map. It then builds AAC audio and H.264 video strategies, capping frame size
 * by the quality option, and starts the transcoder asynchronously. The completion, cancel or
 * failure callback later settles the stored promise and clears mIsTranscoding, while progress
 * callbacks become "progress" device events. Separately, the module listens on the default
 * EventBus from construction until the React instance is destroyed and forwards each MediaSource
 * event as JSON.
 */
package com.melbeza.transcoderLibrary;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.listeners.MediaSource;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.resize.AtMostResizer;
import com.otaliastudios.transcoder.resize.MultiResizer;
import com.otaliastudios.transcoder.sink.DefaultDataSink;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.strategy.DefaultAudioStrategy;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.strategy.TrackStrategy;
import com.otaliastudios.transcoder.validator.DefaultValidator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * React Native module that transcodes one file per call and reports back to JavaScript. It is its
 * own transcoder listener. Only one job runs at a time, so a second transcode call before the
 * first ends is rejected and the callbacks settle the first promise.
 */
public class RNVideoTranscoderModule extends ReactContextBaseJavaModule implements TranscoderListener {

    private static final String FILE_PROVIDER_AUTHORITY = "com.otaliastudios.transcoder.demo.fileprovider";
    private static final String TAG = "RNVideoTranscoder";

    /**
     * Kept so the progress callback can emit events through the same context the module was built
     * with.
     */
    private final ReactApplicationContext reactContext;

    private File outputDir;
    private long mTranscodeStartTime;
    private Future<Void> mTranscodeFuture;
    private File mTranscodeOutputFile;
    private TrackStrategy mTranscodeVideoStrategy;
    private TrackStrategy mTranscodeAudioStrategy;
    /**
     * Promise of the running job; each accepted transcode call replaces it, and the cancel,
     * complete or fail callback for that job settles it.
     */
    private Promise mainPromise;

    /**
     * True from just before the job starts until a terminal callback. A failure to create the temp
     * file returns before this is set, so the flag stays false and a retry is accepted.
     */
    private boolean mIsTranscoding;
    private void setIsTranscoding(boolean isTranscoding) {
        this.mIsTranscoding = isTranscoding;
    }

    /**
     * Registration happens at once, so MediaSource events reach onMessageEvent for the module's
     * whole life until onCatalystInstanceDestroy unregisters it.
     */
    public RNVideoTranscoderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        EventBus.getDefault().register(this);
    }

    /**
     * Emits a device event named progress that carries the raw value from the transcoder;
     * JavaScript subscribes to it by that name.
     */
    private void sendProgress(ReactContext context, double progress) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("progress", progress);
    }

    /**
     * Called from JavaScript with a file path or URI string, an options map and a promise. It
     * returns as soon as the job has been started, and the listener callbacks settle the promise
     * later.
     */
    @ReactMethod
    private void transcode(String filePath, ReadableMap options, Promise promise) {

        if (mIsTranscoding) {
            promise.reject("ERROR", "A transcode is already running.");
            return;
        }
        // Stored before the temp file is made so the catch block below can reject it.
        mainPromise = promise;

        try {
            File externalFilesDir = getReactApplicationContext().getExternalFilesDir(null);
            outputDir = new File(externalFilesDir, "outputs");
            // The result of mkdir is not checked: an existing folder is fine, and if the folder is
            // unusable createTempFile throws and the catch rejects.
            outputDir.mkdir();
            Log.i(TAG, "Trying to create a temp file");
            // The suffix is taken from the last dot, or the default suffix is used if there is
            // none. For example, "clip.mp4" gives a temp file named transcode_acme followed by
            // digits and ".mp4".
            int dotIndex = filePath.lastIndexOf(".");
            // With a null suffix, File.createTempFile uses .tmp.
            mTranscodeOutputFile = File.createTempFile("transcode_acme", dotIndex >= 0 ? filePath.substring(dotIndex) : null, outputDir);
            Log.i(TAG, "Transcoding into " + mTranscodeOutputFile);
        } catch (IOException e) {
            Log.e(TAG, "Failed to create temporary file.", e);
            mainPromise.reject("ERROR", "Failed to create temporary file.");
            return;
        }

        // Missing keys fall back to 0, and quality falls back to 1, which selects the 720px branch
        // below.
        int resolution = options.hasKey("resolution") ? options.getInt("resolution") : 0;
        int bitrate = options.hasKey("bitrate") ? options.getInt("bitrate") : 0;
        int frames = options.hasKey("frames") ? options.getInt("frames") : 0;
        int quality = options.hasKey("quality") ? options.getInt("quality") : 1;

        // -1 and Long.MIN_VALUE are the library's values for keeping the input's sample rate and
        // channel count and for leaving the bitrate unset. Only the codec is fixed here, as AAC.
        DefaultAudioStrategy.Builder builder = DefaultAudioStrategy.builder();
        builder.sampleRate(-1);
        builder.channels(-1);
        builder.mimeType("audio/mp4a-latm");
        builder.bitRate(Long.MIN_VALUE);
        mTranscodeAudioStrategy = builder.build();

        mTranscodeStartTime = SystemClock.uptimeMillis();
        // Set only after the temp file exists, just before the job is built and started.
        setIsTranscoding(true);

        String outputPath = mTranscodeOutputFile.getAbsolutePath();
        DefaultDataSink output = new DefaultDataSink(outputPath);
        TranscoderOptions.Builder builder2 = Transcoder.into(output);

        // Quality 2 allows frames up to 1280px, any other value up to 720px.
        if(quality == 2) {

            MultiResizer videoSizes = new MultiResizer();
            // With both limits at 1280 the longer side is capped: a 1920x1080 input comes out at
            // about 1280x720, and smaller inputs keep their size.
            AtMostResizer size = new AtMostResizer(1280, 1280);
            videoSizes.addResizer(size);

            DefaultVideoStrategy.Builder builder4 = new DefaultVideoStrategy.Builder();
            builder4.addResizer(videoSizes);
            // 30 fps, a key frame every 3 seconds and H.264; as with audio, the bitrate is left to
            // the library.
            builder4.frameRate(30);
            builder4.bitRate(Long.MIN_VALUE);
            builder4.keyFrameInterval(3f);
            builder4.mimeType("video/avc");
            mTranscodeVideoStrategy = builder4.build();

        } else {

            MultiResizer videoSizes = new MultiResizer();
            // The same cap at 720: a 1920x1080 input comes out at about 720x405.
            AtMostResizer size = new AtMostResizer(720, 720);
            videoSizes.addResizer(size);

            DefaultVideoStrategy.Builder builder4 = new DefaultVideoStrategy.Builder();
            builder4.addResizer(videoSizes);
            builder4.frameRate(30);
            builder4.bitRate(Long.MIN_VALUE);
            builder4.keyFrameInterval(3f);
            builder4.mimeType("video/avc");
            mTranscodeVideoStrategy = builder4.build();
        }

        Uri newURI = Uri.parse(filePath);
        Log.i(TAG, "newURI");
        Log.i(TAG, newURI.getPath());

        String cacheFileDir = newURI.getPath();
        FilePathDataSource source = new FilePathDataSource(cacheFileDir);
        builder2.addDataSource(source);
        // This module then receives the progress callbacks and the terminal callbacks that settle
        // mainPromise.
        builder2.setListener(this);
        builder2.setAudioTrackStrategy(mTranscodeAudioStrategy);
        builder2.setVideoTrackStrategy(mTranscodeVideoStrategy);
        builder2.setVideoRotation(0);
        builder2.setValidator(new DefaultValidator() {
            @Override
            public boolean validate(TrackStatus inputResolution, TrackStatus outResolution) {
                boolean result = super.validate(inputResolution, outResolution);
                return result;
            }
        });
        builder2.setSpeed(1f);
        // Starts the job asynchronously; the future is kept in a field and this method returns
        // without waiting.
        mTranscodeFuture = builder2.transcode();
    }

    /**
     * Runs on the main thread. The event's path string becomes the JavaScript event name, and Gson
     * turns its video object into the JSON string that is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaSource event) {
        Gson jsonDeserializer = new GsonBuilder().create();
        ReactContext context = this.getReactApplicationContext();
        context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event.path, jsonDeserializer.toJson(event.video));
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name, RNVideoTranscoder.
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Pairs with the registration in the constructor, so the bus stops delivering to a
        // destroyed module.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onTranscodeCanceled() {
        Log.w(TAG, "onTranscodeCanceled is called.");
        // Each terminal callback clears the flag before settling the promise, so a caller reacting
        // to the result can start another transcode at once.
        setIsTranscoding(false);
        mainPromise.reject("ERROR", "onTranscodeCanceled is called.");
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        Log.w(TAG, "onTranscodeCompleted is called.");
        setIsTranscoding(false);
        // Resolves with the path of the temp file the sink wrote into.
        mainPromise.resolve(mTranscodeOutputFile.getPath());
    }

    @Override
    public void onTranscodeFailed(Throwable exception) {
        Log.w(TAG, "onTranscodeFailed is called.");
        setIsTranscoding(false);
        // Rejects with code ERROR and a fixed message, like the cancel case.
        mainPromise.reject("ERROR", "onTranscodeFailed is called.");
    }

    @Override
    public void onTranscodeProgress(double progress) {
        Log.w(TAG, "onTranscodeProgress is called.");
        // Called many times during a job; each value is forwarded unchanged as a progress event.
        sendProgress(reactContext, progress);
    }

}
