package com.melbeza.collage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The creations' tests' own inputs: photos written into the app's cache dir, and waiting for the screens' tasks. */
public final class Photos {
    private Photos() {
    }

    /** A width x height JPEG of one colour; its Photo JSON as the JS side sends it. */
    public static String write(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return "{\"uri\":\"file://" + file.getAbsolutePath() + "\",\"type\":\"image\",\"width\":" + width + ",\"height\":" + height + "}";
    }

    /** Idles the main looper until done holds, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            Thread.sleep(20);
        }
    }
}
