/*
 * Drives the blur screen, opened from an editor session, over a 40 by 30 checked bitmap and checks
 * each change in the engine's output. Helpers build the photo, measure how far a pixel has moved
 * from it, open the screen and wait until it is ready, move the bar and switch modes. Each change
 * takes a snapshot of the engine output first, waits until the output differs from it, then
 * returns the settled picture. The tests then compare pixels near the centre and the corners,
 * check the save into the editor's history, and check reset and the dragging of the sharp area.
 */
package com.melbeza.photoEdit.ui.blur;

import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.engineOutput;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.settled;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.JsonObject;
import com.melbeza.MainApplication;
import com.melbeza.Tap;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.photo.PhotoEditorSession;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B1-B4: the blur screen opened from the editor's Blur tool. */
@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    /**
     * W must match the bitmap from checks(), because change() uses it as the row stride when it
     * indexes the engine output.
     */
    private static final int W = 40, H = 30;

    /** Two-pixel checks of two colours: any blur changes every pixel. */
    private static Bitmap checks() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            // (x / 2 + y / 2) % 2 alternates in 2 by 2 blocks: (0,0) gives 0 and the light colour,
            // (2,0) gives 1 and the dark one, (2,2) gives 2 and the light one again.
            for (int x = 0; x < W; x++) b.setPixel(x, y, (x / 2 + y / 2) % 2 == 0 ? 0xfff0e0d0 : 0xff203040);
        }
        return b;
    }

    /** How far the engine's picture is from the photo at x, y (sum of channel differences). */
    private static int change(Bitmap photo, int[] out, int x, int y) {
        int p = photo.getPixel(x, y), o = out[y * W + x], d = 0;
        // Shifts 0, 8 and 16 cover blue, green and red, and alpha is left out. The two check
        // colours differ by 144 + 176 + 208 = 528, so a threshold of 100 is a clear blur and not a
        // rounding change.
        for (int shift = 0; shift <= 16; shift += 8) d += Math.abs((p >> shift & 255) - (o >> shift & 255));
        return d;
    }

    private static BlurActivity openBlur(PhotoEditorSession s) throws Exception {
        BlurActivity blur = s.openTool("Blur", BlurActivity.class).get();
        // Taps made before the renderer exists and the progress is hidden would arrive before the
        // screen can act on them.
        assertTrue(waitFor(() -> blur.renderer != null && blur.progress.getVisibility() != View.VISIBLE, 5000));
        return blur;
    }

    private static int[] slide(BlurActivity blur, int value) throws Exception {
        int[] before = engineOutput();
        // setProgress on its own reports fromUser as false, so the listener is called again with
        // true, as a drag by the user would report it.
        blur.bar.setProgress(value);
        shadowOf(blur.bar).getOnSeekBarChangeListener().onProgressChanged(blur.bar, value, true);
        // The snapshot is taken before the move, so a picture the engine produced earlier can't
        // pass the wait.
        assertTrue(waitFor(() -> !Arrays.equals(before, engineOutput()), 10000));
        return settled();
    }

    /** Taps a mode and waits until the engine runs its tool, blurs with it and the picture settles. */
    private static int[] mode(View button, int tool, Bitmap photo) throws Exception {
        int[] before = engineOutput();
        Tap.on(button);
        // The wait needs three things: the engine reports the expected tool, the output changed
        // from the snapshot, and the output is not simply the unblurred photo.
        assertTrue(waitFor(() -> Engine.SendMessage(3, 0, 0) == tool && !Arrays.equals(before, engineOutput())
                && !Arrays.equals(pixelsOf(photo), engineOutput()), 10000));
        return settled();
    }

    private static int[] pixelsOf(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        // A stride equal to the width gives row-major order, the same layout as the engine output,
        // so Arrays.equals compares pixel by pixel.
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void eachModeBlursItsOwnPartOfThePicture() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(checks())) {
            BlurActivity blur = openBlur(s);
            assertEquals("Normal", blur.title.getText().toString());
            // The output starts identical to the photo, so the first slide() sees a real change.
            assertArrayEquals("normal blur starts at 0", pixelsOf(s.photo), engineOutput());

            int[] normal = slide(blur, 80);
            assertEquals(11, Engine.SendMessage(3, 0, 0));
            assertTrue(change(s.photo, normal, 20, 15) > 100);
            assertTrue(change(s.photo, normal, 1, 1) > 100);

            int[] linear = mode(blur.linear, 12, s.photo);
            assertEquals("Linear", blur.title.getText().toString());
            Tap.on(blur.compare);   // held and let go: the blur comes back
            assertArrayEquals(linear, settled());
            // Linear blur leaves the middle row (y 15) less changed than the top row (y 1).
            assertTrue(change(s.photo, linear, 20, 15) < change(s.photo, linear, 20, 1));

            int[] radial = mode(blur.radial, 13, s.photo);
            assertTrue(change(s.photo, radial, 20, 15) < change(s.photo, radial, 1, 1));
            // Radial and inverse radial report the same tool number and differ only in which
            // region, centre or corner, changes more.
            int[] inverse = mode(blur.inverseRadial, 13, s.photo);
            assertTrue(change(s.photo, inverse, 20, 15) > change(s.photo, inverse, 1, 1));

            int[] circle = mode(blur.blurShape, 55, s.photo);
            assertEquals(View.VISIBLE, blur.shapesArea.getVisibility());
            assertTrue(change(s.photo, circle, 20, 15) < change(s.photo, circle, 1, 1));
            // Picking a shape from the list switches the engine's tool away from 55, to 59 for
            // position 1.
            Tap.on(blur.shapesList.findViewHolderForAdapterPosition(1).itemView);   // Square
            assertTrue(waitFor(() -> Engine.SendMessage(3, 0, 0) == 59, 10000));

            mode(blur.normal, 11, s.photo);
            assertEquals("Normal", blur.title.getText().toString());
        }
    }

    @Test
    public void saveReturnsTheBlurredPhotoToTheEditor() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(checks())) {
            BlurActivity blur = openBlur(s);
            int[] blurred = slide(blur, 80);
            Tap.on(blur.done);
            assertTrue(blur.isFinishing());
            // Saving completes asynchronously, so the test waits until one history entry exists
            // and the editor's shown bitmap matches the blurred output.
            assertTrue(waitFor(() -> s.editor.presenter.editHistory.length() == 1 && Arrays.equals(blurred, pixelsOf(s.shown())), 10000));
            assertArrayEquals(blurred, pixelsOf(MainApplication.bitmapCache));
            assertEquals("BLUR", ((JsonObject) s.editor.presenter.editHistory.get(0)).get("ACTION").getAsString());
        }
    }

    @Test
    public void resetAndDraggingAdjustTheBlur() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(checks())) {
            BlurActivity blur = openBlur(s);
            slide(blur, 80);
            Tap.on(blur.resetButton);
            assertEquals(0, blur.bar.getProgress());
            assertTrue(waitFor(() -> Arrays.equals(pixelsOf(s.photo), engineOutput()), 10000));

            int[] radial = mode(blur.radial, 13, s.photo);
            // the sharp circle dragged from the middle towards the top left corner
            float x = BlurActivity.imageWidth / 2f, y = BlurActivity.imageHeight / 2f;
            // These coordinates are relative to the photo view and are dispatched straight to it,
            // not through the window.
            touch(blur.photo, MotionEvent.ACTION_DOWN, x, y);
            touch(blur.photo, MotionEvent.ACTION_MOVE, x, y);
            touch(blur.photo, MotionEvent.ACTION_MOVE, x - 100, y - 80);
            touch(blur.photo, MotionEvent.ACTION_UP, x - 100, y - 80);
            assertTrue(waitFor(() -> !Arrays.equals(radial, engineOutput()), 10000));
            int[] moved = settled();
            // After the drag the sharp circle covers (1,1), which is then exactly the photo's
            // pixel, while the opposite corner (38,28) moves further out of it and is blurred
            // more.
            assertEquals(0, change(s.photo, moved, 1, 1));
            assertTrue(change(s.photo, moved, 1, 1) < change(s.photo, radial, 1, 1));
            assertTrue(change(s.photo, moved, 38, 28) > change(s.photo, radial, 38, 28));
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
