/*
 * Tests of the drawing, text, sticker, overlay, blend and gradient (CG) tools, each opened by a
 * ToolSession over a 40x30 gradient photo. Each test drives its tool's screen with taps, synthetic
 * single-finger touches and direct calls to its seek bar callbacks. After Done it reads the Photo
 * the editor applied and its last history entry through s.applied and s.lastHistory. Catalogues,
 * fonts and overlays come from the resource server, started before the class and stopped after it.
 * Steps that fetch from it are guarded by waitFor with a timeout. idle, settle and frame sit
 * between steps that queue work and the reads that follow.
 */
package com.melbeza.photoEdit.ui;

import static com.melbeza.photoEdit.ui.EngineToolsTest.blue;
import static com.melbeza.photoEdit.ui.EngineToolsTest.green;
import static com.melbeza.photoEdit.ui.EngineToolsTest.red;
import static com.melbeza.photoEdit.ui.ToolSession.gradient;
import static com.melbeza.photoEdit.ui.ToolSession.idle;
import static com.melbeza.photoEdit.ui.ToolSession.settle;
import static com.melbeza.photoEdit.ui.ToolSession.tapItem;
import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.brush.listeners.BrushStroke;
import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.model.DrawnViewHolder;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.blend.BlendActivity;
import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;
import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.TextActivity;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import com.melbeza.Host;
import com.melbeza.Tap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ResourceServer;

/** T2, T5, T8, T10-T12: the drawn tools, opened from the photo editor, hand their payload back to it. */
@RunWith(RobolectricTestRunner.class)
public class DrawnToolsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Brought up once for the class and torn down after it, so every test shares one server.
        Host.startResourceServer();
    }

    @AfterClass
    public static void stopServer() {
        ResourceServer.stop();
    }

    static void touch(View v, int action, float x, float y) {
        // A single-pointer event with down and event time 0 and no meta state, recycled once
        // dispatched since it is used only here.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void stroke(View v, float... xy) {
        // The first pair is the finger going down, each later pair a move, and the last pair is
        // repeated as the lift. For example, stroke(v, 10, 10, 30, 20) sends DOWN 10,10, MOVE
        // 30,20, UP 30,20. At least one pair is needed.
        touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) touch(v, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** Picks red on a colour bar (black, red, ... white: red sits at a seventh of its width). */
    static void pickRed(View colorBar) {
        // A frame is run first so the bar has its laid-out width. Only a press is sent, at a
        // seventh of that width and 5 pixels down.
        ToolSession.frame();
        touch(colorBar, MotionEvent.ACTION_DOWN, colorBar.getWidth() / 7f, 5);
    }

    static String latestToast() {
        // The app's toasts carry a custom view, so the message is read from its txtMessage text
        // view, not from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void drawStrokeInTheChosenColourAndSize() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            DrawActivity draw = s.open(DrawActivity.class);
            // Strokes are sized from the canvas width, so both the photo and a measured canvas are
            // needed first.
            assertTrue(waitFor(() -> draw.photoView.getDrawable() != null && draw.drawingView.getWidth() > 0, 5000));
            Tap.on(draw.color);
            pickRed(draw.colorBar);
            Tap.on(draw.feather);
            assertEquals("Feather", draw.title.getText().toString());
            Tap.on(draw.opacity);
            assertEquals("Opacity", draw.title.getText().toString());
            Tap.on(draw.shape);
            Tap.on(draw.square);
            // The square shape sets brush type 1. Circle is tapped next, so the stroke below is
            // drawn with it.
            assertEquals(1, draw.brushType);
            Tap.on(draw.circle);
            // The bar's value is set as if the user moved it, then released, which is when the
            // brush size takes it.
            draw.onProgressChanged(draw.bar, 30, true);
            draw.onStopTrackingTouch(draw.bar);
            stroke(draw.drawingView, 10, 10, 30, 20, 50, 30);
            // Read before Done, because the screen closes then. The editor records this width with
            // the drawing.
            int canvasWidth = draw.drawingView.getWidth();
            Tap.on(draw.done);
            Photo p = s.applied("DRAW");
            assertEquals("DRAW", s.lastHistory());
            assertEquals(1, p.getPath().size());
            BrushStroke st = (BrushStroke) p.getPath().get(0);
            assertEquals(Color.RED, st.paint.getColor());
            // Each stroke keeps one "x/y" label per touch point, first 10,10 and last 50,30.
            assertEquals("10.0/10.0", st.labels.get(0));
            assertEquals("50.0/30.0", st.labels.get(st.labels.size() - 1));
            assertEquals(canvasWidth, (int) p.getcWidth());
            // the editor drew the stroke at the photo's scale: brush 30 (x1.7) over the canvas width
            assertEquals(30 * 1.7f * 40 / canvasWidth, st.paint.getStrokeWidth(), 0.01);
            // Drawing leaves the editor's picture at the photo's own width of 40.
            assertEquals(40, MainApplication.bitmapCache.getWidth());
        }
    }

    @Test
    public void drawUndoAndRedo() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            DrawActivity draw = s.open(DrawActivity.class);
            assertTrue(waitFor(() -> draw.drawingView.getWidth() > 0, 5000));
            Tap.on(draw.eraser);   // the eraser on and off again
            assertTrue(draw.eraserMode);
            Tap.on(draw.eraser);
            assertFalse(draw.eraserMode);
            stroke(draw.drawingView, 10, 10, 30, 20);
            stroke(draw.drawingView, 60, 60, 80, 90);
            assertEquals(2, draw.drawingView.drawnPaths.size());
            // Undo moves the last stroke onto the redo stack, so one stroke is drawn and one can
            // be redone.
            Tap.on(draw.undo);
            assertEquals(1, draw.drawingView.drawnPaths.size());
            assertEquals(1, draw.drawingView.redoPaths.size());
            Tap.on(draw.redo);
            assertEquals(2, draw.drawingView.drawnPaths.size());
            // Redo puts the second stroke back on top of the stack, so its last point, 80,90, is
            // what peek shows.
            assertEquals("80.0/90.0", lastLabel(draw.drawingView.drawnPaths.peek()));
            Tap.on(draw.undo);
            stroke(draw.drawingView, 5, 5, 25, 25);   // a new stroke drops what could be redone
            assertEquals(0, draw.drawingView.redoPaths.size());
            // Trace: after the new stroke, 2 are drawn and 0 can be redone. Two undos leave 0
            // drawn and 2 to redo; the third undo finds nothing.
            Tap.on(draw.undo);
            Tap.on(draw.undo);
            Tap.on(draw.undo);   // nothing left: stays empty
            assertEquals(0, draw.drawingView.drawnPaths.size());
            // Redo brings back the most recently undone stroke, the first one (10,10 to 30,20), so
            // one path ending at 30,20 is applied.
            Tap.on(draw.redo);
            Tap.on(draw.done);
            Photo p = s.applied("DRAW");
            assertEquals(1, p.getPath().size());
            assertEquals("30.0/20.0", lastLabel((BrushStroke) p.getPath().get(0)));
        }
    }

    static String lastLabel(BrushStroke st) {
        // Fails on a stroke with no labels, which a stroke made by the helpers above never is.
        return st.labels.get(st.labels.size() - 1);
    }

    @Test
    public void textAddedInColourAndOpacity() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            TextActivity text = s.open(TextActivity.class);
            // The text screen opens its entry dialog at start, found by tag.
            AddTextFragment entry = (AddTextFragment) text.getSupportFragmentManager().findFragmentByTag(AddTextFragment.TAG);
            entry.textInput.setText("Hello");
            Tap.on(entry.boldButton);
            Tap.on(entry.italicButton);
            // Confirming the entry places one text view on the canvas, selected, so the style taps
            // below apply to it.
            Tap.on(entry.getView().findViewById(R.id.done));
            idle();
            assertEquals(1, text.presenter.drawnViews.size());
            DrawnViewProps props = text.presenter.drawnViews.values().iterator().next();
            assertTrue(props.isSelected());
            Tap.on(text.fonts);   // the fonts of the resource server, downloaded when tapped
            assertTrue(waitFor(() -> text.fontsList.getAdapter() != null && text.fontsList.getAdapter().getItemCount() > 1, 10000));
            ToolSession.frame();
            // Row 1 is a font fetched from the server; the wait below holds until the download has
            // reached the text's props.
            tapItem(text.fontsList, 1);
            assertTrue(waitFor(() -> props.getFont() != null, 10000));
            ToolSession.frame();
            assertTrue(Tap.shows(text.fontsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select)));   // the chosen font's mark
            Tap.on(text.color);
            pickRed(text.fontColorBar);
            // Each style tab puts its own title over the controls.
            View[] tabs = {text.size, text.shadow, text.stoke};
            String[] titles = {"Size", "Shadow", "Stroke"};
            for (int i = 0; i < tabs.length; i++) {
                Tap.on(tabs[i]);
                assertEquals(titles[i], text.title.getText().toString());
            }
            Tap.on(text.opacity);
            // Opacity 40 is set through the bar callback, then queued work is let run before Done.
            text.onProgressChanged(text.bar, 40, true);
            settle();
            Tap.on(text.done);
            Photo p = s.applied("TEXT");
            assertEquals("TEXT", s.lastHistory());
            DrawnViewHolder h = (DrawnViewHolder) p.getDrawnViewList().get(0);
            assertEquals("Hello", h.getText());
            assertTrue(h.isBold());
            assertTrue(h.isItalic());
            assertEquals(Color.RED, h.getColor());
            assertEquals(40, h.getOpacity());
            // The chosen font is kept as a file on disk, and the holder points at it.
            assertTrue(new File(h.getFonts().getPath()).isFile());
            // The canvas width is stored so the editor can scale the text to the photo.
            assertEquals(text.canvas.getWidth(), h.getpWidth());
            // The history entry records the text's content.
            assertTrue(s.editor.presenter.editHistory.toString().contains("Hello"));
        }
    }

    /** The sticker catalogue the tool opens at once: its first sticker, picked and handed back. */
    static String pickSticker(StickersActivity stickers) throws Exception {
        // The sticker screen asks for the catalogue as soon as it opens, so its start intent is
        // already waiting.
        Intent store = shadowOf(stickers).getNextStartedActivityForResult().intent;
        assertEquals(StickerResourcesActivity.class.getName(), store.getComponent().getClassName());
        // Started activities are not run by Robolectric, so the catalogue is built by hand from
        // the same intent.
        StickerResourcesActivity picker = Robolectric.buildActivity(StickerResourcesActivity.class, store).setup().get();
        assertTrue(waitFor(() -> picker.resourceList.getAdapter() != null && picker.resourceList.getAdapter().getItemCount() > 0, 10000));
        tapItem(picker.resourceList, 0);
        // Tapping a sticker closes the catalogue with its result; the wait holds until it
        // finishes.
        assertTrue(waitFor(picker::isFinishing, 10000));
        Intent result = shadowOf(picker).getResultIntent();
        // The catalogue's result code and intent are handed back to the sticker screen, as the
        // system would on return.
        shadowOf(stickers).receiveResult(store, shadowOf(picker).getResultCode(), result);
        // The answer places exactly one sticker, which the callers below rely on.
        assertTrue(waitFor(() -> stickers.presenter.stickers.size() == 1, 10000));
        return result.getStringExtra("URI");
    }

    @Test
    public void stickerFromTheCatalogueAtItsOpacity() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            StickersActivity stickers = s.open(StickersActivity.class);
            String uri = pickSticker(stickers);
            // The sticker comes from the local server's trending catalogue.
            assertTrue(uri, uri.startsWith("http://127.0.0.1:8089/") && uri.contains("trending"));
            DrawnViewProps props = stickers.presenter.stickers.values().iterator().next();
            View sticker = props.getView();
            // A tap on the sticker selects it, so the opacity set next applies to it.
            touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
            touch(sticker, MotionEvent.ACTION_UP, 5, 5);
            idle();
            assertTrue(props.isSelected());
            // Opacity 60 goes straight to the bar callback.
            stickers.onProgressChanged(stickers.opacityBar, 60, true);
            Tap.on(stickers.more);   // the catalogue again, for another sticker
            assertEquals(StickerResourcesActivity.class.getName(), shadowOf(stickers).getNextStartedActivityForResult().intent.getComponent().getClassName());
            Tap.on(stickers.done);
            Photo p = s.applied("STICKERS");
            assertEquals("STICKERS", s.lastHistory());
            DrawnViewHolder h = (DrawnViewHolder) p.getDrawnViewList().get(0);
            // A sticker's drawable is stored as the URI it was picked from.
            assertEquals(uri, h.getDrawable());
            assertEquals(60, h.getOpacity());
            assertEquals(stickers.canvas.getWidth(), h.getpWidth());
        }
    }

    @Test
    public void stickerCancelWarnsBeforeDroppingStickers() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            StickersActivity stickers = s.open(StickersActivity.class);
            pickSticker(stickers);
            Tap.on(stickers.cancel);
            // With a sticker placed, Cancel shows a warning instead of leaving.
            assertEquals(View.VISIBLE, stickers.warnDialog.getVisibility());
            assertFalse(stickers.isFinishing());
            // Dismissing the warning keeps the screen open; a second Cancel followed by Exit
            // leaves without applying anything.
            Tap.on(stickers.cancelWarn);
            assertEquals(View.GONE, stickers.warnDialog.getVisibility());
            assertFalse(stickers.isFinishing());
            Tap.on(stickers.cancel);
            Tap.on(stickers.exit);
            assertTrue(stickers.isFinishing());
            settle();
            // No result reached the editor.
            assertTrue(s.results.isEmpty());
            // A second screen in the same session; its sticker is deleted before Cancel.
            StickersActivity empty = s.open(StickersActivity.class);   // the sticker deleted: cancel closes at once
            pickSticker(empty);
            View sticker = empty.presenter.stickers.values().iterator().next().getView();
            touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
            touch(sticker, MotionEvent.ACTION_UP, 5, 5);
            idle();
            View delete = sticker.findViewById(R.id.delete);   // at the sticker's top right, drawn at the sticker's scale
            int[] at = new int[2];
            delete.getLocationInWindow(at);
            // The tap goes through the root view at the delete button's drawn centre: its window
            // position plus half its size times the sticker's scale.
            Tap.at(sticker.getRootView(), at[0] + delete.getWidth() * sticker.getScaleX() / 2, at[1] + delete.getHeight() * sticker.getScaleY() / 2);
            assertTrue(empty.presenter.stickers.isEmpty());
            // With no stickers left, Cancel closes at once with no warning.
            Tap.on(empty.cancel);
            assertTrue(empty.isFinishing());
        }
    }

    /** Where an image view draws its picture in its window. */
    static RectF drawn(ImageView v) {
        // The drawable's bounds are taken through the image matrix into the view's content area.
        RectF r = new RectF(v.getDrawable().getBounds());
        v.getImageMatrix().mapRect(r);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The image matrix works inside the padding, so the window offset adds both the view's
        // position and its left and top padding. For example, bounds mapped to 0,0,400,300 in a
        // view at 10,50 with padding 5 give 15,55,415,355.
        r.offset(at[0] + v.getPaddingLeft(), at[1] + v.getPaddingTop());
        return r;
    }

    @Test
    public void overlayFromTheGrungeCategoryAtItsOpacity() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            OverlayActivity overlay = s.open(OverlayActivity.class);
            assertTrue(waitFor(() -> overlay.overlayList.getAdapter() != null && overlay.overlayList.getAdapter().getItemCount() > 0, 10000));
            View[] tabs = {overlay.lights, overlay.patterns, overlay.canvas};
            String[] titles = {"Lights", "Patterns", "Canvas"};
            // Load checks in the same order as the tabs and titles, one for each category list.
            java.util.function.BooleanSupplier[] loaded = {() -> overlay.presenter.lightsResources != null,
                    () -> overlay.presenter.patternResources != null, () -> overlay.presenter.canvasResources != null};
            for (int i = 0; i < tabs.length; i++) {
                Tap.on(tabs[i]);
                assertEquals(titles[i], overlay.title.getText().toString());
                assertTrue(waitFor(loaded[i], 10000));   // each list in before the next tab, as a user sees it
            }
            Tap.on(overlay.grunge);
            assertTrue(waitFor(() -> overlay.presenter.grungeResources != null, 10000));
            idle();
            // Row 1 of the Grunge list; its large URL becomes the overlay's name.
            tapItem(overlay.overlayList, 1);
            assertTrue(waitFor(() -> overlay.presenter.overlayUrl != null && overlay.overlayView.getDrawable() != null, 10000));
            RectF photo = drawn(overlay.photoView), layer = drawn(overlay.overlayView);   // the overlay lies over the photo
            // Both images must cover the same window rectangle, within a pixel at each edge.
            assertArrayEquals(new float[]{photo.left, photo.top, photo.right, photo.bottom}, new float[]{layer.left, layer.top, layer.right, layer.bottom}, 1);
            assertEquals(255, overlay.overlayView.getImageAlpha());   // the bar's 0-100 over the whole alpha range
            overlay.onProgressChanged(overlay.opacityBar, 60, true);
            // Worked number: 60 on the 0-100 bar is 60 × 255 / 100 = 153.
            assertEquals(153, overlay.overlayView.getImageAlpha());
            Tap.on(overlay.more);   // the category's whole catalogue
            Intent more = shadowOf(overlay).getNextStartedActivityForResult().intent;
            assertEquals(ResourceActivity.class.getName(), more.getComponent().getClassName());
            assertEquals("Grunge", more.getStringExtra("Category"));
            Tap.on(overlay.compare);
            Tap.on(overlay.done);
            Photo p = s.applied("Overlay");
            assertEquals("Overlay", s.lastHistory());
            // The applied overlay names the large image of the second Grunge item, the one tapped.
            assertEquals(overlay.presenter.grungeResources.get(1).getLargeUrl(), p.getOverlay().getName());
            assertTrue(p.getOverlay().getName(), p.getOverlay().getName().contains("grunge"));
            assertEquals(60, p.getOverlay().getOpacity());
        }
    }

    @Test
    public void blendWithAPickedImageInScreenMode() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            // The picked image is a 20x20 gradient written as a PNG in the cache directory,
            // delivered later as a file URI.
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blend.png");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                gradient(20, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BlendActivity blend = s.open(BlendActivity.class);
            assertTrue(waitFor(() -> blend.photoView.getDrawable() != null, 5000));
            Tap.on(blend.done);   // no mode yet: the screen stays
            assertFalse(blend.isFinishing());
            Tap.on(blend.add);
            // Add opens a chooser wrapping a GET_CONTENT intent, and the picked file is then
            // returned as its data.
            Intent chooser = shadowOf(blend).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            shadowOf(blend).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertTrue(waitFor(() -> blend.presenter.blendView != null, 10000));
            settle();
            ImageView preview = blend.presenter.blendView.findViewById(R.id.gpuimageview);
            Drawable loaded = preview.getDrawable();
            tapItem(blend.modesList, 8);   // Screen
            assertEquals(8, blend.selectedModeIndex);
            // the image gives way to GPUImage's blend of it with the photo under it
            assertNotSame(loaded, preview.getDrawable());
            blend.onProgressChanged(blend.opacityBar, 70, true);
            // The compare tap ends with the blended view visible again.
            Tap.on(blend.compare);   // held and let go: the blend shows again
            assertEquals(View.VISIBLE, blend.presenter.imageView.getVisibility());
            Tap.on(blend.help);   // the tip goes, and comes back when asked for
            assertEquals(View.GONE, blend.tipArea.getVisibility());
            Tap.on(blend.help);
            assertEquals(View.VISIBLE, blend.tipArea.getVisibility());
            // The editor's cached picture before Done, kept so the wait can see it replaced by a
            // new bitmap.
            Bitmap before = MainApplication.bitmapCache;
            Tap.on(blend.done);
            // the editor blends the picked image into a new picture and records it
            assertTrue(waitFor(() -> MainApplication.bitmapCache != before, 10000));
            Photo p = s.applied("BLEND");
            assertEquals("BLEND", s.lastHistory());
            // The blended picture keeps the photo's width.
            assertEquals(before.getWidth(), MainApplication.bitmapCache.getWidth());
            // The blend record keeps the picked URI, mode index 8 and opacity 70.
            assertEquals(Uri.fromFile(picked).toString(), p.getBlend().getUri());
            assertEquals(8, p.getBlend().getPosition());
            assertEquals(70, p.getBlend().getOpacity(), 0);
            assertTrue(p.getBlend().getCanvasBitmapW() > 0);
        }
    }

    /** Blend mixes the picked image into the photo by its mode (GPUImage's shader on the device's GL) and opacity. */
    @Test
    public void blendMixesThePickedImageIntoThePhotoByModeAndOpacity() throws Exception {
        int photo = Color.rgb(120, 60, 200), image = Color.rgb(200, 100, 40);
        // 70 % of the mode's colour over the photo: Screen 255 - (255 - p)(255 - i) / 255, Multiply p * i / 255
        for (int[] mode : new int[][] {{8, 194, 113, 206}, {2, 102, 34, 82}}) {
            int c = blended(photo, image, mode[0]);
            // The message shows the whole colour in hex when a channel is off.
            assertEquals(Integer.toHexString(c), mode[1], red(c), 3);
            assertEquals(Integer.toHexString(c), mode[2], green(c), 3);
            assertEquals(Integer.toHexString(c), mode[3], blue(c), 3);
        }
    }

    /** The editor's picture's centre once an image of one colour is blended into a photo of another in that mode at 70 % opacity. */
    static int blended(int photo, int image, int mode) throws Exception {
        // A 40x30 photo of the one colour, so any pixel shows the blend without depending on
        // place.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(photo);
        try (ToolSession s = new ToolSession(b)) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blend.png");
            // b is reused for the 20x20 picked image once the session holds the photo.
            b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            b.eraseColor(image);
            try (FileOutputStream out = new FileOutputStream(picked)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BlendActivity blend = s.open(BlendActivity.class);
            assertTrue(waitFor(() -> blend.photoView.getDrawable() != null, 5000));
            Tap.on(blend.add);
            Intent chooser = shadowOf(blend).getNextStartedActivityForResult().intent;
            shadowOf(blend).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertTrue(waitFor(() -> blend.presenter.blendView != null, 10000));
            settle();
            // The mode is picked by its row in the list, and opacity 70 is set as in the test
            // above.
            tapItem(blend.modesList, mode);
            blend.onProgressChanged(blend.opacityBar, 70, true);
            Bitmap before = MainApplication.bitmapCache;
            Tap.on(blend.done);
            assertTrue(waitFor(() -> MainApplication.bitmapCache != before, 10000));
            s.applied("BLEND");
            // The centre of the 40x30 result.
            return MainApplication.bitmapCache.getPixel(20, 15);
        }
    }

    static CGActivity openGradients(ToolSession s) throws Exception {
        CGActivity cg = s.open(CGActivity.class);
        // The grid list has to have its adapter before rows are tapped. idle lets it bind them.
        assertTrue(waitFor(() -> cg.list.getAdapter() != null, 10000));
        idle();
        return cg;
    }

    /** Opens the save dialog of the gradient screen and confirms name, ticked to be shared or not. */
    static AddCGFragment saveAs(CGActivity cg, String name, boolean share) {
        // Save opens the naming dialog, found afterwards by tag.
        Tap.on(cg.save);
        idle();
        AddCGFragment add = (AddCGFragment) cg.getSupportFragmentManager().findFragmentByTag(AddCGFragment.TAG);
        add.textEdit.setText(name);
        // The checkbox is tapped only to share; unticked, the gradient is stored as not shareable.
        if (share) Tap.on(add.checkBox);
        Tap.on(add.doneButton);
        idle();
        // The dialog is returned so a caller can see whether a refused save left it open.
        return add;
    }

    @Test
    public void gradientSavedByNameThenAppliedFromTheSavedList() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            CGActivity cg = openGradients(s);
            // A key other than Back leaves the screen open.
            cg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(cg.isFinishing());   // only Back leaves
            tapItem(cg.list, 8);   // the 1 x 1 grid
            assertEquals(8, cg.getCg().getPosition());
            // In seconds, the unit the stored gradient's date is checked in.
            long before = System.currentTimeMillis() / 1000;
            saveAs(cg, "Sunny", true);
            // A successful save switches the title to the user's own gradients and shows the saved
            // toast.
            assertTrue(waitFor(() -> cg.title.getText().toString().equals(cg.getString(R.string.my_own_cg)), 5000));
            assertEquals(cg.getString(R.string.saved_toast), latestToast());
            // The saved gradient is read back from Realm by its name.
            CG stored = Realm.getDefaultInstance().where(CG.class).equalTo("name", "Sunny").findFirst();
            assertEquals("CG", stored.getTable());
            assertTrue(stored.getShareable());
            assertTrue(stored.getDate() >= before && stored.getDate() <= System.currentTimeMillis() / 1000);
            int mine = 0;
            while (!"Sunny".equals(cg.getCgPresenter().getActiveListFilters().get(mine).getName())) mine++;
            tapItem(cg.list, mine);
            cg.onProgressChanged(cg.bar, 60, true);
            settle();
            // The first colour of the saved one-colour grid, used as the target of every pixel
            // below.
            int cell = cg.getCgPresenter().getActiveListFilters().get(mine).getColorArray()[0];
            Tap.on(cg.compare);
            Tap.on(cg.done);
            Photo p = s.applied("CG");
            assertEquals("CG", s.lastHistory());
            assertEquals(stored.getId(), p.getCgFilter().getId());
            assertEquals("Sunny", s.editor.presenter.customObject.get("name").getAsString());
            // 60% of the way from the photo to the grid's one colour
            for (int y = 0; y < 30; y += 7) {
                for (int x = 0; x < 40; x += 7) {
                    int ph = s.photo.getPixel(x, y), o = MainApplication.bitmapCache.getPixel(x, y);
                    assertEquals(red(ph) + (red(cell) - red(ph)) * 0.6, red(o), 1.5);
                    assertEquals(green(ph) + (green(cell) - green(ph)) * 0.6, green(o), 1.5);
                    assertEquals(blue(ph) + (blue(cell) - blue(ph)) * 0.6, blue(o), 1.5);
                }
            }
        }
    }

    @Test
    public void gradientSaveRefusesATakenNameAndRepeatedColoursAndDeletesOnRequest() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            CGActivity cg = openGradients(s);
            // The tip shows on first run; tapping the grid hides the grid over the picture, and
            // the second tap shows it again.
            assertTrue(Tap.shows(cg.tipArea));   // the first-run tip
            Tap.on(cg.grid);   // the grid over the picture hidden (and the first-run tip gone), then shown again
            assertEquals(View.INVISIBLE, cg.customContainerParent.getVisibility());
            Tap.on(cg.grid);
            assertEquals(View.VISIBLE, cg.customContainerParent.getVisibility());
            Tap.on(cg.help);   // the tip, until a tap beside it
            assertTrue(Tap.shows(cg.tipArea));
            // A tap on the backdrop beside the tip closes it.
            Tap.on(cg.helpBg);
            assertEquals(View.GONE, cg.tipArea.getVisibility());
            tapItem(cg.list, 7);
            Tap.on(cg.save);   // the save dialog, closed without saving
            AddCGFragment closed = (AddCGFragment) cg.getSupportFragmentManager().findFragmentByTag(AddCGFragment.TAG);
            // Closing the dialog removes it without saving anything.
            Tap.on(closed.closeButton);
            assertFalse(closed.isAdded());
            saveAs(cg, "Twice", false);
            assertTrue(waitFor(() -> cg.title.getText().toString().equals(cg.getString(R.string.my_own_cg)), 5000));
            Tap.on(cg.gradient);   // back to the built-in grids
            tapItem(cg.list, 0);
            // The same name again is refused with a toast, and the dialog stays open for another
            // name.
            AddCGFragment again = saveAs(cg, "Twice", false);
            assertEquals(cg.getString(R.string.repeated_name), latestToast());
            assertTrue(again.isAdded());
            // Under a new name the same dialog saves; the earlier Twice is still stored once.
            again.textEdit.setText("Other");
            Tap.on(again.doneButton);
            assertTrue(waitFor(() -> Realm.getDefaultInstance().where(CG.class).equalTo("name", "Other").findAll().size() == 1, 5000));
            assertEquals(1, Realm.getDefaultInstance().where(CG.class).equalTo("name", "Twice").findAll().size());
            // the saved list shows a stored gradient; taken back to the built-in grids (where Save shows), its colours
            // under a third name are refused
            assertEquals(cg.getString(R.string.my_own_cg), cg.title.getText().toString());
            Tap.on(cg.gradient);
            // Refused by its colours, not its name: a toast says so and nothing named Third is
            // stored.
            saveAs(cg, "Third", false);
            assertTrue(waitFor(() -> cg.getString(R.string.repeated_save).equals(latestToast()), 5000));
            assertEquals(0, Realm.getDefaultInstance().where(CG.class).equalTo("name", "Third").findAll().size());
            // back in the saved list, a long press on a saved gradient asks, then deletes it
            Tap.on(cg.savedList);
            Tap.on(cg.help);   // the saved list's own tip
            assertTrue(Tap.shows(cg.tipAreaTwo));
            Tap.on(cg.helpBg);
            int other = 0;
            while (!"Other".equals(cg.getCgPresenter().getActiveListFilters().get(other).getName())) other++;
            // A long press on Other's row shows the delete panel, and its exit text confirms the
            // deletion.
            cg.list.findViewHolderForAdapterPosition(other).itemView.performLongClick();
            assertEquals(View.VISIBLE, cg.getDeleteLayout().getVisibility());
            Tap.on(cg.getExitText());
            assertEquals(cg.getString(R.string.delete_toast), latestToast());
            // Only the pressed gradient is removed; Twice stays.
            assertEquals(0, Realm.getDefaultInstance().where(CG.class).equalTo("name", "Other").findAll().size());
            assertEquals(1, Realm.getDefaultInstance().where(CG.class).equalTo("name", "Twice").findAll().size());
        }
    }

    @Test
    public void textInAServerFontDrawsItsGlyphs() throws Exception {
        try (ToolSession s = new ToolSession(gradient(40, 30))) {
            TextActivity text = s.open(TextActivity.class);
            AddTextFragment entry = (AddTextFragment) text.getSupportFragmentManager().findFragmentByTag(AddTextFragment.TAG);
            // An H followed by a hyphen, so the leftmost inked column is the H's stem and the
            // rightmost is the hyphen's end.
            entry.textInput.setText("H-");
            Tap.on(entry.getView().findViewById(R.id.done));
            idle();
            DrawnViewProps props = text.presenter.drawnViews.values().iterator().next();
            Tap.on(text.fonts);
            assertTrue(waitFor(() -> text.fontsList.getAdapter() != null && text.fontsList.getAdapter().getItemCount() > 1, 10000));
            ToolSession.frame();
            tapItem(text.fontsList, 1);
            assertTrue(waitFor(() -> props.getFont() != null, 10000));
            ToolSession.frame();
            View shown = props.getView().findViewById(R.id.text);
            // The text view alone is drawn into a bitmap the size of the view.
            Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
            shown.draw(new Canvas(drawn));
            // an H's stem is as tall as the letter, a hyphen's end is a short bar: glyphs, not a box for each letter
            int first = -1, last = -1;
            // Finds the first and last columns holding any ink.
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (ink(drawn, x) > 0) {
                    if (first < 0) first = x;
                    last = x;
                }
            }
            // The last column must have under half the first's ink. For example, a 20-pixel stem
            // against a 3-pixel bar gives 6 < 20.
            assertTrue(first >= 0 && ink(drawn, last) * 2 < ink(drawn, first));

            Tap.on(text.delete);   // the selected text goes; Add asks for another
            // Delete removes the selected text, leaving no drawn views.
            assertTrue(text.presenter.drawnViews.isEmpty());
            // Add text opens the entry dialog again.
            Tap.on(text.addText);
            idle();
            assertTrue(text.getSupportFragmentManager().findFragmentByTag(AddTextFragment.TAG).isAdded());
        }
    }

    /** The drawn pixels of column x. */
    static int ink(Bitmap b, int x) {
        int n = 0;
        // Only pixels over half opaque count, so faint anti-aliased edges are left out.
        for (int y = 0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(x, y)) > 128) n++;
        return n;
    }
}
