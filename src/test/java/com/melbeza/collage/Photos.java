package com.melbeza.collage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import com.google.gson.Gson;
import com.melbeza.Host;
import com.melbeza.photoEdit.model.Photo;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The creations' tests' own inputs: photos written into the app's cache dir, and waiting for the screens' tasks. */
public final class Photos {
    private Photos() {
    }

    /** A width x height JPEG of one colour in the app's cache dir; its path. */
    public static String file(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /** The same photo's JSON as the JS side sends it. */
    public static String write(String name, int width, int height, int color) throws Exception {
        return "{\"uri\":\"file://" + file(name, width, height, color) + "\",\"type\":\"image\",\"width\":" + width + ",\"height\":" + height + "}";
    }

    /** Runs the main looper, its clock going with real time (layout passes are frame callbacks), until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The photo of the first event of that name. */
    public static Photo event(Host host, String name) throws InterruptedException {
        Photos.await(() -> host.events.stream().anyMatch(e -> e.startsWith(name + " ")));
        String event = host.events.stream().filter(e -> e.startsWith(name + " ")).findFirst()
                .orElseThrow(() -> new AssertionError(host.events.toString()));
        return new Gson().fromJson(event.substring(name.length() + 1), Photo.class);
    }

    /** Width and height of the file a photo's uri names. */
    public static int[] size(Photo photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Uri.parse(photo.getUri()).getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The pixel at (x, y) of the file a photo's uri names. */
    public static int pixel(Photo photo, int x, int y) {
        return BitmapFactory.decodeFile(Uri.parse(photo.getUri()).getPath()).getPixel(x, y);
    }

    /** Fails unless pixel is color, give or take JPEG's rounding. */
    public static void assertColor(int color, int pixel) {
        int off = Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color)) + Math.abs(Color.blue(pixel) - Color.blue(color));
        if (off > 30) throw new AssertionError(String.format("#%06x, not #%06x", pixel & 0xffffff, color & 0xffffff));
    }
}
