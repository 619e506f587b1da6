/* Stand-in for libImageFilter, the native image engine behind com.melbeza.photoEdit.engine.Engine,
 * whose code is not in the first commit. Plain C on the CPU, no GL: it keeps the image it is handed,
 * the current tool (messages 4 and 10) and the tool's parameters (messages 5 and 6), and on apply
 * (5, 7, 12 and the actions of 13) rebuilds its output as that image changed by the tool in the
 * plainest way (a brightness, contrast, saturation, tone, blur or geometry change scaled by the
 * tool's intensity), then puts the eraser strokes back to the original. The eraser (tool 63) works
 * over the current tool: it keeps that tool and its parameters and takes its own settings (1 size,
 * 2 feather, 3 shape file, 4-7 shape rectangle, 8 angle, 9 opacity) apart from them. The GL
 * requests (27/28, 14) are closed as soon as they are asked, since no render thread is waiting on
 * them, and no action is ever aborted. Pixels travel as ARGB ints through int[] SendMessage(int, int, int[]):
 *   SendMessage(41, width, pixels)   keeps the image (height = pixels.length / width)
 *   SendMessage(42, 0, null)         gives back the output, redrawn if settings came since the last
 *                                    apply; (42, 1, null) what the screen shows
 *                                    (the original while compare 4129 is held)
 *   SendMessage(4145 / 4146, 0, 0)   width / height of the kept image
 * The Mat-pointer form SendMessage(int, long) and the render messages (20-26) do nothing here. */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define NP 64
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static int *src, *out, W, H;
static int tool, compare, constructed, initReq, uninitReq, captureReq, eraser, shapeOpen, eshape, dirty;
static int pset[NP], pval[NP], *parr[NP], plen[NP], eset[10], evals[10];
static char *pstr[NP];
static int csat[8], cbright[8];                                                                        /* Colors: each swatch's saturation, brightness */
/* eraser strokes: chunks of polyline points (0..10000) or shape rectangles, grouped by drawing */
typedef struct { int *pts, n, radius, opacity; } Chunk;
static Chunk *chunks;
static int nchunks, capchunks, *groupEnd, ngroups, activeGroups;
static int lastEnd(void) { return activeGroups ? groupEnd[activeGroups - 1] : 0; }

static int P(int id, int def) { return id >= 0 && id < NP && pset[id] ? pval[id] : def; }
static int EP(int id, int def) { return eset[id] ? evals[id] : def; }                                   /* eraser settings */
static int isEraserParam(int id) { return eraser && id >= 1 && id <= 9; }
static float clampf(float v) { return v < 0 ? 0 : v > 255 ? 255 : v; }
static int argb(int a, float r, float g, float b) {
    return (a << 24) | ((int) clampf(r) << 16) | ((int) clampf(g) << 8) | (int) clampf(b);
}
#define A(c) (((unsigned) (c) >> 24) & 255)
#define R(c) (((c) >> 16) & 255)
#define G(c) (((c) >> 8) & 255)
#define B(c) ((c) & 255)
static float luma(float r, float g, float b) { return 0.299f * r + 0.587f * g + 0.114f * b; }

static void clearParams(void) {
    for (int i = 0; i < NP; i++) { pset[i] = 0; free(parr[i]); parr[i] = NULL; plen[i] = 0; free(pstr[i]); pstr[i] = NULL; }
    memset(csat, 0, sizeof csat); memset(cbright, 0, sizeof cbright);
}

/* hue in degrees, or -1 for a grey */
static float hueOf(float r, float g, float b) {
    float max = fmaxf(r, fmaxf(g, b)), d = max - fminf(r, fminf(g, b));
    if (d <= 0) return -1;
    return 60 * (max == r ? fmodf((g - b) / d + 6, 6) : max == g ? (b - r) / d + 2 : (r - g) / d + 4);
}

/* the Colors swatch (red, orange, yellow, green, cyan, blue, violet, pink: the screen's list order) nearest a hue */
static int swatchOf(float h) {
    static const float hues[8] = {0, 35, 53, 129, 185, 220, 270, 330};
    int best = -1; float bd = 361;
    for (int i = 0; h >= 0 && i < 8; i++) { float d = fabsf(h - hues[i]); d = d > 180 ? 360 - d : d; if (d < bd) { bd = d; best = i; } }
    return best;
}

/* whether (u, v), in -1..1 of the shape's box, lies inside the eraser shape: 0 rectangle, 1 circle, 2 five-pointed star */
static int inShape(int kind, float u, float v) {
    if (kind == 1) return u * u + v * v <= 1;
    if (kind != 2) return 1;
    int in = 0;
    for (int i = 0, j = 9; i < 10; j = i++) {                                                            /* crossings of the star's ten edges */
        float ai = (float) M_PI * (i / 5.0f - 0.5f), aj = (float) M_PI * (j / 5.0f - 0.5f), ri = i % 2 ? 0.382f : 1, rj = j % 2 ? 0.382f : 1;
        float xi = ri * cosf(ai), yi = ri * sinf(ai), xj = rj * cosf(aj), yj = rj * sinf(aj);
        if ((yi > v) != (yj > v) && u < (xj - xi) * (v - yi) / (yj - yi) + xi) in = !in;
    }
    return in;
}

static void hueShift(float *r, float *g, float *b, float deg) {
    float max = fmaxf(*r, fmaxf(*g, *b)), min = fminf(*r, fminf(*g, *b)), d = max - min, h = 0;
    if (d > 0) h = max == *r ? fmodf((*g - *b) / d + 6, 6) : max == *g ? (*b - *r) / d + 2 : (*r - *g) / d + 4;
    h = fmodf(h + deg / 60.0f + 600, 6);
    float s = max > 0 ? d / max : 0, v = max, f = h - floorf(h), p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
    switch ((int) h) {
        case 0: *r = v; *g = t; *b = p; break;
        case 1: *r = q; *g = v; *b = p; break;
        case 2: *r = p; *g = v; *b = t; break;
        case 3: *r = p; *g = q; *b = v; break;
        case 4: *r = t; *g = p; *b = v; break;
        default: *r = v; *g = p; *b = q;
    }
}

/* one colour change; values are the tools' -100..100 slider units */
typedef struct { float bright, contrast, sat, hue, sepia, shadow, tr, tg, tb, gray, levels; } Tone;
static int tone(int c, const Tone *t) {
    float r = R(c), g = G(c), b = B(c), l;
    r += t->tr; g += t->tg; b += t->tb;
    r += t->bright * 1.28f; g += t->bright * 1.28f; b += t->bright * 1.28f;
    float k = (100 + t->contrast) / 100.0f;
    r = (r - 128) * k + 128; g = (g - 128) * k + 128; b = (b - 128) * k + 128;
    l = luma(r, g, b);
    float s = fmaxf(0, 1 + t->sat / 100.0f - t->gray);                                                  /* grey at most, never inverted */
    r = l + (r - l) * s; g = l + (g - l) * s; b = l + (b - l) * s;
    if (t->shadow != 0) { float lift = t->shadow * 1.28f * (1 - l / 255) * (1 - l / 255); r += lift; g += lift; b += lift; }
    if (t->hue != 0) { r = clampf(r); g = clampf(g); b = clampf(b); hueShift(&r, &g, &b, t->hue); }
    if (t->sepia > 0) {
        float sr = 0.393f * r + 0.769f * g + 0.189f * b, sg = 0.349f * r + 0.686f * g + 0.168f * b, sb = 0.272f * r + 0.534f * g + 0.131f * b;
        r += (sr - r) * t->sepia; g += (sg - g) * t->sepia; b += (sb - b) * t->sepia;
    }
    if (t->levels > 1) {
        float q = 255 / (t->levels - 1);
        r = roundf(clampf(r) / q) * q; g = roundf(clampf(g) / q) * q; b = roundf(clampf(b) / q) * q;
    }
    return argb(A(c), r, g, b);
}

/* box blur of radius rad, horizontal then vertical */
static void blur(int *px, int rad) {
    if (rad < 1) return;
    int n = W > H ? W : H;
    float *line = malloc(sizeof(float) * 3 * n);
    for (int pass = 0; pass < 2; pass++) {
        int len = pass ? H : W, lines = pass ? W : H;
        for (int o = 0; o < lines; o++) {
            for (int i = 0; i < len; i++) {
                int c = px[pass ? i * W + o : o * W + i];
                line[3 * i] = R(c); line[3 * i + 1] = G(c); line[3 * i + 2] = B(c);
            }
            float s[3] = {0, 0, 0};
            for (int i = -rad; i <= rad; i++) { int j = i < 0 ? 0 : i >= len ? len - 1 : i; for (int k = 0; k < 3; k++) s[k] += line[3 * j + k]; }
            for (int i = 0; i < len; i++) {
                int *d = &px[pass ? i * W + o : o * W + i];
                *d = argb(A(*d), s[0] / (2 * rad + 1), s[1] / (2 * rad + 1), s[2] / (2 * rad + 1));
                int add = i + rad + 1 >= len ? len - 1 : i + rad + 1, sub = i - rad < 0 ? 0 : i - rad;
                for (int k = 0; k < 3; k++) s[k] += line[3 * add + k] - line[3 * sub + k];
            }
        }
    }
    free(line);
}

/* 0 inside the tool's clear area, 1 outside, soft over the transition; sizes in % of the height,
 * centre in -100..100 of the image; band 1 = a strip through the centre, 2 = a rectangle, 0 = an ellipse */
static float region(int x, int y, int band, int rx, int ry, int trans, int angle, int cx, int cy) {
    float dx = x - (cx + 100) / 200.0f * W, dy = y - (cy + 100) / 200.0f * H, a = angle * (float) M_PI / 180;
    float u = dx * cosf(a) + dy * sinf(a), v = -dx * sinf(a) + dy * cosf(a), d;
    float sx = rx * H / 100.0f + 1, sy = ry * H / 100.0f + 1, t = trans * H / 100.0f + 1;
    if (band == 1) d = fabsf(v) - sy;
    else if (band == 2) d = (fmaxf(fabsf(u) / sx, fabsf(v) / sy) - 1) * fminf(sx, sy);
    else d = (sqrtf(u * u / (sx * sx) + v * v / (sy * sy)) - 1) * fminf(sx, sy);
    return d <= 0 ? 0 : d >= t ? 1 : d / t;
}

static int curveValue(int ch, int x) {
    int *p = parr[ch], n = p && plen[ch] > 0 ? p[0] : 0;
    if (n < 1 || plen[ch] < 1 + 2 * n) return x;
    int lx = -1, ly = 0, hx = 256, hy = 255;   /* nearest points left and right of x */
    for (int i = 0; i < n; i++) {
        int px = p[1 + 2 * i], py = p[2 + 2 * i];
        if (px <= x && px > lx) { lx = px; ly = py; }
        if (px >= x && px < hx) { hx = px; hy = py; }
    }
    if (lx < 0) return hy;
    if (hx > 255 || hx == lx) return ly;
    return ly + (hy - ly) * (x - lx) / (hx - lx);
}

static void stamp(float *mask, int x, int y, int rad, float op) {
    for (int j = y - rad; j <= y + rad; j++)
        for (int i = x - rad; i <= x + rad; i++)
            if (i >= 0 && j >= 0 && i < W && j < H && (i - x) * (i - x) + (j - y) * (j - y) <= rad * rad && mask[j * W + i] < op)
                mask[j * W + i] = op;
}

/* the eraser shape p[4] in the rectangle p[0..3] (left, right, top, bottom in 0..10000) */
static void shapeMask(float *mask, const int *p, float op) {
    float l = p[0] * W / 10000.0f, r = p[1] * W / 10000.0f, t = p[2] * H / 10000.0f, b = p[3] * H / 10000.0f;
    for (int y = (int) t; y < b && y < H; y++)
        for (int x = (int) l; x < r && x < W; x++)
            if (x >= 0 && y >= 0 && mask[y * W + x] < op && inShape(p[4], (2 * (x + 0.5f) - l - r) / (r - l), (2 * (y + 0.5f) - t - b) / (b - t)))
                mask[y * W + x] = op;
}

static void render(void) {
    dirty = 0;
    if (!src) return;
    int n = W * H, k = 100;
    Tone t = {0};
    memcpy(out, src, sizeof(int) * n);
    switch (tool) {
        case 1: t.tr = P(0, 0) * 0.5f; t.tb = -P(0, 0) * 0.5f; t.tg = -P(1, 0) * 0.5f; break;            /* white balance */
        case 6: t.bright = P(0, 0); break;
        case 9: t.contrast = P(0, 0); break;
        case 5: case 7: t.sat = P(0, 0); break;
        case 8: case 43:                                                                                  /* tune all, trendy */
            t.bright = P(0, 0); t.contrast = P(1, 0); t.sat = P(2, 0) + P(3, 0); t.shadow = P(4, 0);
            if (tool == 43) { t.hue = P(14, 0) * 1.8f; t.sat += P(15, 0); t.bright += P(16, 0); t.sepia = P(18, 0) / 100.0f; k = P(19, 100); }
            break;
        case 14: t.hue = P(0, 0) * 1.8f; t.sat = P(1, 0); t.bright = P(2, 0); k = P(3, 100); break;      /* preset colours */
        case 3: k = P(0, 100); t.contrast = 30; t.sat = 30; break;                                         /* magic touch */
        case 4: k = P(0, 100); t.bright = 10; t.tr = -10; t.tb = 20; break;                                /* morning */
        case 15: k = P(0, 100); t.tr = 40; t.tg = 10; t.tb = -30; break;                                   /* sunset */
        case 34: k = P(0, 100); t.tr = -40; t.tg = 10 + 5 * P(1, 0); t.tb = 40; break;                     /* under water */
        case 18: k = P(0, 100); t.levels = 6 - P(1, 0) % 4; t.sat = 20; break;                             /* water colour */
        case 19: k = P(0, 100); t.gray = 1; t.contrast = 40 + 10 * P(1, 0); break;                         /* sketch */
        case 45: k = P(0, 100); t.hue = 40.0f * (1 + P(1, 0)); break;                                      /* gradient trendy */
        case 48: case 49: k = P(0, 100); t.sepia = 0.5f; t.sat = 20; break;                                /* trendy3, gradient preset */
        case 51: k = P(0, 100); t.bright = P(6, 0); t.sat = P(7, 0); t.sepia = 0.3f + P(8, 0) / 100.0f; break; /* vintage */
    }
    if (memcmp(&t, &(Tone){0}, sizeof t))
        for (int i = 0; i < n; i++) out[i] = tone(src[i], &t);
    switch (tool) {
        case 1:                                                                                           /* auto: grey-world balance */
            if (P(3, 0) == 1) {
                double m[3] = {0, 0, 0};
                for (int i = 0; i < n; i++) { m[0] += R(src[i]); m[1] += G(src[i]); m[2] += B(src[i]); }
                double g = (m[0] + m[1] + m[2]) / 3;
                for (int i = 0; i < n && m[0] > 0 && m[1] > 0 && m[2] > 0; i++)
                    out[i] = argb(A(out[i]), R(out[i]) * g / m[0], G(out[i]) * g / m[1], B(out[i]) * g / m[2]);
            }
            break;
        case 10:                                                                                          /* colors: hue of all, each swatch's own hues, fade */
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                int c = src[y * W + x], v = P(7, 0), sw = swatchOf(hueOf(R(c), G(c), B(c)));
                float fx = x / fmaxf(W - 1, 1), fy = y / fmaxf(H - 1, 1), f = v == 1 ? 1 - fx : v == 2 ? 1 - fy : v == 3 ? fx : v == 4 ? fy : 1;   /* fade from the left, top, right or bottom */
                Tone u = {.hue = P(0, 0) * 1.8f, .sat = sw < 0 ? 0 : csat[sw], .bright = sw < 0 ? 0 : cbright[sw], .gray = P(6, 0) / 100.0f * f};
                out[y * W + x] = tone(c, &u);
            }
            break;
        case 2:                                                                                           /* curves: RGB, R, G, B, luminance */
            for (int i = 0; i < n; i++) {
                float r = curveValue(1, curveValue(0, R(src[i]))), g = curveValue(2, curveValue(0, G(src[i]))), b = curveValue(3, curveValue(0, B(src[i])));
                float l = luma(r, g, b), f = l > 0 && parr[4] ? curveValue(4, (int) l) / l : 1;       /* no luminance curve given: none applied */
                out[i] = argb(A(src[i]), r * f, g * f, b * f);
            }
            break;
        case 16:                                                                                          /* vignette: inner / outer brightness */
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                float w = region(x, y, P(8, 0) ? 2 : 0, P(0, 50), P(1, 50), P(2, 30), P(3, 0), P(4, 0), P(5, 0));   /* 8: ellipse or rectangle */
                float f = 1 + (P(6, 0) * (1 - w) + P(7, -50) * w) / 100.0f;
                int c = src[y * W + x];
                out[y * W + x] = argb(A(c), R(c) * f, G(c) * f, B(c) * f);
            }
            break;
        case 11: case 12: case 13: case 17: case 47: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: {
            int inten = tool == 12 ? P(5, 50) : tool == 13 || tool == 47 || tool >= 54 ? P(6, 50) : P(0, 50);
            blur(out, (int) ceilf(inten / 100.0f * (W < H ? W : H) / (tool == 17 ? 150 : 40)));
            if (tool == 12 || tool == 13 || tool == 47 || tool >= 54)                                     /* sharp inside the clear area */
                for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                    float w = tool == 12 ? region(x, y, 1, 0, P(0, 20), P(1, 10), P(2, 0), P(3, 0), P(4, 0))
                            : region(x, y, 0, P(0, 30), P(1, 30), P(2, 15), P(3, 0), P(4, 0), P(5, 0));       /* radial, shapes */
                    if (tool == 13 && P(7, 0)) w = 1 - w;
                    int s = src[y * W + x], o = out[y * W + x];
                    out[y * W + x] = argb(A(s), R(s) + (R(o) - R(s)) * w, G(s) + (G(o) - G(s)) * w, B(s) + (B(o) - B(s)) * w);
                }
            break;
        }
        case 35: case 46:                                                                                 /* mirror one half onto the other */
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                int vert = tool == 46 && P(2, 0), rev = P(1, 0), mx = x, my = y;
                if (!vert && (rev ? x < W / 2 : x >= W / 2)) mx = W - 1 - x;
                if (vert && (rev ? y < H / 2 : y >= H / 2)) my = H - 1 - y;
                out[y * W + x] = src[my * W + mx];
            }
            break;
        case 36: {                                                                                        /* fisheye: magnify around the centre (in % of the image), turned by the rotation */
            float cx = P(2, 50) / 100.0f * W, cy = P(3, 50) / 100.0f * H, rad = P(1, 50) / 100.0f * (W < H ? W : H), e = 1 + P(0, 50) / 100.0f;
            float a = P(5, 0) * 1.8f * (float) M_PI / 180, ca = cosf(a), sa = sinf(a);
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                float dx = x - cx, dy = y - cy, d = sqrtf(dx * dx + dy * dy) / (rad + 1);
                if (d >= 1 || d == 0) continue;
                float f = powf(d, e) / d;
                int sx = (int) (cx + (dx * ca - dy * sa) * f), sy = (int) (cy + (dx * sa + dy * ca) * f);
                sx = sx < 0 ? 0 : sx >= W ? W - 1 : sx; sy = sy < 0 ? 0 : sy >= H ? H - 1 : sy;               /* a centre off the picture reads its edge */
                out[y * W + x] = src[sy * W + sx];
            }
            break;
        }
        case 37: {                                                                                        /* tiles: pixelate */
            int bs = (W < H ? W : H) / (12 * (P(1, 1) > 0 ? P(1, 1) : 1)) + 1;
            for (int by = 0; by < H; by += bs) for (int bx = 0; bx < W; bx += bs) {
                float s[3] = {0, 0, 0}; int c = 0;
                for (int y = by; y < by + bs && y < H; y++) for (int x = bx; x < bx + bs && x < W; x++, c++) { s[0] += R(src[y * W + x]); s[1] += G(src[y * W + x]); s[2] += B(src[y * W + x]); }
                for (int y = by; y < by + bs && y < H; y++) for (int x = bx; x < bx + bs && x < W; x++) out[y * W + x] = argb(A(src[y * W + x]), s[0] / c, s[1] / c, s[2] / c);
            }
            k = P(0, 100);
            break;
        }
        case 52: {                                                                                        /* glitch: shifted colour channels */
            int dx = (int) ceilf(P(1, 10) * W / 1000.0f) * (P(5, 1) < 0 ? -1 : 1), dy = (int) ceilf(P(2, 0) * H / 1000.0f) * (P(4, 1) < 0 ? -1 : 1);
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                int rx = x + dx < 0 ? 0 : x + dx >= W ? W - 1 : x + dx, gy = y + dy < 0 ? 0 : y + dy >= H ? H - 1 : y + dy, bx = x - dx < 0 ? 0 : x - dx >= W ? W - 1 : x - dx;
                out[y * W + x] = argb(A(src[y * W + x]), R(src[y * W + rx]), G(src[gy * W + x]), B(src[y * W + bx]));
            }
            k = P(0, 100);
            break;
        }
        case 20:                                                                                          /* rainbow: hue turning across the width */
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                int c = src[y * W + x]; float r = R(c), g = G(c), b = B(c);
                hueShift(&r, &g, &b, 360.0f * x / W);
                out[y * W + x] = argb(A(c), r, g, b);
            }
            k = P(0, 100);
            break;
        case 44: {                                                                                        /* black threshold */
            float th = P(2, 50) * 2.55f;
            for (int i = 0; i < n; i++) { int v = luma(R(src[i]), G(src[i]), B(src[i])) > th ? 255 : 0; out[i] = argb(A(src[i]), v, v, v); }
            k = P(0, 100);
            break;
        }
        case 50: {                                                                                        /* gradient grid of param 6 ([cols, rows, then RGBA of each cell, row by row]) over the picture */
            int cols = parr[6] && plen[6] > 2 ? parr[6][0] : 0, rows = cols ? parr[6][1] : 0, *cs = parr[6] ? parr[6] + 2 : NULL;
            if (cols < 1 || rows < 1 || plen[6] < 2 + 4 * cols * rows) break;
            /* the grid scaled (1, 2: %) and turned (5: degrees) about its centre and moved (3, 4: thousandths of its size) */
            float sx = P(1, 100) / 100.0f, sy = P(2, 100) / 100.0f, a = P(5, 0) * (float) M_PI / 180, ca = cosf(a), sa = sinf(a);
            for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
                float dx = x + 0.5f - W / 2.0f - P(3, 0) * W / 1000.0f, dy = y + 0.5f - H / 2.0f - P(4, 0) * H / 1000.0f;
                float u = ((dx * ca + dy * sa) / sx / W + 0.5f) * cols, v = ((-dx * sa + dy * ca) / sy / H + 0.5f) * rows;
                if (u < 0 || v < 0 || u >= cols || v >= rows) continue;                                         /* off the grid: the photo */
                float fu = fminf(fmaxf(u - 0.5f, 0), cols - 1), fv = fminf(fmaxf(v - 0.5f, 0), rows - 1), c[3];   /* between the cells' centres */
                int c0 = (int) fu, r0 = (int) fv, c1 = c0 + 1 < cols ? c0 + 1 : c0, r1 = r0 + 1 < rows ? r0 + 1 : r0;
                for (int j = 0; j < 3; j++) {
                    float top = cs[4 * (r0 * cols + c0) + j] + (cs[4 * (r0 * cols + c1) + j] - cs[4 * (r0 * cols + c0) + j]) * (fu - c0);
                    float bottom = cs[4 * (r1 * cols + c0) + j] + (cs[4 * (r1 * cols + c1) + j] - cs[4 * (r1 * cols + c0) + j]) * (fu - c0);
                    c[j] = top + (bottom - top) * (fv - r0);
                }
                out[y * W + x] = argb(A(src[y * W + x]), c[0], c[1], c[2]);
            }
            k = P(0, 100);
            break;
        }
        case 62: {                                                                                        /* velve vex: screen the light colour by brightness */
            float lr = parr[3] && plen[3] >= 3 ? parr[3][0] : 255, lg = parr[3] && plen[3] >= 3 ? parr[3][1] : 255, lb = parr[3] && plen[3] >= 3 ? parr[3][2] : 255;
            for (int i = 0; i < n; i++) {
                int c = src[i]; float l = luma(R(c), G(c), B(c)) / 255;
                out[i] = argb(A(c), 255 - (255 - R(c)) * (255 - lr * l) / 255, 255 - (255 - G(c)) * (255 - lg * l) / 255, 255 - (255 - B(c)) * (255 - lb * l) / 255);
            }
            blur(out, (int) ceilf(P(1, 0) * (W < H ? W : H) / 2000.0f));
            k = P(0, 100);
            break;
        }
    }
    if (k != 100)                                                                                         /* intensity: part way from the original */
        for (int i = 0; i < n; i++) {
            int s = src[i], o = out[i]; float f = k / 100.0f;
            out[i] = argb(A(o), R(s) + (R(o) - R(s)) * f, G(s) + (G(o) - G(s)) * f, B(s) + (B(o) - B(s)) * f);
        }
    int upto = activeGroups < ngroups ? lastEnd() : nchunks;                                              /* undone strokes don't count */
    if (upto > 0 || shapeOpen) {                                                                          /* eraser: back to the original */
        float *mask = calloc(n, sizeof(float));
        if (shapeOpen) {                                                                                  /* the shape being placed */
            int p[5] = {EP(4, 0), EP(5, 0), EP(6, 0), EP(7, 0), eshape};
            shapeMask(mask, p, EP(9, 100) / 100.0f);
        }
        for (int c = 0; c < upto; c++) {
            Chunk *ch = &chunks[c];
            float op = ch->opacity / 100.0f;
            if (ch->radius < 0) {                                                                         /* shape in its rectangle */
                shapeMask(mask, ch->pts, op);
                continue;
            }
            for (int i = 0; i < ch->n; i++) {
                int x0 = ch->pts[2 * i] * W / 10000, y0 = ch->pts[2 * i + 1] * H / 10000;
                int x1 = i + 1 < ch->n ? ch->pts[2 * i + 2] * W / 10000 : x0, y1 = i + 1 < ch->n ? ch->pts[2 * i + 3] * H / 10000 : y0;
                int steps = abs(x1 - x0) > abs(y1 - y0) ? abs(x1 - x0) : abs(y1 - y0);
                for (int s = 0; s <= steps; s += ch->radius / 2 + 1)
                    stamp(mask, x0 + (steps ? (x1 - x0) * s / steps : 0), y0 + (steps ? (y1 - y0) * s / steps : 0), ch->radius, op);
            }
        }
        for (int i = 0; i < n; i++) if (mask[i] > 0) {
            int s = src[i], o = out[i]; float f = mask[i];
            out[i] = argb(A(o), R(o) + (R(s) - R(o)) * f, G(o) + (G(s) - G(o)) * f, B(o) + (B(s) - B(o)) * f);
        }
        free(mask);
    }
}

static Chunk *addChunk(int n, int radius) {
    if (activeGroups < ngroups) {                                                                         /* drawing after undo drops the redo steps */
        while (nchunks > lastEnd()) free(chunks[--nchunks].pts);
        ngroups = activeGroups;
    }
    if (nchunks == capchunks) { capchunks = capchunks * 2 + 16; chunks = realloc(chunks, sizeof(Chunk) * capchunks); }
    Chunk *ch = &chunks[nchunks++];
    ch->pts = malloc(sizeof(int) * (2 * n + 4));
    ch->n = n; ch->radius = radius; ch->opacity = EP(9, 100);
    return ch;
}

static void endGroup(void) {
    if (activeGroups < ngroups || nchunks == lastEnd()) return;                                           /* nothing drawn since the last one */
    groupEnd = realloc(groupEnd, sizeof(int) * (ngroups + 1));
    groupEnd[ngroups++] = nchunks;
    activeGroups = ngroups;
}

static void clearEraser(void) {
    for (int c = 0; c < nchunks; c++) free(chunks[c].pts);
    nchunks = ngroups = activeGroups = shapeOpen = 0;
}

static jint intMessage(int msg, int a, int b) {
    switch (msg) {
        case 4: case 10:
            if (a == 63) { eraser = 1; break; }                                                           /* the eraser keeps the tool under it */
            eraser = shapeOpen = dirty = 0; tool = a == 53 ? 0 : a; clearParams(); if (src) memcpy(out, src, sizeof(int) * W * H); break;
        case 5: case 6:
            if (isEraserParam(a)) { eset[a] = 1; evals[a] = b; if (a >= 4 && a <= 7) shapeOpen = 1; }
            else if (a >= 0 && a < NP) { pset[a] = 1; pval[a] = b; }
            if (tool == 10 && (a == 4 || a == 5) && P(1, 0) >= 0 && P(1, 0) < 8) (a == 4 ? csat : cbright)[P(1, 0)] = b;   /* the chosen swatch's */
            if (msg == 5) render(); else dirty = 1;
            break;
        case 7: case 12: render(); break;
        case 3: return tool;
        case 9: return P(a, 0);
        case 13:
            if (a == 3 && shapeOpen) {                                                                    /* shape session applied: its rectangle */
                int *p = addChunk(2, -1)->pts;
                p[0] = EP(4, 0); p[1] = EP(5, 0); p[2] = EP(6, 0); p[3] = EP(7, 0); p[4] = eshape;
                shapeOpen = 0;
                endGroup();
            }
            else if (a == 9) endGroup();
            else if (a == 6) clearEraser();
            else if (a == 7) { endGroup(); if (activeGroups > 0) activeGroups--; }
            else if (a == 8 && activeGroups < ngroups) activeGroups++;
            render();
            break;
        case 14: captureReq = 1; break;
        case 15: clearEraser(); break;
        case 27: initReq = 1; break;
        case 28: uninitReq = 1; break;
        case 4129: compare = 1; break;
        case 4130: compare = 0; break;
        case 4145: return W;
        case 4146: return H;
        case 100: free(src); free(out); src = out = NULL; W = H = 0; clearEraser(); break;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__III(JNIEnv *env, jclass cls, jint msg, jint a, jint b) {
    pthread_mutex_lock(&mu);
    jint r = intMessage(msg, a, b);
    pthread_mutex_unlock(&mu);
    return r;
}

JNIEXPORT jintArray JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__II_3I(JNIEnv *env, jclass cls, jint msg, jint a, jintArray arr) {
    jintArray res = NULL;
    jsize len = arr ? (*env)->GetArrayLength(env, arr) : 0;
    pthread_mutex_lock(&mu);
    if (msg == 41 && arr && a > 0) {                                                                     /* the image, ARGB, a = width */
        free(src); free(out);
        W = a; H = len / a;
        src = malloc(sizeof(int) * (W * H + 1)); out = malloc(sizeof(int) * (W * H + 1));
        (*env)->GetIntArrayRegion(env, arr, 0, W * H, src);
        memcpy(out, src, sizeof(int) * W * H);
        clearEraser();
        eshape = dirty = 0;                                                                              /* no shape picked yet: the rectangle */
    } else if (msg == 42 && src) {
        if (dirty) render();                                                                             /* with the settings sent since the last apply */
        res = (*env)->NewIntArray(env, W * H);
        (*env)->SetIntArrayRegion(env, res, 0, W * H, a == 1 && compare ? src : out);
    } else if (msg == 9 && a >= 3 && a <= 7) {                                                           /* curve values of channel a - 3 */
        jint v[256];
        for (int i = 0; i < 256; i++) v[i] = curveValue(a - 3, i);
        res = (*env)->NewIntArray(env, 256);
        (*env)->SetIntArrayRegion(env, res, 0, 256, v);
    } else if (msg == 6 && a == 0 && arr && len > 0) {                                                   /* eraser stroke [count, x1, y1, ...] */
        jint *p = (*env)->GetIntArrayElements(env, arr, NULL);
        int cnt = p[0] < (len - 1) / 2 ? p[0] : (len - 1) / 2;
        if (cnt > 0) memcpy(addChunk(cnt, (EP(1, 20) + 1) * (W < H ? W : H) / 800 + 1)->pts, p + 1, sizeof(int) * 2 * cnt);
        dirty = 1;
        (*env)->ReleaseIntArrayElements(env, arr, p, JNI_ABORT);
    } else if ((msg == 5 || msg == 6) && a >= 0 && a < NP) {
        free(parr[a]);
        parr[a] = malloc(sizeof(int) * (len + 1)); plen[a] = len;
        if (arr) (*env)->GetIntArrayRegion(env, arr, 0, len, parr[a]);
        if (msg == 5) render(); else dirty = 1;
    }
    pthread_mutex_unlock(&mu);
    return res;
}

JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__ILjava_lang_Object_2Ljava_lang_String_2(JNIEnv *env, jclass cls, jint msg, jobject assets, jstring tempDir) {
    pthread_mutex_lock(&mu);
    if (msg == 1) constructed = 1;                                                                        /* FILTER_INIT: the assets and temp folder are not needed here */
    pthread_mutex_unlock(&mu);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__IILjava_lang_String_2(JNIEnv *env, jclass cls, jint msg, jint a, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    pthread_mutex_lock(&mu);
    if ((msg == 5 || msg == 6) && isEraserParam(a)) { eset[a] = 1; eshape = c && strstr(c, "circle") ? 1 : c && strstr(c, "star") ? 2 : 0; }   /* the eraser's shape file */
    else if ((msg == 5 || msg == 6) && a >= 0 && a < NP) {                                               /* file names (LUT, mask, noise): kept, not read */
        free(pstr[a]); pstr[a] = c ? strdup(c) : NULL; pset[a] = 1;
        if (msg == 5) render(); else dirty = 1;
    }
    pthread_mutex_unlock(&mu);
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return 0;
}

JNIEXPORT void JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__IJ(JNIEnv *env, jclass cls, jint msg, jlong v) {}
JNIEXPORT void JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__IIII(JNIEnv *env, jclass cls, jint msg, jint a, jint b, jint c) {}
JNIEXPORT void JNICALL Java_com_melbeza_photoEdit_engine_Engine_SendMessage__IFFF(JNIEnv *env, jclass cls, jint msg, jfloat a, jfloat b, jfloat c) {}

JNIEXPORT void JNICALL Java_com_melbeza_photoEdit_engine_Engine_DoFilterFullInit(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&mu); constructed = 1; pthread_mutex_unlock(&mu);
}
JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_HasFinishedFilterConstructor(JNIEnv *env, jclass cls) { return constructed; }
JNIEXPORT void JNICALL Java_com_melbeza_photoEdit_engine_Engine_Reset_1HasFinishedFilterConstructor(JNIEnv *env, jclass cls) { constructed = 0; }
JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_IsInitGlRequestClosed(JNIEnv *env, jclass cls) { return initReq; }
JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_IsUninitGlRequestClosed(JNIEnv *env, jclass cls) { return uninitReq; }
JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_IsCaptureOutputWithoutEraserRequestClosed(JNIEnv *env, jclass cls) { return captureReq; }
JNIEXPORT jint JNICALL Java_com_melbeza_photoEdit_engine_Engine_IsLastActionAborted(JNIEnv *env, jclass cls) { return 0; }
