// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the one
// React context of the application, with the packages its modules come from.
package com.facebook.react;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> mPackages;
    private final ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mPackages = new ArrayList<>(packages);
        // React Native's own package starts Fresco with the instance; the app's image rows use it.
        // Fresco's native library is not here (SoLoader's test mode): its default native memory
        // chunks throw UnsatisfiedLinkError on an executor thread and every request stalls, so the
        // pipeline keeps encoded images in Java buffers and transcodes in Java.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(applicationContext, ImagePipelineConfig.newBuilder(applicationContext)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        mCurrentReactContext = new ReactApplicationContext(applicationContext);
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** The activity that resumed becomes the context's current activity. */
    public void onHostResume(Activity activity) {
        mCurrentReactContext.onHostResume(activity);
    }
}
