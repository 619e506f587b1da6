/* Stand-in for the device's EGL 1.4 (a device, not rebuilt): the natives of
 * com.google.android.gles_jni.EGLImpl and GLImpl, which a device's runtime registers. Under
 * Robolectric javax.microedition.khronos.egl is loaded by the application class loader, outside the
 * sandbox, so on load this library registers them on the classes of that loader. It hands out one
 * display, config and context and pbuffer surfaces, for GPUImage's offscreen path; the GL ES 2.0
 * that draws into them is stubs/robolectric/stubs/device/DeviceGLES20.java. */
#include <jni.h>

static void classInit(JNIEnv *env, jclass c) {}
static jlong getDisplay(JNIEnv *env, jobject self, jobject display) { return 1; }
static jlong createContext(JNIEnv *env, jobject self, jobject d, jobject cfg, jobject share, jintArray attribs) { return 1; }
static jlong createPbufferSurface(JNIEnv *env, jobject self, jobject d, jobject cfg, jintArray attribs) { return 1; }
static jboolean done1(JNIEnv *env, jobject self, jobject d) { return JNI_TRUE; }
static jboolean done2(JNIEnv *env, jobject self, jobject d, jobject o) { return JNI_TRUE; }
static jboolean makeCurrent(JNIEnv *env, jobject self, jobject d, jobject draw, jobject read, jobject ctx) { return JNI_TRUE; }

static jboolean initialize(JNIEnv *env, jobject self, jobject d, jintArray version) {
    jint v[] = {1, 4};
    if (version) (*env)->SetIntArrayRegion(env, version, 0, 2, v);
    return JNI_TRUE;
}

static jboolean chooseConfig(JNIEnv *env, jobject self, jobject d, jintArray attribs, jobjectArray configs, jint size, jintArray num) {
    jint one = 1;
    if (configs && size > 0) {
        jclass c = (*env)->FindClass(env, "com/google/android/gles_jni/EGLConfigImpl");
        (*env)->SetObjectArrayElement(env, configs, 0, (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(J)V"), (jlong) 1));
    }
    if (num) (*env)->SetIntArrayRegion(env, num, 0, 1, &one);
    return JNI_TRUE;
}

#define D "Ljavax/microedition/khronos/egl/EGLDisplay;"
#define C "Ljavax/microedition/khronos/egl/EGLConfig;"
#define X "Ljavax/microedition/khronos/egl/EGLContext;"
#define S "Ljavax/microedition/khronos/egl/EGLSurface;"
static const JNINativeMethod egl[] = {
    {"_nativeClassInit", "()V", (void *) classInit},
    {"_eglGetDisplay", "(Ljava/lang/Object;)J", (void *) getDisplay},
    {"eglInitialize", "(" D "[I)Z", (void *) initialize},
    {"eglChooseConfig", "(" D "[I[" C "I[I)Z", (void *) chooseConfig},
    {"_eglCreateContext", "(" D C X "[I)J", (void *) createContext},
    {"_eglCreatePbufferSurface", "(" D C "[I)J", (void *) createPbufferSurface},
    {"eglMakeCurrent", "(" D S S X ")Z", (void *) makeCurrent},
    {"eglDestroySurface", "(" D S ")Z", (void *) done2},
    {"eglDestroyContext", "(" D X ")Z", (void *) done2},
    {"eglTerminate", "(" D ")Z", (void *) done1},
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
