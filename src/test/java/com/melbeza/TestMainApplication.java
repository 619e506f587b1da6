package com.melbeza;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import com.facebook.soloader.SoLoader;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * MainApplication as Robolectric runs it (it picks up a "Test" application of the manifest's
 * package by itself): React Native's native libraries are not there, so SoLoader runs in its test
 * mode, and the device's EGL and OpenGL ES 2.0 are Mesa's, reached through stubs/native/EGL.c and
 * GLES20.c (see stubs/robolectric/stubs/device); the rest of onCreate is the program's own.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // A device's audio service tells its output's sample rate and buffer size; Robolectric's
        // answers null (AudioSystem has no output here), so the screens' players get a device's values.
        ShadowContextImpl base = Shadow.extract(getBaseContext());
        base.setSystemService(AUDIO_SERVICE, new AudioManager(getBaseContext()) {
            @Override
            public String getProperty(String key) {
                return PROPERTY_OUTPUT_SAMPLE_RATE.equals(key) ? "48000"
                        : PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key) ? "192" : super.getProperty(key);
            }
        });
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        System.loadLibrary("EGL");
        System.loadLibrary("GLES20");
        // Robolectric's graphics natives look their JNI classes up on first use through a JNIEnv kept
        // in a global: two threads decoding from file descriptors for the first time at once (Glide's,
        // for two clips' thumbnails) can abort the JVM. The first use is made here, on one thread.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
