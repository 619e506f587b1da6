package stubs.device;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's EGL 1.4 as android.opengl.EGL14 reaches it (a device, not rebuilt), a
 * Robolectric shadow (robolectric.properties registers it): each call goes to Mesa's function of
 * the same name through stubs/native/EGL.c, which also serves EGL10. A window surface is a pbuffer
 * of the window's size: the default buffer size of its SurfaceTexture (TextureView sets it to the
 * view's), which the SurfaceTexture shadow below keeps; a Surface, to which Robolectric gives no
 * native window, is known by the SurfaceTexture's name that it keeps.
 */
@Implements(EGL14.class)
public class DeviceEGL14 {

    @Implementation protected static native void _nativeClassInit();
    @Implementation protected static native int eglGetError();
    @Implementation protected static native EGLDisplay eglGetDisplay(int displayId);
    @Implementation protected static native boolean eglInitialize(EGLDisplay dpy, int[] major, int majorOffset, int[] minor, int minorOffset);
    @Implementation protected static native boolean eglTerminate(EGLDisplay dpy);
    @Implementation protected static native boolean eglChooseConfig(EGLDisplay dpy, int[] attribList, int attribListOffset, EGLConfig[] configs, int configsOffset, int configSize, int[] numConfig, int numConfigOffset);
    @Implementation protected static native EGLContext eglCreateContext(EGLDisplay dpy, EGLConfig config, EGLContext shareContext, int[] attribList, int offset);
    @Implementation protected static native EGLSurface eglCreatePbufferSurface(EGLDisplay dpy, EGLConfig config, int[] attribList, int offset);
    @Implementation protected static native boolean eglDestroySurface(EGLDisplay dpy, EGLSurface surface);
    @Implementation protected static native boolean eglQuerySurface(EGLDisplay dpy, EGLSurface surface, int attribute, int[] value, int offset);
    @Implementation protected static native boolean eglReleaseThread();
    @Implementation protected static native boolean eglDestroyContext(EGLDisplay dpy, EGLContext ctx);
    @Implementation protected static native boolean eglMakeCurrent(EGLDisplay dpy, EGLSurface draw, EGLSurface read, EGLContext ctx);
    @Implementation protected static native EGLContext eglGetCurrentContext();
    @Implementation protected static native EGLSurface eglGetCurrentSurface(int readdraw);
    @Implementation protected static native EGLDisplay eglGetCurrentDisplay();
    @Implementation protected static native boolean eglSwapBuffers(EGLDisplay dpy, EGLSurface surface);

    @Implementation
    protected static EGLSurface _eglCreateWindowSurface(EGLDisplay dpy, EGLConfig config, Object win, int[] attribList, int offset) {
        return pbuffer(dpy, config, ReflectionHelpers.getField(win, "mName"));
    }

    @Implementation
    protected static EGLSurface _eglCreateWindowSurfaceTexture(EGLDisplay dpy, EGLConfig config, Object win, int[] attribList, int offset) {
        return pbuffer(dpy, config, win.toString());
    }

    static EGLSurface pbuffer(EGLDisplay dpy, EGLConfig config, String window) {
        int[] size = Window.sizes.getOrDefault(window, new int[] {1, 1});
        return eglCreatePbufferSurface(dpy, config, new int[] {EGL14.EGL_WIDTH, size[0], EGL14.EGL_HEIGHT, size[1], EGL14.EGL_NONE}, 0);
    }

    /** SurfaceTextures' default buffer sizes (1 x 1 until set, as on a device) by their names, which a Surface made from one keeps. */
    @Implements(SurfaceTexture.class)
    public static class Window {
        static final Map<String, int[]> sizes = new ConcurrentHashMap<>();
        @RealObject SurfaceTexture real;

        @Implementation
        protected void nativeSetDefaultBufferSize(int width, int height) {
            sizes.put(real.toString(), new int[] {width, height});
        }
    }
}
