/* Stand-in for libMYJNILIB / libMYJNILIB26, the native player and editor behind
 * com.melbeza.videoEditor.Player, whose code is not in the first commit. It renders no frames and
 * decodes nothing: it keeps the timeline that the Java side builds (clips with their durations read
 * from the files themselves, trims, speeds, image durations, order, flips and rotation, transitions,
 * filters, canvas, audio tracks, stickers and texts by id), a playing position that follows the wall
 * clock, export sizes and estimates computed from these, and an export that writes a real file from
 * the user's media in the plainest way (see exportRun). Every call takes one mutex. Times are seconds. */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <time.h>
#include <unistd.h>

#define NF 16
typedef struct { int id, n, len[NF]; char name[NF][40]; float val[NF][8]; } Filter;
typedef struct {
    char *path;
    int image, width, height, volume, rotation, flipH, flipV, transition;
    double fileDur, trimStart, trimEnd, speed, transSecs, fps;   /* fileDur: the file's length, or an image's seconds */
    float x, y, zoom;
    Filter filter;
} Clip;
typedef struct { int id, track, volume; char *path; double startAt, trimStart, trimEnd, fileDur; } Audio;
typedef struct { int id, layer, rendered; jlong mat; char *webp; float x, y, w, h, rot, start, end, opacity; } Sticker;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Clip *clips;
static int nclips;
static Audio *audios;
static int naudios, audioSeq;
static Sticker *stickers;
static int nstickers, stickerSeq;
static Filter filter = {.id = -1};
static int canvasMode, canvasR, canvasG, canvasB, canvasImg;   /* 0 none, 1 blur, 2 colour, 3 image */
static int masterVolume = 100, sampleRate, framesPerBuffer;
static jobject surface, assets;
static jlong chroma;
static int playing;
static double base, rate = 1;
static struct timespec t0;
/* export */
static pthread_t exportThread;
static int exportStarted, exportFinished = 1, exportProgress, exportAbort;

static void lock(void) { pthread_mutex_lock(&mu); }
static void unlock(void) { pthread_mutex_unlock(&mu); }
static double mono(void) { struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t); return t.tv_sec + t.tv_nsec / 1e9; }
static void throwEx(JNIEnv *env, const char *msg) { (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Exception"), msg); }
static char *str(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

/* ---- reading the files ---- */
/* a path, or a "file:" URL of one, which the player's demuxer opens alike (as FFmpeg's file protocol does) */
static FILE *openMedia(const char *path, const char *mode) { return fopen(strncmp(path, "file:", 5) ? path : path + 5, mode); }
static uint32_t be32(const unsigned char *p) { return (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3]; }
static uint64_t be64(const unsigned char *p) { return (uint64_t) be32(p) << 32 | be32(p + 4); }

/* size of the MP4 box at p (header length in *hdr), 0 if it does not fit in n bytes */
static uint64_t boxSize(const unsigned char *p, size_t n, size_t *hdr) {
    if (n < 8) return 0;
    uint64_t sz = be32(p);
    *hdr = 8;
    if (sz == 1) { if (n < 16) return 0; sz = be64(p + 8); *hdr = 16; }
    else if (sz == 0) sz = n;
    return sz < *hdr || sz > n ? 0 : sz;
}

/* payload of the first child box of this type, following a path such as "mdia/minf/stbl/stsz" */
static const unsigned char *box(const unsigned char *p, size_t n, const char *path, size_t *len) {
    size_t hdr;
    for (uint64_t sz; (sz = boxSize(p, n, &hdr)); p += sz, n -= sz)
        if (!memcmp(p + 4, path, 4)) {
            if (path[4] == '/') return box(p + hdr, sz - hdr, path + 5, len);
            *len = sz - hdr;
            return p + hdr;
        }
    return NULL;
}

/* duration from moov/mvhd, and size and frame rate of the first track that has a picture */
static int readMp4(const char *path, double *dur, int *w, int *h, double *fps) {
    FILE *f = openMedia(path, "rb");
    if (!f) return -1;
    unsigned char hd[16], *moov = NULL;
    size_t mlen = 0, hdr = 8, l;
    fseeko(f, 0, SEEK_END);
    off_t end = ftello(f);
    for (off_t pos = 0, sz; pos + 8 <= end; pos += sz) {
        if (fseeko(f, pos, SEEK_SET) || fread(hd, 1, 8, f) != 8) break;
        sz = be32(hd);
        hdr = 8;
        if (sz == 1) { if (fread(hd + 8, 1, 8, f) != 8) break; sz = be64(hd + 8); hdr = 16; }
        else if (sz == 0) sz = end - pos;
        if (sz < (off_t) hdr || sz > end - pos) break;
        if (!memcmp(hd + 4, "moov", 4)) {
            mlen = sz - hdr;
            moov = malloc(mlen);
            if (fread(moov, 1, mlen, f) != mlen) { free(moov); moov = NULL; }
            break;
        }
    }
    fclose(f);
    if (!moov) return -1;
    const unsigned char *mvhd = box(moov, mlen, "mvhd", &l);
    int ok = mvhd && l >= 32;
    if (ok) {
        int v1 = mvhd[0] == 1;
        uint32_t scale = be32(mvhd + (v1 ? 20 : 12));
        uint64_t d = v1 ? be64(mvhd + 24) : be32(mvhd + 16);
        ok = scale > 0 && d > 0;
        if (ok) *dur = (double) d / scale;
    }
    *w = *h = 0;
    *fps = 0;
    const unsigned char *p = moov;
    size_t n = mlen;
    for (uint64_t sz; ok && !*w && (sz = boxSize(p, n, &hdr)); p += sz, n -= sz) {
        if (memcmp(p + 4, "trak", 4)) continue;
        const unsigned char *tkhd = box(p + hdr, sz - hdr, "tkhd", &l), *mdhd, *stsz;
        int v1 = tkhd && tkhd[0] == 1;
        if (!tkhd || l < (v1 ? 96u : 84u) || !(be32(tkhd + (v1 ? 88 : 76)) >> 16)) continue;
        *w = be32(tkhd + (v1 ? 88 : 76)) >> 16;
        *h = be32(tkhd + (v1 ? 92 : 80)) >> 16;
        if (be32(tkhd + (v1 ? 52 : 40)) == 0) { int t = *w; *w = *h; *h = t; }   /* matrix turned a quarter */
        size_t ml, sl;
        if ((mdhd = box(p + hdr, sz - hdr, "mdia/mdhd", &ml)) && ml >= (mdhd[0] == 1 ? 32u : 20u) && (stsz = box(p + hdr, sz - hdr, "mdia/minf/stbl/stsz", &sl)) && sl >= 12) {
            int m1 = mdhd[0] == 1;
            uint32_t scale = be32(mdhd + (m1 ? 20 : 12));
            uint64_t d = m1 ? be64(mdhd + 24) : be32(mdhd + 16);
            if (scale && d) *fps = be32(stsz + 8) / ((double) d / scale);
        }
    }
    free(moov);
    return ok ? 0 : -1;
}

/* pixel size from a PNG's IHDR or a JPEG's frame header; 0 x 0 for other formats */
static int readImageSize(const char *path, int *w, int *h) {
    FILE *f = openMedia(path, "rb");
    if (!f) return -1;
    unsigned char b[24];
    *w = *h = 0;
    if (fread(b, 1, 24, f) == 24 && !memcmp(b, "\x89PNG", 4)) { *w = be32(b + 16); *h = be32(b + 20); }
    else if (b[0] == 0xFF && b[1] == 0xD8) {
        long pos = 2;
        while (fseek(f, pos, SEEK_SET) == 0 && fread(b, 1, 9, f) == 9 && b[0] == 0xFF) {
            if (b[1] >= 0xC0 && b[1] <= 0xCF && b[1] != 0xC4 && b[1] != 0xC8 && b[1] != 0xCC) { *h = b[5] << 8 | b[6]; *w = b[7] << 8 | b[8]; break; }
            pos += 2 + (b[2] << 8 | b[3]);
        }
    }
    fclose(f);
    return 0;
}

/* ---- the timeline ---- */
static double eff(int i) {   /* the clip's length on the timeline before transitions */
    Clip *c = &clips[i];
    return c->image ? c->fileDur : (c->trimEnd - c->trimStart) / c->speed;
}
static double transAt(int i) {   /* clip i overlaps the next one by this much (at most half of either) */
    if (i < 0 || i >= nclips - 1 || !clips[i].transition) return 0;
    double t = clips[i].transSecs, a = eff(i) / 2, b = eff(i + 1) / 2;
    return t < a ? (t < b ? t : b) : (a < b ? a : b);
}
static double segLen(int i) { return eff(i) - transAt(i - 1); }
static double segStart(int i) { double s = 0; for (int j = 0; j < i; j++) s += segLen(j); return s; }
static double total(void) { return segStart(nclips); }

static double now(void) {
    if (!playing) return base;
    double p = base + (mono() - t0.tv_sec - t0.tv_nsec / 1e9) * rate, t = total();
    if (p >= t) { playing = 0; base = p = t; }
    return p;
}
static void setPos(double p) {
    double t = total();
    base = p < 0 ? 0 : p > t ? t : p;
    clock_gettime(CLOCK_MONOTONIC, &t0);
}
static int indexAt(double t) {
    int i = 0;
    while (i + 1 < nclips && segStart(i + 1) <= t) i++;
    return i;
}
static Clip *current(void) { return nclips ? &clips[indexAt(now())] : NULL; }
static Clip *clipAt(int i) { return i >= 0 && i < nclips ? &clips[i] : NULL; }
static void edited(void) { setPos(now()); }   /* keeps the position inside the changed timeline */

static Clip *addClip(char *path) {
    clips = realloc(clips, sizeof(Clip) * (nclips + 1));
    Clip *c = memset(&clips[nclips++], 0, sizeof(Clip));
    c->path = path;
    c->speed = 1;
    c->volume = 100;
    c->zoom = 1;
    c->filter.id = -1;
    return c;
}
static void freeClip(Clip *c) { free(c->path); }
static Audio *audioById(int id) { for (int i = 0; i < naudios; i++) if (audios[i].id == id) return &audios[i]; return NULL; }
static Sticker *stickerById(int id) { for (int i = 0; i < nstickers; i++) if (stickers[i].id == id) return &stickers[i]; return NULL; }

static void passParam(JNIEnv *env, Filter *f, jstring name, jfloatArray data) {
    char *nm = str(env, name);
    if (!nm || !f) { free(nm); return; }
    int i = 0;
    while (i < f->n && strcmp(f->name[i], nm)) i++;
    if (i < NF) {
        if (i == f->n) { f->n++; snprintf(f->name[i], sizeof f->name[i], "%s", nm); }
        jsize len = data ? (*env)->GetArrayLength(env, data) : 0;
        f->len[i] = len < 8 ? len : 8;
        if (data) (*env)->GetFloatArrayRegion(env, data, 0, f->len[i], f->val[i]);
    }
    free(nm);
}

static void reset(JNIEnv *env) {
    for (int i = 0; i < nclips; i++) freeClip(&clips[i]);
    for (int i = 0; i < naudios; i++) free(audios[i].path);
    for (int i = 0; i < nstickers; i++) free(stickers[i].webp);
    nclips = naudios = nstickers = 0;
    memset(&filter, 0, sizeof filter);
    filter.id = -1;
    canvasMode = 0;
    masterVolume = 100;
    playing = 0;
    base = 0;
    rate = 1;
    if (surface) (*env)->DeleteGlobalRef(env, surface);
    surface = NULL;
}

#define J(ret, name) JNIEXPORT ret JNICALL Java_com_melbeza_videoEditor_Player_##name
#define ENV JNIEnv *env, jclass cls

J(void, nativeSetAssetManager)(ENV, jobject am) {
    lock();
    if (assets) (*env)->DeleteGlobalRef(env, assets);
    assets = am ? (*env)->NewGlobalRef(env, am) : NULL;
    unlock();
}
J(jboolean, isHwDecoding)(JNIEnv *env, jobject self) { return JNI_FALSE; }   /* nothing is decoded here, by hardware or otherwise */
J(void, createPlayer)(ENV) { lock(); reset(env); unlock(); }
J(void, destroyPlayer)(ENV) { lock(); reset(env); unlock(); }
J(void, refreshScreen)(ENV, jobject s) {   /* kept, never drawn on */
    lock();
    if (surface) (*env)->DeleteGlobalRef(env, surface);
    surface = s ? (*env)->NewGlobalRef(env, s) : NULL;
    unlock();
}
J(void, startPlaying)(ENV) { lock(); setPos(0); playing = 1; unlock(); }
J(void, stopPlaying)(ENV) { lock(); playing = 0; setPos(0); unlock(); }
J(void, seekTo)(ENV, jdouble t) { lock(); setPos(t); unlock(); }
J(void, resumePlaying)(ENV) {
    lock();
    double p = now();
    setPos(p >= total() ? 0 : p);   /* from the start again once the end was reached */
    playing = 1;
    unlock();
}
J(void, pausePlaying)(ENV) { lock(); setPos(now()); playing = 0; unlock(); }

J(void, addVideo)(ENV, jstring path) {
    char *p = str(env, path);
    double dur, fps;
    int w, h;
    if (!p || readMp4(p, &dur, &w, &h, &fps)) { free(p); throwEx(env, "Failed to seek"); return; }
    lock();
    Clip *c = addClip(p);
    c->fileDur = c->trimEnd = dur;
    c->width = w; c->height = h; c->fps = fps;
    unlock();
}
/* called as addImage(path, seconds, largest side in pixels) */
J(void, addImage)(ENV, jstring path, jfloat seconds, jint maxSide) {
    char *p = str(env, path);
    int w, h;
    if (!p || readImageSize(p, &w, &h)) { free(p); throwEx(env, "Failed to open image"); return; }
    if (maxSide > 0 && (w > maxSide || h > maxSide)) {
        if (w >= h) { h = (int) ((long long) h * maxSide / w); w = maxSide; }
        else { w = (int) ((long long) w * maxSide / h); h = maxSide; }
    }
    lock();
    Clip *c = addClip(p);
    c->image = 1;
    c->fileDur = c->trimEnd = seconds;
    c->width = w; c->height = h;
    unlock();
}
J(void, seekVideoIndex)(ENV, jint i) { lock(); setPos(segStart(i < 0 ? 0 : i > nclips ? nclips : i)); unlock(); }
J(jint, getCurrentMediaIndex)(ENV) { lock(); int i = indexAt(now()); unlock(); return i; }
J(jdouble, getCurrentTime)(ENV) { lock(); double t = now(); unlock(); return t; }
J(jdouble, getTotalDuration)(ENV) { lock(); double t = total(); unlock(); return t; }
/* {start of the clip on the timeline, its seconds before the next clip's transition, that transition} */
J(jdoubleArray, getMediaDuration)(ENV, jint i) {
    double v[3] = {0, 0, 0};
    lock();
    if (clipAt(i)) { v[0] = segStart(i); v[2] = transAt(i); v[1] = segLen(i) - v[2]; }
    unlock();
    jdoubleArray r = (*env)->NewDoubleArray(env, 3);
    (*env)->SetDoubleArrayRegion(env, r, 0, 3, v);
    return r;
}
J(jdoubleArray, getTransitionLimit)(ENV) {   /* the longest transition each clip can take */
    lock();
    int n = nclips;
    double *v = calloc(n + 1, sizeof(double));
    for (int i = 0; i + 1 < n; i++) v[i] = (eff(i) < eff(i + 1) ? eff(i) : eff(i + 1)) / 2;
    unlock();
    jdoubleArray r = (*env)->NewDoubleArray(env, n);
    (*env)->SetDoubleArrayRegion(env, r, 0, n, v);
    free(v);
    return r;
}

J(void, setVideoSpeed)(ENV, jfloat speed, jint i) { lock(); if (clipAt(i) && speed > 0) { clips[i].speed = speed; edited(); } unlock(); }
J(void, setCurrentVideoSpeed)(ENV, jfloat speed) { lock(); Clip *c = current(); if (c && speed > 0) { c->speed = speed; edited(); } unlock(); }
J(void, setPlayerSpeed)(ENV, jfloat s) { lock(); setPos(now()); if (s > 0) rate = s; unlock(); }
J(jdouble, getVideoFrameRate)(ENV) { lock(); Clip *c = current(); double f = c ? c->fps : 0; unlock(); return f; }
J(jfloat, getVideoWidthAspectRatio)(ENV) { lock(); Clip *c = current(); float r = c && c->height ? (float) c->width / c->height : 0; unlock(); return r; }
J(jfloat, getVideoHeightAspectRatio)(ENV) { lock(); Clip *c = current(); float r = c && c->width ? (float) c->height / c->width : 0; unlock(); return r; }
/* trimVideo(clip, start, end); an end past the file's length means its end */
J(void, trimVideo)(ENV, jint i, jdouble start, jdouble end) {
    lock();
    Clip *c = clipAt(i);
    if (c && !c->image) {
        c->trimEnd = end > c->fileDur ? c->fileDur : end;
        c->trimStart = start < 0 ? 0 : start > c->trimEnd ? c->trimEnd : start;
        edited();
    }
    unlock();
}
/* called as updateImageDuration(clip, seconds) */
J(void, updateImageDuration)(ENV, jint i, jdouble seconds) {
    lock();
    if (clipAt(i) && clips[i].image) { clips[i].fileDur = clips[i].trimEnd = seconds; edited(); }
    unlock();
}
J(void, applyTransition)(ENV, jint type, jfloat secs) {
    lock();
    Clip *c = current();
    if (c) { c->transition = type; c->transSecs = secs; edited(); }
    unlock();
}
J(void, applyTransitionToMedia)(ENV, jint i, jint type, jfloat secs) {
    lock();
    if (clipAt(i)) { clips[i].transition = type; clips[i].transSecs = secs; edited(); }
    unlock();
}
J(void, duplicateMedia)(ENV, jint i) {
    lock();
    if (clipAt(i)) {
        addClip(NULL);
        Clip copy = clips[i];
        copy.path = strdup(clips[i].path);
        memmove(&clips[i + 2], &clips[i + 1], sizeof(Clip) * (nclips - i - 2));
        clips[i + 1] = copy;
        edited();
    }
    unlock();
}
J(void, deleteMedia)(ENV, jint i) {
    lock();
    if (clipAt(i)) {
        freeClip(&clips[i]);
        memmove(&clips[i], &clips[i + 1], sizeof(Clip) * (nclips - i - 1));
        nclips--;
        edited();
    }
    unlock();
}
/* order[j] is the old position of the clip that goes to position j */
J(void, sortMedia)(ENV, jintArray order) {
    jsize n = order ? (*env)->GetArrayLength(env, order) : 0;
    jint *o = calloc(n + 1, sizeof(jint));
    if (n) (*env)->GetIntArrayRegion(env, order, 0, n, o);
    lock();
    Clip *sorted = malloc(sizeof(Clip) * (n + 1));
    int m = 0;
    for (int j = 0; j < n; j++)
        if (o[j] >= 0 && o[j] < nclips) { sorted[m] = clips[o[j]]; sorted[m++].path = strdup(clips[o[j]].path); }
    for (int i = 0; i < nclips; i++) freeClip(&clips[i]);
    free(clips);
    clips = sorted;
    nclips = m;
    edited();
    unlock();
    free(o);
}
/* called as setVideoPosition(x, y, rotation in degrees, zoom, flip horizontally, flip vertically) on the current clip */
J(void, setVideoPosition)(ENV, jfloat x, jfloat y, jint rotation, jfloat zoom, jboolean flipH, jboolean flipV) {
    lock();
    Clip *c = current();
    if (c) { c->x = x; c->y = y; c->rotation = rotation; c->zoom = zoom; c->flipH = flipH; c->flipV = flipV; }
    unlock();
}
J(void, setCanvasBlur)(ENV) { lock(); canvasMode = 1; unlock(); }
J(void, setCanvasColor)(ENV, jint r, jint g, jint b) { lock(); canvasMode = 2; canvasR = r; canvasG = g; canvasB = b; unlock(); }
J(void, setCanvasImg)(ENV, jint res) { lock(); canvasMode = 3; canvasImg = res; unlock(); }
J(void, removeCanvas)(ENV) { lock(); canvasMode = 0; unlock(); }
J(void, setChromaImage)(ENV, jlong mat) { lock(); chroma = mat; unlock(); }

J(void, applyFilter)(ENV, jint id) { lock(); if (id != -1) filter.id = id; unlock(); }   /* -1 the current one again, 0 the original */
J(void, passFilterParameter)(ENV, jstring name, jfloatArray data) { lock(); passParam(env, &filter, name, data); unlock(); }
J(void, applyFilterToMedia)(ENV, jint i, jint id) { lock(); if (clipAt(i)) clips[i].filter.id = id; unlock(); }
J(void, passFilterParameterToMedia)(ENV, jint i, jstring name, jfloatArray data) {
    lock();
    passParam(env, clipAt(i) ? &clips[i].filter : NULL, name, data);
    unlock();
}

/* ---- sound ---- */
J(void, setAudioStreamValues)(ENV, jint rate_, jint frames) { lock(); sampleRate = rate_; framesPerBuffer = frames; unlock(); }
J(void, updateVideoVolume)(ENV, jint v) { lock(); Clip *c = current(); if (c) c->volume = v; unlock(); }
J(void, setAllVolumes)(ENV, jint v) { lock(); masterVolume = v; unlock(); }   /* over every clip and track, e.g. 0 while recording */
/* called as updateAudioVolume(track id, volume) */
J(void, updateAudioVolume)(ENV, jint id, jint v) { lock(); Audio *a = audioById(id); if (a) a->volume = v; unlock(); }
/* addAudio(path, tracks already there, start on the timeline) gives the track's id */
J(jint, addAudio)(ENV, jstring path, jint track, jdouble startAt) {
    char *p = str(env, path);
    FILE *f = p ? openMedia(p, "rb") : NULL;
    if (!f) { free(p); throwEx(env, "Failed to open audio"); return -1; }
    fclose(f);
    double dur = 0, fps;
    int w, h;
    readMp4(p, &dur, &w, &h, &fps);   /* an MP4/M4A gives its length; other formats play to their end */
    lock();
    audios = realloc(audios, sizeof(Audio) * (naudios + 1));
    Audio *a = &audios[naudios++];
    *a = (Audio) {audioSeq++, track, 100, p, startAt, 0, dur, dur};
    int id = a->id;
    unlock();
    return id;
}
J(void, deleteAudio)(ENV, jint id) {
    lock();
    Audio *a = audioById(id);
    if (a) { free(a->path); *a = audios[--naudios]; }
    unlock();
}
J(void, setAudioStart)(ENV, jint id, jdouble s) { lock(); Audio *a = audioById(id); if (a) a->startAt = s; unlock(); }
J(void, trimAudioStart)(ENV, jint id, jdouble s) { lock(); Audio *a = audioById(id); if (a) a->trimStart = s; unlock(); }
J(void, trimAudioEnd)(ENV, jint id, jdouble e) { lock(); Audio *a = audioById(id); if (a) a->trimEnd = e; unlock(); }

/* ---- stickers and texts (images handed over as OpenCV Mat pointers, kept as given) ---- */
static jint newSticker(jlong mat, char *webp, jint layer) {
    lock();
    stickers = realloc(stickers, sizeof(Sticker) * (nstickers + 1));
    Sticker *s = memset(&stickers[nstickers++], 0, sizeof(Sticker));
    s->id = stickerSeq++; s->mat = mat; s->webp = webp; s->layer = layer; s->opacity = 1; s->rendered = 1;
    s->end = total();
    jint id = s->id;
    unlock();
    return id;
}
J(jint, createSticker)(ENV, jlong mat, jint layer) { return newSticker(mat, NULL, layer); }
J(jint, createWebpSticker)(ENV, jstring path, jint layer) { return newSticker(0, str(env, path), layer); }
J(void, setStickerImage)(ENV, jint id, jlong mat) { lock(); Sticker *s = stickerById(id); if (s) s->mat = mat; unlock(); }
J(void, setWebpStickerImage)(ENV, jint id, jstring path) {
    char *p = str(env, path);
    lock();
    Sticker *s = stickerById(id);
    if (s) { free(s->webp); s->webp = p; p = NULL; }
    unlock();
    free(p);
}
J(void, setStickerLayer)(ENV, jint id, jint layer) { lock(); Sticker *s = stickerById(id); if (s) s->layer = layer; unlock(); }
J(void, setStickerCoordinates)(ENV, jint id, jfloat x, jfloat y, jfloat w, jfloat h, jfloat rot) {
    lock();
    Sticker *s = stickerById(id);
    if (s) { s->x = x; s->y = y; s->w = w; s->h = h; s->rot = rot; s->rendered = 1; }
    unlock();
}
J(void, setStickerTime)(ENV, jint id, jfloat start, jfloat end) { lock(); Sticker *s = stickerById(id); if (s) { s->start = start; s->end = end; } unlock(); }
J(void, setStickerOpacity)(ENV, jint id, jfloat o) { lock(); Sticker *s = stickerById(id); if (s) s->opacity = o; unlock(); }
J(void, unrenderSticker)(ENV) { lock(); for (int i = 0; i < nstickers; i++) stickers[i].rendered = 0; unlock(); }   /* hidden until placed again */
J(void, deleteSticker)(ENV, jlong id) {
    lock();
    Sticker *s = stickerById((int) id);
    if (s) { free(s->webp); *s = stickers[--nstickers]; }
    unlock();
}

/* ---- for tests: what is kept here that Player has no getter for ----
 * com.melbeza.videoEditor.PlayerState (src/test) declares state(): the current filter, each clip's
 * volume, transition, place and filter, the master volume, the audio tracks and the stickers and
 * texts, as JSON. The program never calls it. */
typedef struct { char *s; size_t n, cap; } Buf;
static void put(Buf *b, const char *fmt, ...) {
    va_list ap;
    for (;;) {
        va_start(ap, fmt);
        int k = vsnprintf(b->s + b->n, b->cap - b->n, fmt, ap);
        va_end(ap);
        if (k >= 0 && b->n + k < b->cap) { b->n += k; return; }
        b->cap = (b->cap + k + 1) * 2;
        b->s = realloc(b->s, b->cap);
    }
}
static void putFilter(Buf *b, const Filter *f) {
    put(b, "{\"id\":%d,\"params\":{", f->id);
    for (int i = 0; i < f->n; i++) {
        put(b, "%s\"%s\":[", i ? "," : "", f->name[i]);
        for (int j = 0; j < f->len[i]; j++) put(b, "%s%g", j ? "," : "", f->val[i][j]);
        put(b, "]");
    }
    put(b, "}}");
}
JNIEXPORT jstring JNICALL Java_com_melbeza_videoEditor_PlayerState_state(JNIEnv *env, jclass cls) {
    Buf b = {malloc(256), 0, 256};
    lock();
    put(&b, "{\"filter\":");
    putFilter(&b, &filter);
    put(&b, ",\"masterVolume\":%d,\"canvas\":%d,\"clips\":[", masterVolume, canvasMode);
    for (int i = 0; i < nclips; i++) {
        Clip *c = &clips[i];
        put(&b, "%s{\"image\":%s,\"volume\":%d,\"transition\":%d,\"transitionSeconds\":%g,\"rotation\":%d,\"flipH\":%s,\"flipV\":%s,\"zoom\":%g,\"filter\":",
            i ? "," : "", c->image ? "true" : "false", c->volume, c->transition, c->transSecs, c->rotation,
            c->flipH ? "true" : "false", c->flipV ? "true" : "false", c->zoom);
        putFilter(&b, &c->filter);
        put(&b, "}");
    }
    put(&b, "],\"audio\":[");
    for (int i = 0; i < naudios; i++) {
        Audio *a = &audios[i];
        put(&b, "%s{\"id\":%d,\"track\":%d,\"volume\":%d,\"startAt\":%g,\"trimStart\":%g,\"trimEnd\":%g}", i ? "," : "",
            a->id, a->track, a->volume, a->startAt, a->trimStart, a->trimEnd);
    }
    put(&b, "],\"stickers\":[");
    for (int i = 0; i < nstickers; i++) {
        Sticker *s = &stickers[i];
        put(&b, "%s{\"id\":%d,\"layer\":%d,\"webp\":%s,\"x\":%g,\"y\":%g,\"w\":%g,\"h\":%g,\"rotation\":%g,\"start\":%g,\"end\":%g,\"opacity\":%g}",
            i ? "," : "", s->id, s->layer, s->webp ? "true" : "false", s->x, s->y, s->w, s->h, s->rot, s->start, s->end, s->opacity);
    }
    put(&b, "]}");
    unlock();
    jstring r = (*env)->NewStringUTF(env, b.s);
    free(b.s);
    return r;
}

/* ---- export ---- */
static void nativeSize(int *w, int *h, int *fps) {   /* the first clip's picture, turned as it is shown */
    *w = *h = 0;
    *fps = 30;
    if (!nclips) return;
    int q = (clips[0].rotation / 90) & 1;
    *w = q ? clips[0].height : clips[0].width;
    *h = q ? clips[0].width : clips[0].height;
    for (int i = 0; i < nclips; i++) if (!clips[i].image && clips[i].fps > 0) { *fps = (int) (clips[i].fps + 0.5); break; }
}
/* getExportOptions(width, height, fps, kind): zeros ask for the timeline's own size and rate */
J(jintArray, getExportOptions)(ENV, jint w, jint h, jint fps, jint kind) {
    int v[3];
    lock();
    nativeSize(&v[0], &v[1], &v[2]);
    unlock();
    if (w > 0 && h > 0) { v[0] = w; v[1] = h; }
    if (fps > 0) v[2] = fps;
    v[0] += v[0] & 1;   /* even sizes, as encoders want */
    v[1] += v[1] & 1;
    jintArray r = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, r, 0, 3, v);
    return r;
}
/* about 0.1 bit a pixel a frame over the whole timeline */
J(jint, getEstimatedFileSizeKB)(ENV, jint w, jint h, jint fps, jint kind) {
    int nw, nh, nf;
    lock();
    nativeSize(&nw, &nh, &nf);
    double t = total();
    unlock();
    if (w <= 0 || h <= 0) { w = nw; h = nh; }
    if (fps <= 0) fps = nf;
    return (jint) ((double) w * h * fps * 0.1 * t / 8 / 1024);
}

typedef struct { char *from, *to; } Job;
/* The plainest stand-in for rendering the timeline: the output is a byte copy of the first video clip
 * (the whole edit when the timeline is that one clip), or of the first image when there is no video,
 * copied in steps with the progress in percent; an abort stops it and removes the partial file.
 * Trims, speeds, filters, canvas, stickers and audio tracks are not burnt in, and a GIF export gets the
 * same bytes, not a GIF. */
static void *exportRun(void *arg) {
    Job *job = arg;
    FILE *in = openMedia(job->from, "rb"), *out = in ? fopen(job->to, "wb") : NULL;
    int aborted = 0;
    if (in && out) {
        fseeko(in, 0, SEEK_END);
        off_t size = ftello(in), done = 0;
        fseeko(in, 0, SEEK_SET);
        static char buf[1 << 16];
        for (size_t n; !aborted && (n = fread(buf, 1, sizeof buf, in)) > 0; ) {
            fwrite(buf, 1, n, out);
            done += n;
            lock();
            exportProgress = size ? (int) (done * 100 / size) : 100;
            aborted = exportAbort;
            unlock();
        }
    }
    if (in) fclose(in);
    if (out) fclose(out);
    if (aborted) unlink(job->to);
    lock();
    exportFinished = 1;
    unlock();
    free(job->from); free(job->to); free(job);
    return NULL;
}
static void startExport(JNIEnv *env, jstring path) {
    char *to = str(env, path);
    lock();
    int running = exportStarted;
    exportAbort = 1;   /* an export still running gives way to this one */
    unlock();
    if (running) pthread_join(exportThread, NULL);
    lock();
    char *from = NULL;
    for (int i = 0; i < nclips && !from; i++) if (!clips[i].image) from = clips[i].path;
    if (!from && nclips) from = clips[0].path;
    exportStarted = 0;
    exportAbort = 0;
    exportProgress = 0;
    exportFinished = 1;
    if (from && to) {
        Job *job = malloc(sizeof(Job));
        job->from = strdup(from); job->to = to; to = NULL;
        exportFinished = 0;
        exportStarted = pthread_create(&exportThread, NULL, exportRun, job) == 0;
        if (!exportStarted) { exportFinished = 1; free(job->from); free(job->to); free(job); }
    }
    unlock();
    free(to);
}
/* exportVideo(path, width, height, fps, kind, -1) and exportGif(path, width, height, fps, loops) */
J(void, exportVideo)(ENV, jstring path, jint w, jint h, jint fps, jint kind, jdouble vol) { startExport(env, path); }
J(void, exportGif)(ENV, jstring path, jint w, jint h, jint fps, jdouble loops) { startExport(env, path); }
J(jboolean, isExportingFinished)(ENV) { lock(); int f = exportFinished; unlock(); return f ? JNI_TRUE : JNI_FALSE; }
J(jint, getExportingProgress)(ENV) { lock(); int p = exportProgress; unlock(); return p; }
J(void, abortExporting)(ENV) { lock(); exportAbort = 1; unlock(); }
