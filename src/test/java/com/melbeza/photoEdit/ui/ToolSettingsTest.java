package com.melbeza.photoEdit.ui;

import static com.melbeza.photoEdit.ui.EngineToolsTest.blue;
import static com.melbeza.photoEdit.ui.EngineToolsTest.green;
import static com.melbeza.photoEdit.ui.EngineToolsTest.red;
import static com.melbeza.photoEdit.ui.ToolSession.bands;
import static com.melbeza.photoEdit.ui.ToolSession.gradient;
import static com.melbeza.photoEdit.ui.ToolSession.settle;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.melbeza.Tap;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;
import com.melbeza.photoEdit.ui.color.ColorActivity;
import com.melbeza.photoEdit.ui.fisheye.FisheyeActivity;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import com.melbeza.photoEdit.ui.vignette.VignetteActivity;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each tool's setting, moved through its own control, changes the engine's picture as it says. */
@RunWith(RobolectricTestRunner.class)
public class ToolSettingsTest {

    /** The engine's picture once the screen's pending settings have gone out. */
    static int[] picture() {
        settle();
        return Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
    }

    /** A finger on the bar where its thumb stands for progress. */
    static void slide(SeekBar bar, int progress) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        Tap.at(bar.getRootView(), at[0] + bar.getPaddingLeft() + track * progress / bar.getMax(), at[1] + bar.getHeight() / 2f);
        assertEquals(progress, bar.getProgress());
    }

    /** One touch event through v's window, a finger at each (x, y) given relative to v's top left. */
    static void touch(View v, int action, float... xy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + xy[2 * i];
            coords[i].y = at[1] + xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** One finger dragged across v from (x0, y0) to (x1, y1). */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Two fingers on v moving from the first pair of points to the second. */
    static void twoFingers(View v, float[] from, float[] to) {
        touch(v, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from);
        touch(v, MotionEvent.ACTION_MOVE, to);
        touch(v, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to);
        touch(v, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ToolSession.idle();
        Tap.on(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void whiteBalanceAutoEvensOutTheColours() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {   // red 120, green 118, blue 78 on average
            AWBActivity awb = s.open(AWBActivity.class);
            Tap.on(awb.auto);
            int[] auto = picture();
            long[] sum = new long[3];
            for (int c : auto) {
                sum[0] += red(c);
                sum[1] += green(c);
                sum[2] += blue(c);
            }
            assertEquals(sum[0], sum[2], auto.length);
            assertEquals(sum[1], sum[2], auto.length);
        }
    }

    @Test
    public void colorSettingsActOnTheChosenSwatchsHuesAndFadeFollowsItsDirection() throws Exception {
        int red = 0xffc83232, yellow = 0xffc8b432, green = 0xff32a03c, blue = 0xff3250c8;
        try (ToolSession s = new ToolSession(bands(40, 30, red, yellow, green, blue))) {
            ColorActivity color = s.open(ColorActivity.class);
            tapItem(color.colorListing, 2);   // yellow
            slide(color.intensityBar, 150);   // its brightness +50
            int[] p = picture();
            assertEquals(0xff000000 | 0xff << 16 | 0xf4 << 8 | 0x72, p[15 * 40 + 15]);
            for (int x : new int[] {5, 25, 35}) assertEquals(s.photo.getPixel(x, 15), p[15 * 40 + x]);

            slide(color.bar, 0);   // its saturation -100: grey
            p = picture();
            assertEquals(red(p[15 * 40 + 15]), blue(p[15 * 40 + 15]));
            for (int x : new int[] {5, 25, 35}) assertEquals(s.photo.getPixel(x, 15), p[15 * 40 + x]);
            Tap.on(color.fade);
            slide(color.bar, 50);   // all faded half way: the yellow band stays grey, not turned to its opposite
            p = picture();
            assertEquals(red(p[15 * 40 + 15]), blue(p[15 * 40 + 15]));
            assertEquals(green(p[15 * 40 + 15]), blue(p[15 * 40 + 15]));
            assertNotEquals(s.photo.getPixel(35, 15), p[15 * 40 + 35]);

            Tap.on(color.leftFade);   // faded from the left: the right edge keeps its colour
            p = picture();
            assertEquals(s.photo.getPixel(39, 15), p[15 * 40 + 39]);
            assertNotEquals(s.photo.getPixel(0, 15), p[15 * 40]);
            Tap.on(color.rightFade);
            p = picture();
            assertEquals(s.photo.getPixel(0, 15), p[15 * 40]);
            assertNotEquals(s.photo.getPixel(39, 15), p[15 * 40 + 39]);
            Tap.on(color.topFade);   // from the top: the bottom row keeps its colour
            p = picture();
            assertEquals(s.photo.getPixel(35, 29), p[29 * 40 + 35]);
            assertNotEquals(s.photo.getPixel(35, 0), p[35]);
            Tap.on(color.bottomFade);
            p = picture();
            assertEquals(s.photo.getPixel(35, 0), p[35]);
            assertNotEquals(s.photo.getPixel(35, 29), p[29 * 40 + 35]);
            Tap.on(color.fullFade);
            assertNotEquals(s.photo.getPixel(35, 0), picture()[35]);
            Tap.on(color.hue);
            assertEquals("Hue", color.title.getText().toString());
        }
    }

    /** Every pixel of the picture is one of the photo's (a gradient whose pixels all differ). */
    static void assertTakenFromThePhoto(Bitmap photo, int[] p) {
        for (int i = 0; i < p.length; i++) {
            int sx = (green(p[i]) - 40) / 4, sy = (blue(p[i]) - 20) / 4;
            assertTrue("pixel " + i, sx >= 0 && sx < 40 && sy >= 0 && sy < 30 && photo.getPixel(sx, sy) == p[i]);
        }
    }

    @Test
    public void fisheyeFollowsItsCentreInPercentAndItsRotation() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            FisheyeActivity fisheye = s.open(FisheyeActivity.class);
            assertTrue(waitFor(() -> fisheye.progress.getVisibility() != View.VISIBLE, 5000));
            Tap.on(fisheye.radius);
            slide(fisheye.bar, 5);   // a small lens
            View area = fisheye.findViewById(com.melbeza.R.id.layout_blur);
            float w = area.getWidth(), h = area.getHeight();
            settle();
            drag(fisheye.photoView, w / 2, h / 2, w / 4, h / 4);   // its centre to a quarter across and down
            int[] quarter = picture();
            int moved = 0;
            for (int y = 0; y < 30; y++) {
                for (int x = 0; x < 40; x++) {
                    if (quarter[y * 40 + x] == s.photo.getPixel(x, y)) continue;
                    moved++;
                    assertTrue(x + "," + y, Math.hypot(x - 10, y - 7.5) < 9);
                }
            }
            assertTrue(moved > 10);

            Tap.on(fisheye.rotation);
            slide(fisheye.bar, 150);
            int[] turned = picture();
            assertFalse(Arrays.equals(quarter, turned));
            assertTakenFromThePhoto(s.photo, turned);

            Tap.on(fisheye.radius);
            slide(fisheye.bar, 30);
            settle();
            drag(fisheye.photoView, w / 2, h / 2, 0, 0);   // the centre off the picture, the lens over its corner
            int[] off = picture();
            assertNotEquals(s.photo.getPixel(2, 2), off[2 * 40 + 2]);
            assertTakenFromThePhoto(s.photo, off);
        }
    }

    @Test
    public void gradientGridIsMovedScaledAndTurnedOverThePicture() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            CGActivity cg = DrawnToolsTest.openGradients(s);
            tapItem(cg.list, 8);   // one colour over the whole picture
            int[] whole = picture();
            assertNotEquals(s.photo.getPixel(5, 15), whole[15 * 40 + 5]);
            View grid = cg.getColorContainer(), frame = (View) grid.getParent();
            float w = grid.getWidth(), h = grid.getHeight(), cx = w / 2, cy = h / 2;
            Tap.on(frame);   // the first-run tip goes
            drag(frame, cx, cy, cx + w / 4, cy + 1);   // a quarter to the right: the left quarter is the photo's
            int[] moved = picture();
            for (int y = 0; y < 30; y += 3) {
                for (int x = 0; x < 40; x += 3) assertEquals(x + "," + y, x < 10 ? s.photo.getPixel(x, y) : whole[y * 40 + x], moved[y * 40 + x]);
            }

            // pinched to 0.6 about its centre (30, 15): 24 x 18 pixels, the top rows out of it
            cx += w / 4;
            twoFingers(frame, new float[] {cx - 50, cy, cx + 50, cy}, new float[] {cx - 30, cy, cx + 30, cy});
            int[] small = picture();
            assertEquals(s.photo.getPixel(30, 1), small[40 + 30]);
            assertEquals(whole[15 * 40 + 30], small[15 * 40 + 30]);
            assertEquals(whole[15 * 40 + 19], small[15 * 40 + 19]);

            // turned a quarter: 18 x 24 pixels, now over the top rows and off the left column
            twoFingers(frame, new float[] {cx - 30, cy, cx + 30, cy}, new float[] {cx, cy - 30, cx, cy + 30});
            int[] turned = picture();
            assertEquals(whole[5 * 40 + 30], turned[5 * 40 + 30]);
            assertEquals(s.photo.getPixel(19, 15), turned[15 * 40 + 19]);

            // a long press on the grid opens its cell's colour picker: Cancel keeps the colour, OK takes the picked swatch
            for (boolean ok : new boolean[] {false, true}) {
                touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                touch(frame, MotionEvent.ACTION_UP, cx, cy);
                ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
                ViewGroup row = (ViewGroup) picker.getChildAt(0), swatches = (ViewGroup) row.getChildAt(0);
                View white = swatches.getChildAt(swatches.getChildCount() - 7);
                row.scrollTo(white.getLeft(), 0);
                Tap.on(white);
                Tap.on(((ViewGroup) picker.getChildAt(1)).getChildAt(ok ? 3 : 2));
                assertEquals(ok, turned[5 * 40 + 30] != picture()[5 * 40 + 30]);
            }
        }
    }

    @Test
    public void vignetteShowsEachShapeAndItsCentreWhenTapped() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            VignetteActivity vignette = s.open(VignetteActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the round shape and the bars' defaults
            int[] round = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
            Tap.on(vignette.square);
            int[] square = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
            Tap.on(vignette.rectangle);
            int[] rectangle = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
            Tap.on(vignette.round);
            assertArrayEquals(round, Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null));
            Tap.on(vignette.oval);
            int[] oval = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
            assertFalse(Arrays.equals(round, square));
            assertFalse(Arrays.equals(square, rectangle));
            // the oval in the rectangle's box leaves its corners out
            assertTrue(red(oval[3 * 40 + 38]) < red(rectangle[3 * 40 + 38]));
            assertEquals(s.photo.getPixel(20, 15), oval[15 * 40 + 20]);

            View photo = vignette.photoView;
            float w = photo.getWidth(), h = photo.getHeight();
            drag(photo, w / 2, h / 2, w / 8, h / 2 + 2);   // the oval's centre far to the left: its right end darkens
            int[] left = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
            assertTrue(red(left[15 * 40 + 37]) < red(oval[15 * 40 + 37]));
        }
    }
}
