/* Stand-in for the device's OpenGL ES 2.0 (a device, not rebuilt): the natives of the GLES20 shadow
 * (stubs/robolectric/stubs/device/DeviceGLES20.java), each handing its call to Mesa's function of the
 * same name (Debian's libGLESv2), which draws with llvmpipe into the context that stubs/native/EGL.c
 * made current. A java.nio buffer is passed from its position: a direct buffer's own memory, else
 * its array's. */
#include <jni.h>
#include <GLES2/gl2.h>
#include <stdlib.h>

typedef struct { jarray array; void *elements; } Held;

static void *at(JNIEnv *e, jobject b, Held *h) {
    h->array = NULL;
    if (!b) return NULL;
    jclass nio = (*e)->FindClass(e, "java/nio/Buffer");
    int size = (*e)->IsInstanceOf(e, b, (*e)->FindClass(e, "java/nio/ByteBuffer")) ? 1
            : (*e)->IsInstanceOf(e, b, (*e)->FindClass(e, "java/nio/ShortBuffer")) ? 2 : 4;
    jlong position = (*e)->CallIntMethod(e, b, (*e)->GetMethodID(e, nio, "position", "()I"));
    char *p = (*e)->GetDirectBufferAddress(e, b);
    if (!p) {
        position += (*e)->CallIntMethod(e, b, (*e)->GetMethodID(e, nio, "arrayOffset", "()I"));
        h->array = (*e)->CallObjectMethod(e, b, (*e)->GetMethodID(e, nio, "array", "()Ljava/lang/Object;"));
        p = h->elements = (*e)->GetPrimitiveArrayCritical(e, h->array, NULL);
    }
    return p + position * size;
}

#define WITH(b, call) { Held held; void *p = at(e, b, &held); call; if (held.array) (*e)->ReleasePrimitiveArrayCritical(e, held.array, held.elements, 0); }
#define E JNIEnv *e, jclass c
#define J(type, name) JNIEXPORT type JNICALL Java_stubs_device_DeviceGLES20_##name

J(void, glActiveTexture)(E, jint a) { glActiveTexture(a); }
J(void, glAttachShader)(E, jint a, jint b) { glAttachShader(a, b); }
J(void, glBindBuffer)(E, jint a, jint b) { glBindBuffer(a, b); }
J(void, glBindFramebuffer)(E, jint a, jint b) { glBindFramebuffer(a, b); }
J(void, glBindTexture)(E, jint a, jint b) { glBindTexture(a, b); }
J(void, glBufferData)(E, jint a, jint n, jobject b, jint u) WITH(b, glBufferData(a, n, p, u))
J(jint, glCheckFramebufferStatus)(E, jint a) { return glCheckFramebufferStatus(a); }
J(void, glClear)(E, jint a) { glClear(a); }
J(void, glClearColor)(E, jfloat r, jfloat g, jfloat b, jfloat a) { glClearColor(r, g, b, a); }
J(void, glCompileShader)(E, jint a) { glCompileShader(a); }
J(jint, glCreateProgram)(E) { return glCreateProgram(); }
J(jint, glCreateShader)(E, jint a) { return glCreateShader(a); }
J(void, glDeleteBuffers)(E, jint n, jobject b) WITH(b, glDeleteBuffers(n, p))
J(void, glDeleteFramebuffers)(E, jint n, jobject b) WITH(b, glDeleteFramebuffers(n, p))
J(void, glDeleteProgram)(E, jint a) { glDeleteProgram(a); }
J(void, glDeleteShader)(E, jint a) { glDeleteShader(a); }
J(void, glDeleteTextures)(E, jint n, jobject b) WITH(b, glDeleteTextures(n, p))
J(void, glDisable)(E, jint a) { glDisable(a); }
J(void, glDisableVertexAttribArray)(E, jint a) { glDisableVertexAttribArray(a); }
J(void, glDrawArrays)(E, jint a, jint b, jint n) { glDrawArrays(a, b, n); }
J(void, glDrawElements)(E, jint a, jint n, jint t, jobject b) WITH(b, glDrawElements(a, n, t, p))
J(void, glEnableVertexAttribArray)(E, jint a) { glEnableVertexAttribArray(a); }
J(void, glFramebufferTexture2D)(E, jint a, jint b, jint t, jint x, jint l) { glFramebufferTexture2D(a, b, t, x, l); }
J(void, glGenBuffers)(E, jint n, jobject b) WITH(b, glGenBuffers(n, p))
J(void, glGenFramebuffers)(E, jint n, jobject b) WITH(b, glGenFramebuffers(n, p))
J(void, glGenTextures)(E, jint n, jobject b) WITH(b, glGenTextures(n, p))
J(jint, glGetError)(E) { return glGetError(); }
J(void, glGetIntegerv)(E, jint a, jobject b) WITH(b, glGetIntegerv(a, p))
J(void, glGetProgramiv)(E, jint a, jint n, jobject b) WITH(b, glGetProgramiv(a, n, p))
J(void, glGetShaderiv)(E, jint a, jint n, jobject b) WITH(b, glGetShaderiv(a, n, p))
J(void, glLinkProgram)(E, jint a) { glLinkProgram(a); }
J(void, glReadPixels)(E, jint x, jint y, jint w, jint h, jint f, jint t, jobject b) WITH(b, glReadPixels(x, y, w, h, f, t, p))
J(void, glTexImage2D)(E, jint a, jint l, jint i, jint w, jint h, jint d, jint f, jint t, jobject b) WITH(b, glTexImage2D(a, l, i, w, h, d, f, t, p))
J(void, glTexParameterf)(E, jint a, jint b, jfloat v) { glTexParameterf(a, b, v); }
J(void, glTexParameteri)(E, jint a, jint b, jint v) { glTexParameteri(a, b, v); }
J(void, glTexSubImage2D)(E, jint a, jint l, jint x, jint y, jint w, jint h, jint f, jint t, jobject b) WITH(b, glTexSubImage2D(a, l, x, y, w, h, f, t, p))
J(void, glUniform1f)(E, jint a, jfloat x) { glUniform1f(a, x); }
J(void, glUniform1fv)(E, jint a, jint n, jobject b) WITH(b, glUniform1fv(a, n, p))
J(void, glUniform1i)(E, jint a, jint x) { glUniform1i(a, x); }
J(void, glUniform2f)(E, jint a, jfloat x, jfloat y) { glUniform2f(a, x, y); }
J(void, glUniform2fv)(E, jint a, jint n, jobject b) WITH(b, glUniform2fv(a, n, p))
J(void, glUniform2i)(E, jint a, jint x, jint y) { glUniform2i(a, x, y); }
J(void, glUniform3f)(E, jint a, jfloat x, jfloat y, jfloat z) { glUniform3f(a, x, y, z); }
J(void, glUniform3fv)(E, jint a, jint n, jobject b) WITH(b, glUniform3fv(a, n, p))
J(void, glUniform4f)(E, jint a, jfloat x, jfloat y, jfloat z, jfloat w) { glUniform4f(a, x, y, z, w); }
J(void, glUniform4fv)(E, jint a, jint n, jobject b) WITH(b, glUniform4fv(a, n, p))
J(void, glUniformMatrix3fv)(E, jint a, jint n, jboolean t, jobject b) WITH(b, glUniformMatrix3fv(a, n, t, p))
J(void, glUniformMatrix4fv)(E, jint a, jint n, jboolean t, jobject b) WITH(b, glUniformMatrix4fv(a, n, t, p))
J(void, glUseProgram)(E, jint a) { glUseProgram(a); }
J(void, glViewport)(E, jint x, jint y, jint w, jint h) { glViewport(x, y, w, h); }

/* The pointer stays GL's until the draw: Android takes direct buffers only here. */
J(void, glVertexAttribPointerBounds)(E, jint i, jint n, jint t, jboolean z, jint s, jobject b, jint remaining) {
    Held h;
    glVertexAttribPointer(i, n, t, z, s, at(e, b, &h));
}

J(void, glShaderSource)(E, jint a, jstring s) {
    const char *source = (*e)->GetStringUTFChars(e, s, NULL);
    glShaderSource(a, 1, &source, NULL);
    (*e)->ReleaseStringUTFChars(e, s, source);
}

static jint location(JNIEnv *e, jint program, jstring s, GLint (*get)(GLuint, const GLchar *)) {
    const char *name = (*e)->GetStringUTFChars(e, s, NULL);
    jint l = get(program, name);
    (*e)->ReleaseStringUTFChars(e, s, name);
    return l;
}
J(jint, glGetAttribLocation)(E, jint a, jstring s) { return location(e, a, s, glGetAttribLocation); }
J(jint, glGetUniformLocation)(E, jint a, jstring s) { return location(e, a, s, glGetUniformLocation); }

J(jstring, glGetString)(E, jint a) {
    const GLubyte *s = glGetString(a);
    return s ? (*e)->NewStringUTF(e, (const char *) s) : NULL;
}

static jstring infoLog(JNIEnv *e, jint id, void (*iv)(GLuint, GLenum, GLint *), void (*get)(GLuint, GLsizei, GLsizei *, GLchar *)) {
    GLint n = 0;
    iv(id, GL_INFO_LOG_LENGTH, &n);
    char *log = calloc(n + 1, 1);
    get(id, n + 1, NULL, log);
    jstring s = (*e)->NewStringUTF(e, log);
    free(log);
    return s;
}
J(jstring, glGetShaderInfoLog)(E, jint a) { return infoLog(e, a, glGetShaderiv, glGetShaderInfoLog); }
J(jstring, glGetProgramInfoLog)(E, jint a) { return infoLog(e, a, glGetProgramiv, glGetProgramInfoLog); }
