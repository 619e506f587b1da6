package com.melbeza.videoEditor;

import android.media.MediaRecorder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Robolectric's MediaRecorder (robolectric.properties registers it), whose microphone a test can make busy: prepare then fails as a device's does. */
@Implements(MediaRecorder.class)
public class BusyMicrophone extends ShadowMediaRecorder {
    public static boolean busy;

    @Implementation
    @Override
    protected void prepare() {
        if (busy) throw new IllegalStateException("microphone busy");
        super.prepare();
    }
}
