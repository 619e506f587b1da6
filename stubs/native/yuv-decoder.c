/* Stand-in for GPUImage's native library libyuv-decoder (its AAR holds it built for Android only):
 * adjustBitmap, the one member the offscreen path calls. It reads the current GL surface into the
 * bitmap through GLES20.glReadPixels, turning GL's bottom-up rows the right way up. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT void JNICALL Java_jp_co_cyberagent_android_gpuimage_GPUImageNativeLibrary_adjustBitmap(JNIEnv *env, jclass c, jobject bitmap) {
    jclass bc = (*env)->GetObjectClass(env, bitmap), gles = (*env)->FindClass(env, "android/opengl/GLES20");
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    unsigned char *rgba = calloc((size_t) w * h, 4);
    jobject buffer = (*env)->NewDirectByteBuffer(env, rgba, (jlong) w * h * 4);
    (*env)->CallStaticVoidMethod(env, gles, (*env)->GetStaticMethodID(env, gles, "glReadPixels", "(IIIIIILjava/nio/Buffer;)V"),
            0, 0, w, h, 0x1908, 0x1401, buffer);   /* GL_RGBA, GL_UNSIGNED_BYTE */
    jintArray argb = (*env)->NewIntArray(env, w * h);
    jint *p = (*env)->GetIntArrayElements(env, argb, NULL);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            unsigned char *q = rgba + ((size_t) (h - 1 - y) * w + x) * 4;
            p[y * w + x] = (jint) ((unsigned int) q[3] << 24 | q[0] << 16 | q[1] << 8 | q[2]);
        }
    (*env)->ReleaseIntArrayElements(env, argb, p, 0);
    free(rgba);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V"), argb, 0, w, 0, 0, w, h);
}
