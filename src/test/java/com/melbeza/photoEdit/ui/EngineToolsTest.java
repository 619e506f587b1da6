/*
 * Robolectric tests that open each photo tool from the photo editor through ToolSession, drive its
 * controls by direct taps, slider callbacks and touch events, and then check what the editor ends
 * up holding. Most tests follow the same order: open the tool, change a setting, call settle so
 * throttled and background work finishes, tap compare and then done, call applied with the tool's
 * action name, and compare MainApplication.bitmapCache with the source photo pixel by pixel.
 * Channel helpers and assertEdited do the pixel arithmetic. The last two tests cover closing
 * without an edit, through done with nothing changed and through cancel.
 */
package com.melbeza.photoEdit.ui;

import static com.melbeza.photoEdit.ui.ToolSession.gradient;
import static com.melbeza.photoEdit.ui.ToolSession.settle;
import static com.melbeza.photoEdit.ui.ToolSession.tapItem;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import app.curve.CurveView;
import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;
import com.melbeza.photoEdit.ui.blend.BlendActivity;
import com.melbeza.photoEdit.ui.blur.BlurActivity;
import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;
import com.melbeza.photoEdit.ui.text.TextActivity;
import com.melbeza.photoEdit.ui.color.ColorActivity;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;
import com.melbeza.photoEdit.ui.fisheye.FisheyeActivity;
import com.melbeza.photoEdit.ui.flip.FlipActivity;
import com.melbeza.photoEdit.ui.magical.MagicalActivity;
import com.melbeza.photoEdit.ui.tune.TuneActivity;
import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;
import com.melbeza.photoEdit.ui.velveVex.VelveVexActivity;
import com.melbeza.photoEdit.ui.vignette.VignetteActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.SeekBar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T1, T3, T4, T6, T7, T9, T13-T16: the engine tools, opened from the photo editor, hand their result back to it. */
@RunWith(RobolectricTestRunner.class)
public class EngineToolsTest {

    /**
     * Shift and mask take one 8-bit channel out of a packed ARGB int; shifting happens before the
     * mask, so no parentheses are needed. For the gradient's pixel (0,0) this gives red 120, green
     * 40, blue 20.
     */
    static int red(int c) { return c >> 16 & 255; }
    static int green(int c) { return c >> 8 & 255; }
    static int blue(int c) { return c & 255; }
    /**
     * Keeps an expected channel in 0..255, so an offset that overshoots still matches a saturated
     * pixel: blue 20 moved by -25 gives -5, which clamps to 0.
     */
    static int clamp(int v) { return Math.max(0, Math.min(255, v)); }

    /** Every sampled pixel of the editor's picture is the photo's with each channel moved by dr, dg, db (within 1). */
    static void assertEdited(Bitmap photo, int dr, int dg, int db) {
        Bitmap out = MainApplication.bitmapCache;
        assertEquals(photo.getWidth(), out.getWidth());
        assertEquals(photo.getHeight(), out.getHeight());
        for (int y = 0; y < photo.getHeight(); y += 7) {
            for (int x = 0; x < photo.getWidth(); x += 7) {
                int p = photo.getPixel(x, y), o = out.getPixel(x, y);
                assertEquals("red at " + x + "," + y, clamp(red(p) + dr), red(o), 1);
                assertEquals("green at " + x + "," + y, clamp(green(p) + dg), green(o), 1);
                assertEquals("blue at " + x + "," + y, clamp(blue(p) + db), blue(o), 1);
            }
        }
    }

    /**
     * Sends one synthetic touch straight to the view, with down and event times of 0 and no meta
     * state; recycle hands the event back to the pool after it is dispatched.
     */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void whiteBalanceTemperatureReachesTheEditor() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            AWBActivity awb = s.open(AWBActivity.class);
            Tap.on(awb.tint);
            assertEquals("Tint", awb.title.getText().toString());
            Tap.on(awb.temp);
            // The slider callback is called directly with fromUser true. Progress 150 shows as
            // "50", so 100 on this bar is neutral.
            awb.onProgressChanged(awb.bar, 150, true);   // temperature +50
            assertEquals("50", awb.wbProgress.getText().toString());
            // Runs the throttled update and its background render before compare and done are
            // tapped.
            settle();
            Tap.on(awb.compare);   // held and let go: the edit comes back
            Tap.on(awb.done);
            s.applied("AWB");
            assertEquals("AWB", s.lastHistory());
            assertTrue(awb.isFinishing());
            // Traced at pixel (0,0): red 120+25 = 145, green stays 40, and blue 20-25 clamps to 0.
            assertEdited(s.photo, 25, 0, -25);
        }
    }

    @Test
    public void colorIntensityOfTheTappedSwatchReachesTheEditor() throws Exception {
        // Every band has the one colour 0xffc8b432, so red 200+64 clamps to 255, green becomes 244
        // and blue becomes 114.
        try (ToolSession s = new ToolSession(ToolSession.bands(40, 30, 0xffc8b432))) {   // yellow: swatch 2's hues
            ColorActivity color = s.open(ColorActivity.class);
            tapItem(color.colorListing, 2);
            assertEquals(2, color.selectedIndex);
            color.onProgressChanged(color.intensityBar, 150, true);   // brightness +50 for swatch 2
            settle();
            // After settling, the engine reports the tapped swatch's index back on this query.
            assertEquals(2, Engine.SendMessage(9, 1, 0));
            Tap.on(color.compare);
            Tap.on(color.done);
            s.applied("COLOR");
            assertEdited(s.photo, 64, 64, 64);
        }
    }

    @Test
    public void curvesPointDraggedUpBrightensThePicture() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            CurvesActivity curves = s.open(CurvesActivity.class);
            CurveView view = curves.curveView;
            // A positive graph size shows the view has been laid out, so mapToView and the stored
            // curve heights give real touch coordinates.
            assertTrue(view.graphSize > 0);
            for (View channel : new View[] {curves.red, curves.green, curves.blue, curves.rgb}) Tap.on(channel);
            // RGB is tapped last, which leaves the view in mode 1.
            assertEquals(1, view.activeMode);   // the red, green and blue curves and back to RGB
            // Takes the midpoint of the x range and the curve's current height at input 128, so
            // the drag starts on the curve, then lifts it by a quarter of the graph.
            float x = view.mapToView(0.5f), y = view.curve1Values[128];
            touch(view, MotionEvent.ACTION_DOWN, x, y);
            touch(view, MotionEvent.ACTION_MOVE, x, y - view.graphSize / 4);
            touch(view, MotionEvent.ACTION_UP, x, y - view.graphSize / 4);
            assertEquals(View.VISIBLE, curves.compare.getVisibility());
            int[] table = Engine.SendMessage(9, 3, (int[]) null);
            // The raised point pulls neighbouring inputs up as well: input 120 must map above 150.
            assertTrue(table[120] > 150);
            Tap.on(curves.compare);
            Tap.on(curves.done);
            s.applied("CURVE");
            int p = s.photo.getPixel(10, 10), o = MainApplication.bitmapCache.getPixel(10, 10);
            // Each output channel must equal the engine's table entry for the same input channel,
            // within 1.
            assertEquals(table[red(p)], red(o), 1);
            assertEquals(table[green(p)], green(o), 1);
            assertEquals(table[blue(p)], blue(o), 1);
        }
    }

    @Test
    public void fisheyeMagnifiesInsideItsRadius() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            FisheyeActivity fisheye = s.open(FisheyeActivity.class);
            // Waits for the tool's loading spinner to go away before the radius is changed.
            waitFor(() -> fisheye.progress.getVisibility() != View.VISIBLE, 5000);
            Tap.on(fisheye.radius);
            fisheye.onProgressChanged(fisheye.bar, 40, true);
            settle();
            Tap.on(fisheye.compare);
            Tap.on(fisheye.intensity);
            assertEquals("Intensity", fisheye.title.getText().toString());
            Tap.on(fisheye.done);
            s.applied("FISH_EYE");
            Bitmap out = MainApplication.bitmapCache;
            int moved = 0;
            for (int y = 0; y < 30; y++) {
                for (int x = 0; x < 40; x++) {
                    int o = out.getPixel(x, y);
                    // The gradient's green is 40+4x and its blue is 20+4y, so this inverts them.
                    // Green 80 and blue 60, for example, mean the pixel came from (10, 10). Red is
                    // 120 everywhere, so the full pixel must match exactly.
                    int sx = (green(o) - 40) / 4, sy = (blue(o) - 20) / 4;   // where the pixel came from in the photo
                    assertEquals(s.photo.getPixel(sx, sy), o);
                    if (sx != x || sy != y) moved++;
                }
            }
            // More than 50 of the 1200 pixels must come from somewhere else; every pixel, moved or
            // not, has to be a copy of some source pixel.
            assertTrue("pixels moved: " + moved, moved > 50);
        }
    }

    @Test
    public void flipHorizontalAndVerticalTurnThePictureHalfRound() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            FlipActivity flip = s.open(FlipActivity.class);
            // Taps are made only once the presenter holds its bitmap.
            waitFor(() -> flip.presenter.bitmap != null, 5000);
            Tap.on(flip.hFlip);
            Tap.on(flip.vFlip);
            Tap.on(flip.done);
            s.applied("FLIP");
            assertEquals("FLIP", s.lastHistory());
            for (int y = 0; y < 30; y += 5) {
                // Both flips together map (x, y) to (39-x, 29-y). Output (0,0) must therefore
                // equal the photo's (39,29), and output (5,5) the photo's (34,24).
                for (int x = 0; x < 40; x += 5) assertEquals(s.photo.getPixel(39 - x, 29 - y), MainApplication.bitmapCache.getPixel(x, y));
            }
        }
    }

    @Test
    public void magicTouchAtItsSettingRaisesContrast() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            MagicalActivity magic = s.open(MagicalActivity.class);
            magic.onProgressChanged(magic.bar, 60, true);
            settle();
            // The engine reports the slider's value of 60 back on this query.
            assertEquals(60, Engine.SendMessage(9, 0, 0));
            Tap.on(magic.compare);
            Tap.on(magic.done);
            s.applied("MAGICAL");
            Bitmap out = MainApplication.bitmapCache;
            int dark = s.photo.getPixel(0, 0), bright = s.photo.getPixel(39, 29);
            // Compares the green spread between the darkest corner (green 40) and the brightest
            // (green 196). Only a stretch beyond the source span of 156 passes.
            assertTrue(green(out.getPixel(39, 29)) - green(out.getPixel(0, 0)) > green(bright) - green(dark));
        }
    }

    @Test
    public void tuneBrightnessReachesTheEditor() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            TuneActivity tune = s.open(TuneActivity.class);
            assertTrue(tune.bar.isEnabled());
            View[] modes = {tune.contrast, tune.saturation, tune.shadow, tune.vibrance};
            String[] titles = {"Contrast", "Saturation", "Shadow", "Vibrance"};
            // Visits each other mode and checks that it retitles the screen, then returns to
            // brightness for the edit.
            for (int i = 0; i < modes.length; i++) {
                Tap.on(modes[i]);
                assertEquals(titles[i], tune.title.getText().toString());
            }
            Tap.on(tune.brightness);
            // As on the white-balance bar, progress 100 is neutral and 150 reads as +50, yet the
            // expected shift on every channel is 64.
            tune.onProgressChanged(tune.bar, 150, true);   // brightness +50
            assertEquals("50", tune.tuneProgress.getText().toString());
            settle();
            Tap.on(tune.compare);
            Tap.on(tune.done);
            s.applied("TUNE");
            assertEdited(s.photo, 64, 64, 64);
        }
    }

    @Test
    public void underwaterVariantAtHalfIntensity() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            UnderWaterActivity uw = s.open(UnderWaterActivity.class);
            // waitFor returns whether the condition came true in time. The engine must first
            // report 7 with the spinner hidden; after item 2 is tapped, the test waits again until
            // it reports 9.
            assertTrue(waitFor(() -> Engine.SendMessage(9, 1, 0) == 7 && uw.photoProgress.getVisibility() != View.VISIBLE, 5000));
            tapItem(uw.list, 2);
            assertTrue(waitFor(() -> Engine.SendMessage(9, 1, 0) == 9 && uw.photoProgress.getVisibility() != View.VISIBLE, 5000));
            uw.onProgressChanged(uw.bar, 50, true);
            Tap.on(uw.compare);
            Tap.on(uw.done);
            s.applied("UNDERWATER");
            assertEdited(s.photo, -20, 27, 20);
        }
    }

    @Test
    public void neonPresetGlowsInItsColour() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            VelveVexActivity neon = s.open(VelveVexActivity.class);
            // The neon screen's views are found by resource id rather than read from fields.
            RecyclerView list = neon.findViewById(com.melbeza.R.id.list);
            tapItem(list, 5);   // Ocean, #003BFF
            SeekBar intensity = neon.findViewById(com.melbeza.R.id.intensity_bar);
            neon.onProgressChanged(intensity, 100, true);
            settle();
            Tap.on(neon.findViewById(com.melbeza.R.id.compare));
            Tap.on(neon.findViewById(com.melbeza.R.id.done));
            s.applied("NEON_GLOW");
            Bitmap out = MainApplication.bitmapCache;
            for (int y = 0; y < 30; y += 6) {
                for (int x = 0; x < 40; x += 6) {
                    // Red must stay at the gradient's 120, within 1, at every sampled point, while
                    // blue rises by more than 10.
                    assertEquals(120, red(out.getPixel(x, y)), 1);
                    assertTrue(blue(out.getPixel(x, y)) > blue(s.photo.getPixel(x, y)) + 10);
                }
            }
        }
    }

    @Test
    public void vignetteOuterDarkensTheCorners() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            VignetteActivity vignette = s.open(VignetteActivity.class);
            vignette.onProgressChanged(vignette.outBar, 0, true);   // outer -50
            vignette.onProgressChanged(vignette.innerBar, 50, true);   // inner 0
            Tap.on(vignette.compare);
            Tap.on(vignette.done);
            s.applied("VIGNETTE");
            Bitmap out = MainApplication.bitmapCache;
            // With the inner setting at 0, the centre pixel (20, 15) stays exactly as it was,
            // while the corner's red falls from 120 to below 40.
            assertEquals(s.photo.getPixel(20, 15), out.getPixel(20, 15));
            assertTrue(red(out.getPixel(0, 0)) < 40);
        }
    }

    @Test
    public void whiteBalanceDoneWithoutAVisibleCompareOnlyCloses() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            AWBActivity awb = s.open(AWBActivity.class);
            // The first opening is closed at once; the second turns the slider away and back to
            // 100, which hides compare again.
            Tap.on(awb.done);   // nothing changed
            assertTrue(awb.isFinishing());
            awb = s.open(AWBActivity.class);
            Tap.on(awb.temp);
            awb.onProgressChanged(awb.bar, 150, true);
            assertEquals(View.VISIBLE, awb.compare.getVisibility());
            awb.onProgressChanged(awb.bar, 100, true);   // back to neutral
            assertEquals(View.GONE, awb.compare.getVisibility());
            Tap.on(awb.done);
            assertTrue(awb.isFinishing());
            settle();
            // Neither close posted a PhotoHolder or marked the editor edited. The third opening
            // uses auto, which does lead to an applied AWB.
            assertTrue(s.results.isEmpty());
            assertFalse(s.editor.presenter.hasAppliedEdits);
            awb = s.open(AWBActivity.class);
            Tap.on(awb.auto);   // auto shows compare: done applies
            settle();
            Tap.on(awb.done);
            s.applied("AWB");
        }
    }

    @Test
    public void curvesUndoAndRedoMoveThePointAndTheEngineCurve() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            CurvesActivity curves = s.open(CurvesActivity.class);
            CurveView view = curves.curveView;
            float x = view.mapToView(0.5f), y = view.curve1Values[128];
            touch(view, MotionEvent.ACTION_DOWN, x, y);
            touch(view, MotionEvent.ACTION_MOVE, x, y - view.graphSize / 4);
            touch(view, MotionEvent.ACTION_UP, x, y - view.graphSize / 4);
            // Records the edited curve's output at input 128 so that redo can be checked against
            // it.
            int edited = Engine.SendMessage(9, 3, (int[]) null)[128];
            // The two end points plus the dragged point make three. Undo takes the count back to
            // two and the curve back to about identity, and redo restores both the point and the
            // exact table value.
            assertEquals(3, view.curve1Points.size());
            Tap.on(curves.undo);
            assertEquals(2, view.curve1Points.size());
            assertEquals(128, Engine.SendMessage(9, 3, (int[]) null)[128], 1);
            assertEquals(1, view.redoStack.size());
            Tap.on(curves.redo);
            assertEquals(3, view.curve1Points.size());
            assertEquals(edited, Engine.SendMessage(9, 3, (int[]) null)[128]);
            Tap.on(curves.undo);
            Tap.on(curves.undo);   // the first state is never undone
            // The second undo leaves the single base state in the stack.
            assertEquals(1, view.undoStack.size());
            Tap.on(curves.done);   // compare stays visible after the first drag, so the undone curve is applied
            s.applied("CURVE");
            // Applying the identity curve must leave every sampled pixel as it was.
            assertEdited(s.photo, 0, 0, 0);
        }
    }

    @Test
    public void eachToolsCancelClosesItWithoutAnEdit() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            // Seventeen tool screens are opened one after another from the same editor, and each
            // is cancelled in turn.
            for (Class<? extends Activity> tool : List.of(AWBActivity.class, BlendActivity.class, BlurActivity.class,
                    CGActivity.class, ColorActivity.class, CurvesActivity.class, DrawActivity.class, FilterActivity.class,
                    FisheyeActivity.class, FlipActivity.class, MagicalActivity.class, VelveVexActivity.class,
                    OverlayActivity.class, TextActivity.class, TuneActivity.class, UnderWaterActivity.class, VignetteActivity.class)) {
                Activity screen = s.open(tool);
                // The magic tool's cancel control uses the id cancel_icon; every other tool uses
                // cancel.
                Tap.on(screen.findViewById(tool == MagicalActivity.class ? R.id.cancel_icon : R.id.cancel));
                assertTrue(tool.getSimpleName(), screen.isFinishing());
            }
            settle();
            // After all the cancels, nothing was posted and the editor records no applied edit.
            assertTrue(s.results.isEmpty());
            assertFalse(s.editor.presenter.hasAppliedEdits);
        }
    }
}
