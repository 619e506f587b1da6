/*
 * Drives the collage screen through a Host: each test loads the editor with JSON for freshly
 * written solid-colour JPEGs, waits until the layout list has bound its first item, then taps
 * tools and checks presenter fields, views and the "COLLAGE" event the host records. Every test
 * opens its own Host in try-with-resources, and open must come before any view is touched, since
 * the views only exist once the screen is up and laid out.
 */
package com.melbeza.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.editor.collage.adapter.CollageAdapter;
import app.editor.collage.model.template.Template6;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.photoEdit.model.Photo;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C1-C4: a collage made from the test's own photos, its tools, save and cancel. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Builds a JSON array of count photo objects, each a 400x300 JPEG of its own colour, with a
     * comma only before the second and later entries; colors has seven entries, so count must be 0
     * to 7. For example, photos(2) gives "[" + red collage0 + "," + green collage1 + "]".
     */
    private static String photos(int count) throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append(Photos.write("collage" + i, 400, 300, colors[i]));
        }
        return json.append("]").toString();
    }

    /**
     * Waiting for the view holder at position 0 ensures the list has been laid out and bound, so
     * later taps on its items find real views.
     */
    private static CollageActivity open(Host host, int count) throws Exception {
        host.call("loadEditor", "COLLAGE", photos(count));
        CollageActivity activity = host.openedScreen(CollageActivity.class).get();
        Photos.await(() -> activity.collageList.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    @Test
    public void threePhotosInAChosenLayoutSavedAsA1500PxCollage() throws Exception {
        try (Host host = new Host()) {
            CollageActivity activity = open(host, 3);
            // 6 slanted layouts and 6 straight templates for three photos; the first is applied
            CollageAdapter adapter = (CollageAdapter) activity.collageList.getAdapter();
            // Three photos give twelve layout items.
            assertEquals(12, adapter.getItemCount());
            assertSame(adapter.items.get(0), activity.presenter.layoutTemplate);
            // Tapping the second item makes the presenter hold that same item instance, not a
            // copy.
            Tap.on(activity.collageList.findViewHolderForAdapterPosition(1).itemView);
            assertSame(adapter.items.get(1), activity.presenter.layoutTemplate);
            assertEquals(3, activity.collageView.getPuzzlePieces().size());

            Tap.on(activity.done);
            Photo saved = Photos.event(host, "COLLAGE");
            // The width field reported in the event and the decoded size of the written file are
            // checked separately; both must be 1500.
            assertEquals(1500, (int) saved.getWidth());
            assertArrayEquals(new int[]{1500, 1500}, Photos.size(saved));
            // The saved image comes from the separate large view, which must hold the same three
            // pieces.
            assertEquals(3, activity.largeCollageView.getPuzzlePieces().size());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void sizeRoundnessAndColourChangeTheCollage() throws Exception {
        try (Host host = new Host()) {
            CollageActivity activity = open(host, 3);
            // A copy of the first piece's matrix, taken before any change, to compare against
            // after padding is applied.
            Matrix before = new Matrix(activity.collageView.getPuzzlePieces().get(0).getMatrix());
            Tap.on(activity.size);
            assertEquals(View.VISIBLE, activity.barArea.getVisibility());
            // The seek bar's listener is called directly with fromUser true, standing in for a
            // drag to 20.
            shadowOf(activity.bar).getOnSeekBarChangeListener().onProgressChanged(activity.bar, 20, true);
            assertEquals("20", activity.progressValue.getText().toString());
            assertEquals(20, activity.presenter.piecePadding);
            assertNotEquals(before, activity.collageView.getPuzzlePieces().get(0).getMatrix());

            Tap.on(activity.round);
            shadowOf(activity.bar).getOnSeekBarChangeListener().onProgressChanged(activity.bar, 15, true);
            assertEquals(15, activity.presenter.pieceRadian);
            // Reset sets both the radian and the bar's progress back to 0; the roundness is then
            // set to 15 again so the save below has a value to scale.
            Tap.on(activity.resetButton);
            assertEquals(0, activity.presenter.pieceRadian);
            assertEquals(0, activity.bar.getProgress());
            shadowOf(activity.bar).getOnSeekBarChangeListener().onProgressChanged(activity.bar, 15, true);

            Tap.on(activity.color);
            assertEquals(View.VISIBLE, activity.colorArea.getVisibility());
            assertEquals(View.GONE, activity.barArea.getVisibility());
            // The colour bar has no width until a layout pass, and the touch below uses half its
            // width.
            Photos.await(() -> activity.colorBar.getWidth() > 0);
            // A single ACTION_DOWN at the bar's horizontal middle, y = 1, is enough to pick a
            // colour.
            activity.colorBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, activity.colorBar.getWidth() / 2f, 1, 0));
            int picked = activity.presenter.backgroundColor;
            assertNotEquals(0, picked);
            assertEquals(picked, ((ColorDrawable) activity.collageView.getBackground()).getColor());

            // the saved collage takes them at its own scale
            int width = activity.collageView.getWidth();
            Tap.on(activity.done);
            Photos.event(host, "COLLAGE");
            // The on-screen values are rescaled by integer arithmetic to the 1500 px output; for a
            // view 500 px wide, padding becomes 20*1500/500+1 = 61 and the radian 15*1500/500 =
            // 45.
            assertEquals(20 * 1500 / width + 1, activity.presenter.piecePadding);
            assertEquals(15 * 1500 / width, activity.presenter.pieceRadian);
            assertEquals(picked, ((ColorDrawable) activity.largeCollageView.getBackground()).getColor());
        }
    }

    @Test
    public void cancelAndBackAnswerWithAnEmptyPhoto() throws Exception {
        try (Host host = new Host()) {
            CollageActivity activity = open(host, 2);
            Tap.on(activity.cancel);
            // Cancel answers with a photo whose uri is null.
            assertNull(Photos.event(host, "COLLAGE").getUri());
            assertTrue(activity.isFinishing());
        }
        try (Host host = new Host()) {
            CollageActivity activity = open(host, 1);
            // Back closes the colour picker first, then leaves
            Tap.on(activity.color);
            Tap.on(activity.moreColor);
            assertTrue(activity.dialog.isShowing());
            assertEquals(View.VISIBLE, activity.bg.getVisibility());
            // The first Back only closes the dialog and hides bg, posting no event.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(activity.dialog.isShowing());
            assertEquals(View.GONE, activity.bg.getVisibility());
            assertTrue(host.events.isEmpty());
            // The second Back leaves the screen and answers like Cancel.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertNull(Photos.event(host, "COLLAGE").getUri());
            assertTrue(activity.isFinishing());
        }
        try (Host host = new Host()) {
            // a photo that can't be read takes the loader off, and Cancel still answers
            File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
            // Plain text bytes under a .jpg name, so this second photo cannot be decoded.
            Files.write(broken.toPath(), "not a photo".getBytes());
            host.call("loadEditor", "COLLAGE", "[" + Photos.write("collage0", 400, 300, Color.RED)
                    + ",{\"uri\":\"file://" + broken + "\",\"type\":\"image\",\"width\":400,\"height\":300}]");
            CollageActivity activity = host.openedScreen(CollageActivity.class).get();
            // The loader must still go away after the failed decode.
            Photos.await(() -> activity.loader.getVisibility() == View.GONE);
            Tap.on(activity.cancel);
            assertNull(Photos.event(host, "COLLAGE").getUri());
        }
    }

    @Test
    public void moreThanSixPhotosMakeACollageOfTheFirstSix() throws Exception {
        try (Host host = new Host()) {
            CollageActivity activity = open(host, 7);
            // Of seven photos only the first six become bitmaps, and the six-photo template is
            // chosen.
            assertEquals(6, activity.presenter.sourceBitmaps.size());
            assertTrue(activity.presenter.layoutTemplate instanceof Template6);
            assertEquals(6, activity.collageView.getPuzzlePieces().size());
            Tap.on(activity.done);
            assertArrayEquals(new int[]{1500, 1500}, Photos.size(Photos.event(host, "COLLAGE")));
        }
    }
}
