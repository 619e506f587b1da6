/*
 * A GLSurfaceView that, from its constructor, installs a custom EGL context factory, an EGL config
 * chooser and a GlRenderer before any surface exists. Activities steer drawing through flags on
 * the shared renderer: pauseRender sets pauseRequested and can block while polling for it to be
 * cleared, and resumeRender sets resumeRequested. The config chooser asks EGL for configs that
 * meet a minimum spec, queries every attribute of each, then returns the first one with 5-6-5 RGB
 * and no alpha. The surface callbacks only log and pass on to GLSurfaceView.
 */
package com.melbeza.photoEdit.ui.glRender;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import app.core.photo.ui.render.ContextFactory;
import app.core.photo.ui.render.GlRenderer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ParameterOverlayView extends GLSurfaceView implements SurfaceHolder.Callback {
    /**
     * Used as the log tag for every pause, resume, stop and surface message.
     */
    public static String TAG = ParameterOverlayView.class.getSimpleName();
    /**
     * The same renderer is handed to setRenderer and read by pauseRender and resumeRender, so the
     * flags they set land on the object that draws.
     */
    public GlRenderer renderer;

    public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        // At least 4 bits of red, green and blue, with an OpenGL ES 2.0 renderable type.
        public static int[] configSpec = {12324, 4, 12323, 4, 12322, 4, 12352, 4, 12344};
        /**
         * Scratch slot reused by each attribute query in the selection loop, so each value is read
         * straight after its own query.
         */
        public int[] attribBuffer = new int[1];

        public ConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // The first call passes a null array and only writes how many configs match into
            // numConfig.
            int[] numConfig = {0};
            egl.eglChooseConfig(display, configSpec, null, 0, numConfig);
            int numConfigs = numConfig[0];
            if (numConfigs > 0) {
                EGLConfig[] configs = new EGLConfig[numConfigs];
                // The second call fills an array sized to exactly the count from the first call.
                egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfig);
                // Queries every attribute of each config; a failed query drains the EGL error queue.
                for (int i = 0; i < numConfigs; i++) {
                    EGLConfig config = configs[i];
                    int[] attributes = {12320, 12321, 12322, 12323, 12324, 12325, 12326, 12327, 12328, 12329, 12330, 12331, 12332, 12333, 12334, 12335, 12336, 12337, 12338, 12339, 12340, 12343, 12342, 12341, 12345, 12346, 12347, 12348, 12349, 12350, 12351, 12352, 12354};
                    String[] names = {"EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE", "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", "EGL_CONFORMANT"};
                    int[] value = new int[1];
                    for (int j = 0; j < 33; j++) {
                        int attribute = attributes[j];
                        String name = names[j];
                        if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                            do {
                            } while (egl.eglGetError() != 12288);
                        }
                    }
                }
                // Picks the first config with exactly 5-6-5 RGB and no alpha.
                for (int i = 0; i < numConfigs; i++) {
                    EGLConfig config = configs[i];
                    // A failed query counts as 0, so an attribute EGL cannot report never blocks a
                    // match on depth or stencil.
                    int depthSize = egl.eglGetConfigAttrib(display, config, 12325, this.attribBuffer) ? this.attribBuffer[0] : 0;
                    int stencilSize = egl.eglGetConfigAttrib(display, config, 12326, this.attribBuffer) ? this.attribBuffer[0] : 0;
                    if (depthSize >= 0 && stencilSize >= 0) {
                        int redSize = egl.eglGetConfigAttrib(display, config, 12324, this.attribBuffer) ? this.attribBuffer[0] : 0;
                        int greenSize = egl.eglGetConfigAttrib(display, config, 12323, this.attribBuffer) ? this.attribBuffer[0] : 0;
                        int blueSize = egl.eglGetConfigAttrib(display, config, 12322, this.attribBuffer) ? this.attribBuffer[0] : 0;
                        int alphaSize = egl.eglGetConfigAttrib(display, config, 12321, this.attribBuffer) ? this.attribBuffer[0] : 0;
                        // A config with 8 bits each of red, green, blue and alpha is skipped; the
                        // first one reporting 5, 6, 5 and 0 is returned.
                        if (redSize == 5 && greenSize == 6 && blueSize == 5 && alphaSize == 0) {
                            return config;
                        }
                    }
                }
                // Reached when some configs match configSpec but none has exactly 5-6-5 RGB with
                // no alpha.
                return null;
            }
            // Thrown only when the count query reports zero matching configs.
            throw new IllegalArgumentException("No configs match configSpec");
        }
    }

    public ParameterOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public final void init() {
        // The factory and chooser are set before setRenderer, because GLSurfaceView rejects these
        // setters once a renderer is installed.
        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
        this.renderer = new GlRenderer();
        setRenderer(this.renderer);
    }

    public void pauseRender(boolean waitForPause) {
        // The hex hash code tells apart log lines from different view instances.
        Log.w(TAG, String.format("pauseRender: 0x%x", Integer.valueOf(hashCode())));
        // With waitForPause false the call only logs; no renderer flag is set.
        if (waitForPause) {
            GlRenderer glRenderer = this.renderer;
            glRenderer.pauseRequested = true;
            int attempts = 0;
            // Waits up to ten times 100 ms for the renderer to acknowledge the pause.
            while (glRenderer.pauseRequested && ++attempts <= 10) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // An interruption is printed and the wait goes on, and that pass still counts
                    // as one attempt.
                    e.printStackTrace();
                }
            }
        }
    }

    public void resumeRender() {
        Log.w(TAG, String.format("resumeRender: 0x%x", Integer.valueOf(hashCode())));
        // Only raises the flag; nothing here waits for the renderer to act on it.
        this.renderer.resumeRequested = true;
    }

    /**
     * Logs only; no renderer state is changed.
     */
    public void stopRender() {
        Log.w(TAG, String.format("stopRender: 0x%x", Integer.valueOf(hashCode())));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.surfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Logs before passing on, so the message appears even if the GLSurfaceView handling fails.
        Log.d(TAG, String.format("surfaceCreated: 0x%x", Integer.valueOf(hashCode())));
        super.surfaceCreated(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.d(TAG, String.format("surfaceDestroyed: 0x%x", Integer.valueOf(hashCode())));
        super.surfaceDestroyed(surfaceHolder);
    }
}
