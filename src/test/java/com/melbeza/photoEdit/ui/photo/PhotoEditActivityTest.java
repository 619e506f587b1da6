/*
 * Drives the photo editor through PhotoEditorSession under Robolectric and checks what it shows,
 * what it leaves in MainApplication's bitmap and mat caches, the edit history its presenter
 * builds, and the PHOTO_EDIT event it emits on save or cancel. Each test opens a 40 x 30 gradient
 * in a try-with-resources session, so every screen it started is destroyed afterwards. Tool
 * screens are built from the intents the editor starts. The crop screen's result is handed back
 * with receiveResult. The filters screen's result is awaited by watching the history grow. Pixels
 * are compared exactly, or with a per-channel tolerance of 12 where the picture was written to a
 * file or cropped.
 */
package com.melbeza.photoEdit.ui.photo;

import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.engineOutput;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.gradient;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.melbeza.MainApplication;
import com.melbeza.Tap;
import com.melbeza.photoEdit.engine.Engine;
import com.google.gson.JsonObject;
import com.melbeza.photoEdit.ui.blur.BlurActivity;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import com.yalantis.ucrop.UCropActivity;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** P1, P3, P6, P7: the photo editor opened by loadEditor("PHOTO_EDIT", photo), its tools, save and cancel. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /**
     * Sizes are checked first, so a result of the wrong size fails on width or height rather than
     * on an out-of-range getPixel. Each pixel is then compared channel by channel. Shifts 0, 8 and
     * 16 pick blue, green and red, and alpha is never compared. Example: 0xff3c2814 against
     * 0xff3e2814 differ by 2 in red, which passes with tolerance 12 and fails with 0.
     */
    private static void assertSamePixels(Bitmap expected, Bitmap actual, int tolerance) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                int e = expected.getPixel(x, y), a = actual.getPixel(x, y);
                for (int shift = 0; shift <= 16; shift += 8) {
                    // The ints widen to assertEquals' double overload, so tolerance works as an
                    // absolute delta on each 0-255 channel.
                    assertEquals("pixel " + x + "," + y, e >> shift & 255, a >> shift & 255, tolerance);
                }
            }
        }
    }

    /** The filters screen's done without a pick: the engine's output, the photo itself, comes back as a FILTER edit. */
    private static void applyFilterScreenUnchanged(PhotoEditorSession s) throws Exception {
        // The count is taken first because a crop may already be in the history, so the wait below
        // looks for growth rather than a fixed length.
        int edits = s.editor.presenter.editHistory.length();
        FilterActivity filters = s.openTool("Presets", FilterActivity.class).get();
        Tap.on(filters.done);
        // A new history entry alone does not end the wait; the progress view must also have left
        // VISIBLE. The assertTrue fails the test if both have not happened within 10 s.
        assertTrue(waitFor(() -> s.editor.presenter.editHistory.length() > edits && s.editor.progress.getVisibility() != View.VISIBLE, 10000));
    }

    @Test
    public void opensTheUsersPhoto() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            // The session wrote the photo as PNG, which is lossless, so both the preview and the
            // cache must match it with tolerance 0.
            assertSamePixels(s.photo, s.shown(), 0);
            assertSamePixels(s.photo, MainApplication.bitmapCache, 0);
            // The mat is rows by columns, so the photo's height 30 goes with rows and its width 40
            // with cols.
            assertEquals(30, MainApplication.matCache.rows());
            assertEquals(40, MainApplication.matCache.cols());
            assertEquals(View.INVISIBLE, s.editor.progress.getVisibility());
            // No tool has returned a result yet, so the presenter has no applied edits.
            assertFalse(s.editor.presenter.hasAppliedEdits);
            // the premium box shows over the first photo until tapped
            assertEquals(View.VISIBLE, s.editor.premiumBox.getVisibility());
            Tap.on(s.editor.premiumBox);
            assertEquals(View.GONE, s.editor.premiumBox.getVisibility());
        }
    }

    @Test
    public void pickingAToolOpensItsScreenWithThePicture() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            // The strip and the expandable grid list the same 19 tools.
            assertEquals(19, s.editor.hToolList.getAdapter().getItemCount());
            assertEquals(19, s.editor.vToolList.getAdapter().getItemCount());
            // the labelled grid opens from expand; a tool picked there starts as from the strip
            Tap.on(s.editor.expand);
            // Position 10 of the grid is expected to start BlurActivity, read back as the next
            // activity started on the application's shadow.
            Tap.on(s.editor.vToolList.findViewHolderForAdapterPosition(10).itemView);
            assertEquals(BlurActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // A pick from the grid hides the grid again.
            assertEquals(View.GONE, s.editor.vToolList.getVisibility());
            Intent intent = s.tapTool("Presets");
            assertEquals(FilterActivity.class.getName(), intent.getComponent().getClassName());
            // The size travels as double extras, and the width is read under the key WIDHT exactly
            // as the intent carries it. The default 0 would show up if either key were missing.
            assertEquals(40.0, intent.getDoubleExtra("WIDHT", 0), 0);
            assertEquals(30.0, intent.getDoubleExtra("HEIGHT", 0), 0);

            // openTool taps Presets a second time and builds FilterActivity from that new intent.
            FilterActivity filters = s.openTool("Presets", FilterActivity.class).get();
            // the engine drawing the screen's preview holds the photo
            assertEquals(40, Engine.SendMessage(Engine.SS_MSG_GET_IMAGE_WIDTH, 0, 0));
            assertEquals(30, Engine.SendMessage(Engine.SS_MSG_GET_IMAGE_HEIGHT, 0, 0));
            // getPixels with stride 40 gives a row-major ARGB array, the layout engineOutput
            // returns.
            int[] pixels = new int[40 * 30];
            s.photo.getPixels(pixels, 0, 40, 0, 0, 40, 30);
            assertArrayEquals(pixels, engineOutput());
            // the touch area over the preview has the picture's shape
            assertTrue(waitFor(() -> filters.imageWidth > 0, 5000));
            // Cross-multiplying checks the 4:3 shape of 40 x 30 without integer division. For
            // example, 320 x 240 gives 960 on both sides.
            assertEquals(filters.imageWidth * 3, filters.imageHeight * 4);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's window: in the default 320x470 the grid is taller than the room above it
    public void theFirstToolGridLeavesThePhotoWholeAboveIt() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            Tap.on(s.editor.expand);
            // 600 ms of looper time lets the photo's move finish before positions are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the photo's move
            int[] photo = new int[2], grid = new int[2];
            s.editor.photoView.getLocationInWindow(photo);
            s.editor.vToolList.getLocationInWindow(grid);
            // Both positions are in window coordinates. The height check keeps a collapsed photo
            // from passing trivially.
            int bottom = photo[1] + s.editor.photoView.getHeight();
            assertTrue("photo bottom " + bottom + ", grid top " + grid[1], s.editor.photoView.getHeight() > 0 && bottom <= grid[1]);
        }
    }

    @Test
    public void saveSendsAWrittenFileOfTheEditedPhoto() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            // One edit is made first because, without edits, done sends nothing.
            applyFilterScreenUnchanged(s);
            Tap.on(s.editor.done);
            assertTrue(waitFor(() -> s.event("PHOTO_EDIT") != null, 10000));

            // event strips the leading "PHOTO_EDIT " and leaves the JSON object the editor sent.
            JSONObject sent = new JSONObject(s.event("PHOTO_EDIT"));
            assertEquals(40, sent.getInt("width"));
            assertEquals(30, sent.getInt("height"));
            // The history is sent as an object whose values array holds the edits in order.
            assertEquals("FILTER", sent.getJSONObject("editHistory").getJSONArray("values").getJSONObject(0).getString("ACTION"));
            // The sent uri is a file URI; its path is the written file on local storage.
            Bitmap written = BitmapFactory.decodeFile(Uri.parse(sent.getString("uri")).getPath());
            // Tolerance 12 here because the written file is decoded again, not the bitmap in
            // memory.
            assertSamePixels(s.photo, written, 12);
            assertTrue(s.editor.isFinishing());
        }
    }

    @Test
    public void cancelAfterAnEditAsksFirstThenPostsTheEmptyResult() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            applyFilterScreenUnchanged(s);
            // With an edit applied, cancel opens the confirmation box instead of closing.
            Tap.on(s.editor.cancel);
            assertEquals(View.VISIBLE, s.editor.includeConfirmMessage.getVisibility());
            // txtCancel dismisses the box and keeps the editor open.
            Tap.on(s.editor.txtCancel);
            assertEquals(View.GONE, s.editor.includeConfirmMessage.getVisibility());
            // Back goes through the same confirmation as cancel.
            s.editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(View.VISIBLE, s.editor.includeConfirmMessage.getVisibility());
            // The condition never holds, so this only runs the looper for about 100 ms. An event
            // posted late would still be caught by the next assertion.
            waitFor(() -> false, 100);
            assertNull(s.event("PHOTO_EDIT"));
            assertFalse(s.editor.isFinishing());

            // txtExit confirms, and the event then carries no uri.
            Tap.on(s.editor.txtExit);
            assertTrue(waitFor(() -> s.event("PHOTO_EDIT") != null, 5000));
            assertFalse(new JSONObject(s.event("PHOTO_EDIT")).has("uri"));
            assertTrue(s.editor.isFinishing());
        }
    }

    @Test
    public void historyKeepsEachEditInOrderWithItsData() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            Intent crop = s.tapTool("Crop / Rotate");
            // The crop screen is built from the intent the editor started. Robolectric does not
            // pass a result between separately built activities, so the result code and intent are
            // handed back through the editor's shadow.
            UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
            Tap.on(cropScreen.done);
            shadowOf(s.editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
            assertTrue(s.editor.presenter.hasAppliedEdits);
            applyFilterScreenUnchanged(s);

            // Two entries, in the order the tools returned: crop first, then filter.
            assertEquals(2, s.editor.presenter.editHistory.length());
            JsonObject first = (JsonObject) s.editor.presenter.editHistory.get(0);
            assertEquals("CROP", first.get("ACTION").getAsString());
            // The crop entry holds its data as a JSON string inside the Gson object, so it is
            // parsed a second time with org.json.
            JSONObject cropData = new JSONObject(first.get("crop").getAsString());
            // An untouched crop covers the whole photo: x 0, width 40, and original height 30.
            assertEquals(0, cropData.getInt("x"));
            assertEquals(40, cropData.getInt("width"));
            assertEquals(30, cropData.getInt("original_height"));
            assertEquals("FILTER", ((JsonObject) s.editor.presenter.editHistory.get(1)).get("ACTION").getAsString());
        }
    }

    @Test
    public void aToolsResultWithoutChangesStillCountsAsAnEdit() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            applyFilterScreenUnchanged(s);
            // The filter left the pixels exactly as they were, yet the history still records a
            // FILTER edit.
            assertSamePixels(s.photo, s.shown(), 0);
            assertEquals(1, s.editor.presenter.editHistory.length());
            assertEquals("FILTER", ((JsonObject) s.editor.presenter.editHistory.get(0)).get("ACTION").getAsString());
        }
    }

    @Test
    public void withoutEditsDoneDoesNothingAndCancelClosesAtOnce() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            Tap.on(s.editor.done);
            // The condition never holds, so this just runs the looper for about 300 ms to give
            // done time to act.
            waitFor(() -> false, 300);
            assertNull(s.event("PHOTO_EDIT"));
            assertFalse(s.editor.isFinishing());

            Tap.on(s.editor.cancel);
            // Without edits, cancel shows no confirmation and posts the event straight away.
            assertEquals(View.GONE, s.editor.includeConfirmMessage.getVisibility());
            assertTrue(waitFor(() -> s.event("PHOTO_EDIT") != null, 5000));
            assertFalse(new JSONObject(s.event("PHOTO_EDIT")).has("uri"));
            assertTrue(s.editor.isFinishing());
        }
    }

    @Test
    public void aCropDraggedAndTurnedComesBackAsThatPartOfThePhotoTurned() throws Exception {
        try (PhotoEditorSession s = new PhotoEditorSession(gradient(40, 30))) {
            Intent intent = s.tapTool("Crop / Rotate");
            UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
            View area = crop.cropView;
            // This assumes the photo is drawn fitted and centred in the crop view. For example, a
            // 320 x 400 view gives min(8, 13.3) = 8 screen pixels per photo pixel.
            float scale = Math.min(area.getWidth() / 40f, area.getHeight() / 30f);
            int[] at = new int[2];
            area.getLocationInWindow(at);
            // x and y are the photo's top-left corner in window coordinates. With a view at x 0
            // that is 320 wide and scale 8, x is 0 + (320 - 320) / 2 = 0.
            float x = at[0] + (area.getWidth() - 40 * scale) / 2, y = at[1] + (area.getHeight() - 30 * scale) / 2;
            long t = android.os.SystemClock.uptimeMillis();   // the top left corner dragged to (10, 5) of the photo
            // The events go through the root view so normal touch dispatch reaches the crop view.
            // Down, a move of 10 by 5 photo pixels, then up, drags the corner.
            area.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            area.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 10 * scale, y + 5 * scale, 0));
            area.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 10 * scale, y + 5 * scale, 0));
            Tap.on(crop.rotate);
            Tap.on(crop.done);
            shadowOf(s.editor).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

            // The crop keeps columns 10-39 and rows 5-29, so it is 30 x 25. Turning it a quarter
            // clockwise makes it 25 wide and 30 tall, with turned(i, j) = photo(10 + j, 29 - i).
            // For example, turned(0, 0) is photo(10, 29) and turned(24, 29) is photo(39, 5).
            Bitmap turned = Bitmap.createBitmap(25, 30, Bitmap.Config.ARGB_8888);
            for (int j = 0; j < 30; j++) {
                for (int i = 0; i < 25; i++) turned.setPixel(i, j, s.photo.getPixel(10 + j, 29 - i));
            }
            assertSamePixels(turned, s.shown(), 12);
            assertSamePixels(turned, MainApplication.bitmapCache, 12);
            JSONObject cropData = new JSONObject(((JsonObject) s.editor.presenter.editHistory.get(0)).get("crop").getAsString());
            // The crop data is in photo coordinates before the turn, so width and height stay 30
            // and 25.
            assertEquals(List.of(10, 5, 30, 25), List.of(cropData.getInt("x"), cropData.getInt("y"), cropData.getInt("width"), cropData.getInt("height")));
        }
    }
}
