/*
 * Exercises the filters screen, opened from the editor's Presets tool, over a 40 by 30 gradient
 * and reads the engine's picture after each action. Actions that change the picture snapshot the
 * engine output, wait until it differs, and return the settled result; this is how a later
 * comparison knows which state it holds. The tests cover applying a filter, setting and resetting
 * intensity, saving into the editor's history, tab contents, the brush and shape erasers with
 * undo, redo and clear, and comparing against the photo. The eraser tests convert between picture
 * pixels and the eraser view's coordinates through the screen's imageWidth.
 */
package com.melbeza.photoEdit.ui.filters;

import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.engineOutput;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.gradient;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.settled;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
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

/** F2-F8: the filters screen opened from the editor's Presets tool. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /** "Strike" in Trends: a LUT filter whose default intensity is 30. */
    private static final int STRIKE = 2;

    /**
     * Row-major with a stride equal to the width, the same layout as the engine output.
     */
    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /** Sum over all pixels of the channel differences. */
    private static long distance(int[] a, int[] b) {
        // Only blue, green and red count. b is indexed with a's length, so it must be at least as
        // long as a. One pixel off by 1 in each channel adds 3; a total above 40 * 30 means more
        // than one unit per pixel on average.
        long d = 0;
        for (int i = 0; i < a.length; i++) {
            for (int shift = 0; shift <= 16; shift += 8) d += Math.abs((a[i] >> shift & 255) - (b[i] >> shift & 255));
        }
        return d;
    }

    /** Opens the screen from the editor and waits until it takes taps (its progress hidden). */
    private static FilterActivity openFilters(PhotoEditorSession s) throws Exception {
        FilterActivity filters = s.openTool("Presets", FilterActivity.class).get();
        // Readiness here means the static isFirstRun is true and the photo's progress indicator is
        // no longer visible.
        assertTrue(waitFor(() -> FilterActivity.isFirstRun && filters.photoProgress.getVisibility() != View.VISIBLE, 5000));
        return filters;
    }

    /** Taps entry position of the filter list and waits until the engine's picture changes. */
    private static int[] tapFilter(FilterActivity filters, int position) throws Exception {
        int[] before = engineOutput();
        // The scroll and the looper idle lay out the target row, so
        // findViewHolderForAdapterPosition returns a holder for it.
        filters.filterList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(filters.filterList.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(waitFor(() -> !Arrays.equals(before, engineOutput()), 10000));
        return settled();
    }

    private static int[] slideIntensity(FilterActivity filters, int value) throws Exception {
        int[] before = engineOutput();
        filters.intensityBar.setProgress(value);
        // setProgress alone reports fromUser as false, so the listener is called again with true,
        // as the screen sees from a real drag.
        shadowOf(filters.intensityBar).getOnSeekBarChangeListener().onProgressChanged(filters.intensityBar, value, true);
        assertTrue(waitFor(() -> !Arrays.equals(before, engineOutput()), 10000));
        return settled();
    }

    /** The eraser's shapes tapped open over a picked filter: the list shows and the shape, at first in the middle, erases there. */
    private static void openShapeEraser(PhotoEditorSession s, FilterActivity filters) throws Exception {
        Tap.on(filters.eraser);
        // The eraser opens in brush mode, so shape mode has to be off before the shapes button is
        // tapped.
        assertTrue(waitFor(() -> !filters.shapeMode, 10000));
        Tap.on(filters.eraserShapes);
        assertEquals(View.VISIBLE, filters.shapesList.getVisibility());
        // The shape starts in the middle, so once it erases there the picture's centre pixel
        // (20,15) is the photo's own again.
        assertTrue(waitFor(() -> engineOutput()[15 * 40 + 20] == s.photo.getPixel(20, 15), 5000));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger pressing (or lifting from) view's centre, through its window. */
    private static void press(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The press goes through the root view at the view's centre in window coordinates, so the
        // window routes it as it would a real touch.
        touch(view.getRootView(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    @Test
    public void applyingAFilterChangesThePicture() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            // More than 40 * 30 means the filter moved the picture by over one channel unit per
            // pixel on average.
            assertTrue(distance(pixels(s.photo), filtered) > 40 * 30);
            assertEquals("Intensity 30", filters.intensity.getText().toString());
            assertEquals(30, filters.intensityBar.getProgress());
            assertTrue(filters.intensityBar.isEnabled());
        }
    }

    @Test
    public void intensityScalesTheFilterAndResetRestoresItsDefault() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] atDefault = tapFilter(filters, STRIKE);
            int[] atFull = slideIntensity(filters, 100);
            assertEquals("Intensity 100", filters.intensity.getText().toString());
            assertTrue(distance(pixels(s.photo), atFull) > distance(pixels(s.photo), atDefault));

            Tap.on(filters.resetButton);
            // Reset must return the engine to exactly the picture it had at the default intensity,
            // not just a similar one.
            assertTrue(waitFor(() -> Arrays.equals(atDefault, engineOutput()), 10000));
            assertEquals(30, filters.intensityBar.getProgress());
            assertEquals("Intensity 30", filters.intensity.getText().toString());
        }
    }

    @Test
    public void saveReturnsTheFilteredPhotoToTheEditor() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            Tap.on(filters.done);
            assertTrue(filters.isFinishing());
            assertTrue(waitFor(() -> s.editor.presenter.editHistory.length() == 1 && Arrays.equals(filtered, pixels(s.shown())), 10000));
            assertArrayEquals(filtered, pixels(MainApplication.bitmapCache));
            assertEquals("FILTER", ((JsonObject) s.editor.presenter.editHistory.get(0)).get("ACTION").getAsString());
        }
    }

    @Test
    public void tabsListTheirFiltersUnderTheirTitles() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            // Before any tab is tapped the list holds 25 entries, the same count that Trends shows
            // below.
            assertEquals(25, filters.filterList.getAdapter().getItemCount());
            View[] tabs = {filters.color, filters.artistic, filters.gradient, filters.unique, filters.trends};
            String[] titles = {"Color", "Artistic", "Gradient", "Unique", "Trends"};
            int[] counts = {26, 12, 24, 16, 25};
            for (int i = 0; i < tabs.length; i++) {
                Tap.on(tabs[i]);
                assertEquals(titles[i], filters.title.getText().toString());
                assertEquals(titles[i], counts[i], filters.filterList.getAdapter().getItemCount());
            }
            Tap.on(filters.unique);
            // Unique's first entry labels its bar "Adjust" rather than "Intensity" and starts at
            // 50.
            int[] glitched = tapFilter(filters, 0);
            assertTrue(distance(pixels(s.photo), glitched) > 0);
            assertEquals("Adjust 50", filters.intensity.getText().toString());
        }
    }

    @Test
    public void eraserBringsThePhotoBackWhereDrawnWithUndoAndRedo() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            Tap.on(filters.eraser);
            assertEquals(View.VISIBLE, filters.eraserSettings.getVisibility());
            assertTrue(waitFor(() -> !filters.shapeMode, 10000));

            // a stroke across the top left of the picture (the touch area has the picture's shape)
            float k = filters.imageWidth / 40f;
            // Picture pixels are multiplied by k to give view coordinates; with imageWidth 400, k
            // is 10 and the stroke runs from (20,20) to (80,80), covering picture pixel (5,5).
            touch(filters.eraserContainer, MotionEvent.ACTION_DOWN, 2 * k, 2 * k);
            touch(filters.eraserContainer, MotionEvent.ACTION_MOVE, 8 * k, 8 * k);
            touch(filters.eraserContainer, MotionEvent.ACTION_UP, 8 * k, 8 * k);
            int photoPixel = s.photo.getPixel(5, 5);
            assertTrue(waitFor(() -> engineOutput()[5 * 40 + 5] == photoPixel, 10000));
            // Pixel (30,20) lies outside the stroke, so it keeps the filtered value.
            assertEquals(filtered[20 * 40 + 30], engineOutput()[20 * 40 + 30]);

            // Undo drops the stroke, redo brings it back, and clear removes all erasing, restoring
            // the filtered picture each time.
            Tap.on(filters.undo);
            assertArrayEquals(filtered, engineOutput());
            Tap.on(filters.redo);
            assertEquals(photoPixel, engineOutput()[5 * 40 + 5]);
            Tap.on(filters.clear);
            assertArrayEquals(filtered, engineOutput());

            Tap.on(filters.done);
            // Done while erasing closes only the eraser panel, and the screen stays open.
            assertEquals(View.GONE, filters.eraserSettings.getVisibility());
            assertFalse(filters.isFinishing());
        }
    }

    @Test
    public void compareShowsThePhotoWhileHeld() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            press(filters.compare, MotionEvent.ACTION_DOWN);
            // While compare is pressed the image read with argument 1 gives the photo, and after
            // release it gives the filtered picture.
            assertArrayEquals(pixels(s.photo), Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 1, (int[]) null));
            press(filters.compare, MotionEvent.ACTION_UP);
            assertArrayEquals(filtered, Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 1, (int[]) null));
        }
    }

    @Test
    public void shapeEraserBringsThePhotoBackInsideTheShapeWhereDragged() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            openShapeEraser(s, filters);
            // Before the drag, pixel (1,1) lies outside the centred shape and still shows the
            // filter.
            assertEquals(filtered[40 + 1], engineOutput()[40 + 1]);

            // the shape dragged from the middle to the top left corner
            float x = filters.imageWidth / 2f, y = filters.imageHeight / 2f;
            touch(filters.eraserContainer, MotionEvent.ACTION_DOWN, x, y);
            // A move of 100 by 60 view units up and to the left carries the shape's erasing over
            // picture pixel (1,1) and off (30,15).
            touch(filters.eraserContainer, MotionEvent.ACTION_MOVE, x - 100, y - 60);
            touch(filters.eraserContainer, MotionEvent.ACTION_UP, x - 100, y - 60);
            assertEquals(s.photo.getPixel(1, 1), engineOutput()[40 + 1]);
            assertEquals(filtered[15 * 40 + 30], engineOutput()[15 * 40 + 30]);

            Tap.on(filters.eraserBrush);
            // Switching to the brush keeps what the shape erased until undo removes it.
            assertEquals(s.photo.getPixel(1, 1), engineOutput()[40 + 1]);
            Tap.on(filters.undo);
            assertArrayEquals(filtered, engineOutput());
            Tap.on(filters.cancel);   // back from the eraser to the filters
            assertEquals(View.GONE, filters.eraserSettings.getVisibility());
            assertFalse(filters.isFinishing());
        }
    }

    @Test
    public void eachEraserShapeBringsThePhotoBackInsideItsOwnOutline() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            FilterActivity filters = openFilters(s);
            int[] filtered = tapFilter(filters, STRIKE);
            openShapeEraser(s, filters);
            // points of the shape's box, at (u, v) in -1..1 of its half sizes: the middle, a corner, the left middle
            RectF box = filters.selection.getInnerRect();
            // k maps the view's box into 40-pixel picture units: a box centred at (200,150) with
            // half sizes 100 and 75, and imageWidth 400, gives cx 20, cy 15, hw 10 and hh 7.5. The
            // points are then (20,15), (11,8) and (12,15).
            float k = 40f / filters.imageWidth, cx = box.centerX() * k, cy = box.centerY() * k, hw = box.width() / 2 * k, hh = box.height() / 2 * k;
            int[][] at = {{(int) cx, (int) cy}, {(int) (cx - 0.85f * hw), (int) (cy - 0.85f * hh)}, {(int) (cx - 0.8f * hw), (int) cy}};
            // Each row is a shape in list order and each column a point of at[]: the middle, the
            // near corner and the left middle.
            boolean[][] inside = {{true, false, true}, {true, true, true}, {true, false, false}};   // circle, rectangle, star
            for (int shape = 0; shape < 3; shape++) {
                filters.shapesList.scrollToPosition(shape);
                shadowOf(Looper.getMainLooper()).idle();
                Tap.on(filters.shapesList.findViewHolderForAdapterPosition(shape).itemView);
                // The output is read right after the tap with no wait, so the shape's erasing must
                // already be in the engine by then.
                int[] out = engineOutput();
                for (int p = 0; p < 3; p++) {
                    int x = at[p][0], y = at[p][1];
                    assertEquals(shape + ": " + x + "," + y, inside[shape][p] ? s.photo.getPixel(x, y) : filtered[y * 40 + x], out[y * 40 + x]);
                }
            }
        }
    }
}
