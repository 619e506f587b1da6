/* Stand-in for the device's EGL 1.4 (a device, not rebuilt): each call goes to Mesa's function of the
 * same name (Debian's libEGL, with its llvmpipe software renderer on the surfaceless platform, which
 * needs no window system, on x86 and Arm alike). It serves the natives of
 * com.google.android.gles_jni.EGLImpl (EGL10) and GLImpl, which a device's runtime registers: under
 * Robolectric javax.microedition.khronos.egl is loaded by the application class loader, outside the
 * sandbox, so on load this library registers them on the classes of that loader. It also serves the
 * shadow of android.opengl.EGL14 (stubs/robolectric/stubs/device/DeviceEGL14.java). Both reach the
 * one display, which, as on a device, is terminated once every eglInitialize has had its
 * eglTerminate. The surfaceless platform has pbuffers only: a config asked for windows (EGL's default
 * surface type) is asked for pbuffers, and a window surface is a pbuffer of the window's size. */
#include <jni.h>
#include <EGL/egl.h>
#include <EGL/eglext.h>
#include <stdint.h>
#include <stdlib.h>

static EGLDisplay display;
static int initialized;

static EGLDisplay getDisplay(void) {
    if (!display) {
        setenv("LIBGL_ALWAYS_SOFTWARE", "1", 0);
        display = eglGetPlatformDisplay(EGL_PLATFORM_SURFACELESS_MESA, EGL_DEFAULT_DISPLAY, NULL);
    }
    return display;
}

static jboolean initialize(EGLDisplay d, EGLint *version) {
    if (!eglInitialize(d, version, version + 1)) return JNI_FALSE;
    __sync_add_and_fetch(&initialized, 1);
    return JNI_TRUE;
}

static jboolean terminate(EGLDisplay d) {
    return __sync_sub_and_fetch(&initialized, 1) > 0 || eglTerminate(d);
}

/* The handle an EGL object holds in its field. */
static void *handle(JNIEnv *e, jobject o, const char *field) {
    return o ? (void *) (intptr_t) (*e)->GetLongField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), field, "J")) : NULL;
}

static jobject object(JNIEnv *e, const char *class, void *handle) {
    jclass c = (*e)->FindClass(e, class);
    return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(J)V"), (jlong) (intptr_t) handle);
}

/* An attribute list from offset to EGL_NONE; for a config, pbuffers stand for windows. */
static EGLint *attribs(JNIEnv *e, jintArray a, jint offset, int config, EGLint *out) {
    int n = 0, surfaceType = 0;
    jint *p = a ? (*e)->GetIntArrayElements(e, a, NULL) : NULL;
    for (int i = offset; p && i + 1 < (*e)->GetArrayLength(e, a) && p[i] != EGL_NONE && n < 60; i += 2) {
        out[n++] = p[i];
        out[n++] = p[i + 1];
        if (config && p[i] == EGL_SURFACE_TYPE) {
            surfaceType = 1;
            if (p[i + 1] & EGL_WINDOW_BIT) out[n - 1] = (p[i + 1] & ~EGL_WINDOW_BIT) | EGL_PBUFFER_BIT;
        }
    }
    if (p) (*e)->ReleaseIntArrayElements(e, a, p, JNI_ABORT);
    if (config && !surfaceType) {
        out[n++] = EGL_SURFACE_TYPE;
        out[n++] = EGL_PBUFFER_BIT;
    }
    out[n] = EGL_NONE;
    return out;
}

static jboolean choose(JNIEnv *e, EGLDisplay d, jintArray list, jint listOffset, jobjectArray configs, jint offset, jint size,
        jintArray num, jint numOffset, const char *configClass) {
    EGLint a[64], n = 0;
    EGLConfig *found = calloc(size > 0 ? size : 1, sizeof(EGLConfig));
    jboolean ok = eglChooseConfig(d, attribs(e, list, listOffset, 1, a), configs ? found : NULL, configs ? size : 0, &n);
    for (int i = 0; ok && configs && i < n; i++) (*e)->SetObjectArrayElement(e, configs, offset + i, object(e, configClass, found[i]));
    free(found);
    if (num) (*e)->SetIntArrayRegion(e, num, numOffset, 1, &n);
    return ok;
}

/* EGL10: com.google.android.gles_jni.EGLImpl */
#define DISPLAY(o) handle(e, o, "mEGLDisplay")
#define CONFIG(o) handle(e, o, "mEGLConfig")
#define CONTEXT(o) handle(e, o, "mEGLContext")
#define SURFACE(o) handle(e, o, "mEGLSurface")

static void classInit(JNIEnv *e, jclass c) {}
static jlong getDisplay10(JNIEnv *e, jobject self, jobject id) { return (jlong) (intptr_t) getDisplay(); }
static jint getError10(JNIEnv *e, jobject self) { return eglGetError(); }
static jboolean terminate10(JNIEnv *e, jobject self, jobject d) { return terminate(DISPLAY(d)); }
static jboolean swapBuffers10(JNIEnv *e, jobject self, jobject d, jobject s) { return eglSwapBuffers(DISPLAY(d), SURFACE(s)); }
static jboolean destroySurface10(JNIEnv *e, jobject self, jobject d, jobject s) { return eglDestroySurface(DISPLAY(d), SURFACE(s)); }
static jboolean destroyContext10(JNIEnv *e, jobject self, jobject d, jobject x) { return eglDestroyContext(DISPLAY(d), CONTEXT(x)); }

static jboolean initialize10(JNIEnv *e, jobject self, jobject d, jintArray version) {
    EGLint v[2];
    if (!initialize(DISPLAY(d), v)) return JNI_FALSE;
    if (version) (*e)->SetIntArrayRegion(e, version, 0, 2, v);
    return JNI_TRUE;
}

static jboolean chooseConfig10(JNIEnv *e, jobject self, jobject d, jintArray list, jobjectArray configs, jint size, jintArray num) {
    return choose(e, DISPLAY(d), list, 0, configs, 0, size, num, 0, "com/google/android/gles_jni/EGLConfigImpl");
}

static jboolean getConfigAttrib10(JNIEnv *e, jobject self, jobject d, jobject cfg, jint attribute, jintArray value) {
    EGLint v = 0;
    jboolean ok = eglGetConfigAttrib(DISPLAY(d), CONFIG(cfg), attribute, &v);
    if (value) (*e)->SetIntArrayRegion(e, value, 0, 1, &v);
    return ok;
}

static jlong createContext10(JNIEnv *e, jobject self, jobject d, jobject cfg, jobject share, jintArray list) {
    EGLint a[64];
    return (jlong) (intptr_t) eglCreateContext(DISPLAY(d), CONFIG(cfg), CONTEXT(share), attribs(e, list, 0, 0, a));
}

static jlong createPbufferSurface10(JNIEnv *e, jobject self, jobject d, jobject cfg, jintArray list) {
    EGLint a[64];
    return (jlong) (intptr_t) eglCreatePbufferSurface(DISPLAY(d), CONFIG(cfg), attribs(e, list, 0, 0, a));
}

static jboolean makeCurrent10(JNIEnv *e, jobject self, jobject d, jobject draw, jobject read, jobject x) {
    return eglMakeCurrent(DISPLAY(d), SURFACE(draw), SURFACE(read), CONTEXT(x));
}

#define D "Ljavax/microedition/khronos/egl/EGLDisplay;"
#define C "Ljavax/microedition/khronos/egl/EGLConfig;"
#define X "Ljavax/microedition/khronos/egl/EGLContext;"
#define S "Ljavax/microedition/khronos/egl/EGLSurface;"
static const JNINativeMethod egl[] = {
    {"_nativeClassInit", "()V", (void *) classInit},
    {"_eglGetDisplay", "(Ljava/lang/Object;)J", (void *) getDisplay10},
    {"eglInitialize", "(" D "[I)Z", (void *) initialize10},
    {"eglChooseConfig", "(" D "[I[" C "I[I)Z", (void *) chooseConfig10},
    {"eglGetConfigAttrib", "(" D C "I[I)Z", (void *) getConfigAttrib10},
    {"_eglCreateContext", "(" D C X "[I)J", (void *) createContext10},
    {"_eglCreatePbufferSurface", "(" D C "[I)J", (void *) createPbufferSurface10},
    {"eglMakeCurrent", "(" D S S X ")Z", (void *) makeCurrent10},
    {"eglSwapBuffers", "(" D S ")Z", (void *) swapBuffers10},
    {"eglDestroySurface", "(" D S ")Z", (void *) destroySurface10},
    {"eglDestroyContext", "(" D X ")Z", (void *) destroyContext10},
    {"eglTerminate", "(" D ")Z", (void *) terminate10},
    {"eglGetError", "()I", (void *) getError10},
};
static const JNINativeMethod gl[] = {{"_nativeClassInit", "()V", (void *) classInit}};

static void bind(JNIEnv *env, jobject loader, const char *name, const JNINativeMethod *methods, int n) {
    jclass lc = (*env)->GetObjectClass(env, loader);
    jclass c = (*env)->CallObjectMethod(env, loader, (*env)->GetMethodID(env, lc, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"),
            (*env)->NewStringUTF(env, name));
    if (c) (*env)->RegisterNatives(env, c, methods, n);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cl = (*env)->FindClass(env, "java/lang/ClassLoader");
    jobject loader = (*env)->CallStaticObjectMethod(env, cl, (*env)->GetStaticMethodID(env, cl, "getSystemClassLoader", "()Ljava/lang/ClassLoader;"));
    bind(env, loader, "com.google.android.gles_jni.EGLImpl", egl, sizeof egl / sizeof egl[0]);
    bind(env, loader, "com.google.android.gles_jni.GLImpl", gl, 1);
    return JNI_VERSION_1_6;
}

/* EGL14: the natives of stubs.device.DeviceEGL14; its objects hold their handle in mHandle. */
#define H(o) handle(e, o, "mHandle")
#define E JNIEnv *e, jclass c
#define J(type, name) JNIEXPORT type JNICALL Java_stubs_device_DeviceEGL14_##name

/* EGL14's EGL_NO_DISPLAY, EGL_NO_CONTEXT and EGL_NO_SURFACE hold handle 0, as a device's runtime sets them. */
J(void, _1nativeClassInit)(E) {
    jclass egl14 = (*e)->FindClass(e, "android/opengl/EGL14");
    (*e)->SetStaticObjectField(e, egl14, (*e)->GetStaticFieldID(e, egl14, "EGL_NO_DISPLAY", "Landroid/opengl/EGLDisplay;"), object(e, "android/opengl/EGLDisplay", NULL));
    (*e)->SetStaticObjectField(e, egl14, (*e)->GetStaticFieldID(e, egl14, "EGL_NO_CONTEXT", "Landroid/opengl/EGLContext;"), object(e, "android/opengl/EGLContext", NULL));
    (*e)->SetStaticObjectField(e, egl14, (*e)->GetStaticFieldID(e, egl14, "EGL_NO_SURFACE", "Landroid/opengl/EGLSurface;"), object(e, "android/opengl/EGLSurface", NULL));
}

J(jint, eglGetError)(E) { return eglGetError(); }
J(jobject, eglGetDisplay)(E, jint id) { return object(e, "android/opengl/EGLDisplay", getDisplay()); }
J(jboolean, eglTerminate)(E, jobject d) { return terminate(H(d)); }
J(jboolean, eglDestroySurface)(E, jobject d, jobject s) { return eglDestroySurface(H(d), H(s)); }
J(jboolean, eglReleaseThread)(E) { return eglReleaseThread(); }
J(jboolean, eglDestroyContext)(E, jobject d, jobject x) { return eglDestroyContext(H(d), H(x)); }
J(jboolean, eglMakeCurrent)(E, jobject d, jobject draw, jobject read, jobject x) { return eglMakeCurrent(H(d), H(draw), H(read), H(x)); }
J(jobject, eglGetCurrentContext)(E) { return object(e, "android/opengl/EGLContext", eglGetCurrentContext()); }
J(jobject, eglGetCurrentSurface)(E, jint which) { return object(e, "android/opengl/EGLSurface", eglGetCurrentSurface(which)); }
J(jobject, eglGetCurrentDisplay)(E) { return object(e, "android/opengl/EGLDisplay", eglGetCurrentDisplay()); }
J(jboolean, eglSwapBuffers)(E, jobject d, jobject s) { return eglSwapBuffers(H(d), H(s)); }

J(jboolean, eglInitialize)(E, jobject d, jintArray major, jint majorOffset, jintArray minor, jint minorOffset) {
    EGLint v[2];
    if (!initialize(H(d), v)) return JNI_FALSE;
    if (major) (*e)->SetIntArrayRegion(e, major, majorOffset, 1, v);
    if (minor) (*e)->SetIntArrayRegion(e, minor, minorOffset, 1, v + 1);
    return JNI_TRUE;
}

J(jboolean, eglChooseConfig)(E, jobject d, jintArray list, jint listOffset, jobjectArray configs, jint offset, jint size, jintArray num, jint numOffset) {
    return choose(e, H(d), list, listOffset, configs, offset, size, num, numOffset, "android/opengl/EGLConfig");
}

J(jobject, eglCreateContext)(E, jobject d, jobject cfg, jobject share, jintArray list, jint offset) {
    EGLint a[64];
    return object(e, "android/opengl/EGLContext", eglCreateContext(H(d), H(cfg), H(share), attribs(e, list, offset, 0, a)));
}

J(jobject, eglCreatePbufferSurface)(E, jobject d, jobject cfg, jintArray list, jint offset) {
    EGLint a[64];
    return object(e, "android/opengl/EGLSurface", eglCreatePbufferSurface(H(d), H(cfg), attribs(e, list, offset, 0, a)));
}

J(jboolean, eglQuerySurface)(E, jobject d, jobject s, jint attribute, jintArray value, jint offset) {
    EGLint v = 0;
    jboolean ok = eglQuerySurface(H(d), H(s), attribute, &v);
    if (value) (*e)->SetIntArrayRegion(e, value, offset, 1, &v);
    return ok;
}
