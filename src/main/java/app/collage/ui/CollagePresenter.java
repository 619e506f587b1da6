/*
 * Keeps the collage state (photo list, three bitmap lists, layout choice, border, padding, corner
 * and background) and turns it into a saved image. PhotoLoadTask loads one photo into
 * sourceBitmaps or extraBitmaps and hides the loader once the lists hold min(photoUrls.length(),
 * 6) bitmaps. setupLayout must run after sourceBitmaps is filled: it picks a layout through
 * applyLayout and fills the main view. CollageBuildTask then reloads up to six photos into
 * pieceBitmaps. It copies each on-screen piece matrix onto the save view, renders that view, saves
 * it and posts it as a "COLLAGE" MediaSource.
 */
package app.collage.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import app.blur.util.Holder;
import app.editor.collage.model.layout.LayoutOne;
import app.editor.collage.model.layout.LayoutThree;
import app.editor.collage.model.layout.LayoutTwo;
import app.editor.collage.model.template.Template8;
import app.editor.collage.model.template.Template5;
import app.editor.collage.model.template.Template4;
import app.editor.collage.model.template.Template9;
import app.editor.collage.model.template.Template1;
import app.editor.collage.model.template.Template7;
import app.editor.collage.model.template.Template6;
import app.editor.collage.model.template.Template3;
import app.editor.collage.model.template.Template2;
import app.common.util.ImageUtils;
import app.listeners.MediaSource;
import com.melbeza.photoEdit.model.Photo;
import com.xiaopo.flying.puzzle.InitialMatrix;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The inherited listener is cast to CollageHost at every use, so it must implement that interface.
 */
public class CollagePresenter<V> extends Holder<V> {

    public final Activity activity;
    /**
     * Holds the layout that applyLayout built most recently. setupLayout and the build task read
     * its area count straight after calling applyLayout.
     */
    public PuzzleLayout puzzleLayout;
    /**
     * Only its type is read: a SlantPuzzleLayout makes applyLayout use the LayoutOne to
     * LayoutThree family.
     */
    public PuzzleLayout layoutTemplate;
    public int layoutStyle;
    /**
     * Each entry is JSON for a Photo. Only the first six entries are loaded, and the task counts
     * are compared against min(length, 6).
     */
    public JSONArray photoUrls;
    /**
     * Full-output bitmaps filled by CollageBuildTask and drawn on the save view.
     */
    public List<Bitmap> pieceBitmaps = new ArrayList<>();
    /**
     * On-screen photos added by PhotoLoadTask with type 2. Piece matrices are built against their
     * sizes.
     */
    public List<Bitmap> sourceBitmaps = new ArrayList<>();
    /**
     * Photos added by PhotoLoadTask with any type other than 2, then handed to showExtraPhotos.
     */
    public List<Bitmap> extraBitmaps = new ArrayList<>();
    /**
     * The three sizes are in on-screen pixels. CollageBuildTask rescales them for the 1500px
     * output and restores them if the build fails.
     */
    public int borderSize = 2;
    public int piecePadding = 5;
    public int pieceRadian = 0;
    /**
     * Zero means no background set: applyLayout then leaves the view's background alone.
     */
    public int backgroundColor = 0;

    /**
     * Creates the collage presenter.
     *
     * @param activity owning activity
     */
    public CollagePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a bitmap with transparent pixels flattened over black.
     *
     * @param bitmap source bitmap
     * @return flattened bitmap
     */
    public Bitmap flattenOnBlack(Bitmap bitmap) {
        // For example, a 400x300 source gives a new 400x300 bitmap with the same config. It is
        // filled black and the source is drawn at the origin, so transparent pixels end up black.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        return result;
    }

    /**
     * Finishes collage editing and routes the empty media selection back.
     */
    public void finishEditing() {
        // Posts an empty Photo tagged "COLLAGE" so that receivers get a result even when the user
        // leaves without building.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MediaSource(new Photo(), "COLLAGE"));
        activity.onBackPressed();
    }

    /**
     * Loads one photo off the main thread. Type 2 adds it to sourceBitmaps and any other type adds
     * it to extraBitmaps.
     */
    public class PhotoLoadTask extends AsyncTask<String, Integer, Integer> {

        public final Photo photo;
        public final int type;

        public PhotoLoadTask(Photo photo, int type) {
            super();
            this.photo = photo;
            this.type = type;
        }

        @Override
        public Integer doInBackground(String... strings) {
            // On any failure the photo is not added and the loader is taken off, as a failed
            // build does.
            try {
                Uri currentUri = ImageUtils.getPhotoUri(photo);
                // An empty size list means the photo is loaded at Glide's original size through
                // submit() with no arguments.
                List<Integer> dimensions = ImageUtils.getScaledSize(activity, photo, type);
                if (dimensions.size() > 0) {
                    if (type == 2) {
                        // get() blocks this background thread until Glide has decoded the bitmap.
                        sourceBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit(dimensions.get(0), dimensions.get(1)).get()));
                    } else {
                        extraBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit(dimensions.get(0), dimensions.get(1)).get()));
                    }
                } else if (type == 2) {
                    sourceBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit().get()));
                } else {
                    extraBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit().get()));
                }
            } catch (Exception ignored) {
                // A non-null result tells onPostExecute that loading failed; null means success.
                return 1;
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((CollageHost)listener).onSelectStart();
        }

        @Override
        public void onPostExecute(Integer value) {
            super.onPostExecute(value);
            try {
                if (value != null) {
                    ((CollageHost)listener).onHide();
                    return;
                }
                // With 3 URLs, the loader hides once both lists hold 3 bitmaps. With 10 URLs, it
                // hides once both hold 6.
                if (Math.min(photoUrls.length(), 6) == extraBitmaps.size() && Math.min(photoUrls.length(), 6) == sourceBitmaps.size()) {
                    ((CollageHost)listener).onHide();
                }
                // This check is separate from the one above, so the host gets the extras as soon
                // as their count is reached, even if sourceBitmaps is still short.
                if (Math.min(photoUrls.length(), 6) == extraBitmaps.size()) {
                    ((CollageHost)listener).showExtraPhotos(extraBitmaps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the current layout configuration to a puzzle view.
     *
     * @param puzzleView puzzle view to configure
     * @param bitmaps selected source bitmaps
     */
    public final void applyLayout(SquarePuzzleView puzzleView, List<Bitmap> bitmaps) {
        // Slant templates switch to the alternate set, which covers only one to three
        // photos.
        boolean useEditingLayout = !(layoutTemplate instanceof SlantPuzzleLayout);
        // The bitmap count picks the layout. For example, 4 bitmaps give Template4, or LayoutOne
        // under a slant template. A count of 0, or one above the family's range, falls back to
        // Template1 or LayoutOne.
        int count = bitmaps.size();
        puzzleLayout = useEditingLayout
            ? switch (count) {
                case 1 -> new Template1(layoutStyle);
                case 2 -> new Template2(layoutStyle);
                case 3 -> new Template3(layoutStyle);
                case 4 -> new Template4(layoutStyle);
                case 5 -> new Template5(layoutStyle);
                case 6 -> new Template6(layoutStyle);
                case 7 -> new Template7(layoutStyle);
                case 8 -> new Template8(layoutStyle);
                case 9 -> new Template9(layoutStyle);
                default -> new Template1(layoutStyle);
            }
            : switch (count) {
                case 1 -> new LayoutOne(layoutStyle);
                case 2 -> new LayoutTwo(layoutStyle);
                case 3 -> new LayoutThree(layoutStyle);
                default -> new LayoutOne(layoutStyle);
            };
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(borderSize);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setHandleBarColor(Color.BLACK);
        // A zero animation duration makes layout changes show at once.
        puzzleView.setAnimateDuration(0);
        puzzleView.setPiecePadding(piecePadding);
        // A zero corner value is skipped, so the view keeps whatever corner setting it already
        // had.
        if (pieceRadian != 0) {
            puzzleView.setPieceRadian(pieceRadian);
        }
        if (backgroundColor != 0) {
            puzzleView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Stores the selected template and applies it to the main puzzle view.
     *
     * @param template selected layout template
     * @param layoutStyle selected layout style
     */
    public void setupLayout(PuzzleLayout template, int layoutStyle) {
        // sourceBitmaps must be non-empty here, because the fill loop below takes i modulo its
        // size.
        layoutTemplate = template;
        this.layoutStyle = layoutStyle;
        applyLayout(((CollageHost)listener).getMainPuzzleView(), sourceBitmaps);
        // Areas beyond the photo count reuse photos in turn: 2 photos in a 5-area layout place
        // photos 0, 1, 0, 1, 0.
        for(int i = 0; i < puzzleLayout.getAreaCount(); i++){
            ((CollageHost)listener).getMainPuzzleView().addPiece(sourceBitmaps.get(i % sourceBitmaps.size()), null);
        }
    }

    /**
     * Builds the final collage. It loads output bitmaps off the main thread, then lays out,
     * renders and saves the save view on the main thread.
     */
    public class CollageBuildTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public Integer doInBackground(String... strings) {
            try {
                // At most 6 photos are loaded; the first failure stops the loop and abandons the
                // build.
                pieceBitmaps.clear();
                int size = Math.min(photoUrls.length(), 6);
                for (int i = 0; i < size; i++) {
                    // Each JSON entry is turned into a Photo with Gson before its URI and scaled
                    // size are read.
                    Photo photo = new com.google.gson.GsonBuilder().create().fromJson(photoUrls.get(i).toString(), Photo.class);
                    Uri currentUri = ImageUtils.getPhotoUri(photo);
                    // Type 0 is passed here, while PhotoLoadTask passes its own type to
                    // getScaledSize.
                    List<Integer> dimensions = ImageUtils.getScaledSize(activity, photo, 0);
                    if (dimensions.size() > 0) {
                        pieceBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit(dimensions.get(0), dimensions.get(1)).get()));
                    } else {
                        pieceBitmaps.add(flattenOnBlack(com.bumptech.glide.Glide.with(activity).asBitmap().load(currentUri).submit().get()));
                    }
                }
            } catch (Exception ignored) {
                // Any failure, including a bad JSON entry, makes onPostExecute hide the loader and
                // stop.
                return 1;
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((CollageHost)listener).onSelectStart();
        }

        @Override
        public void onPostExecute(Integer value) {
            super.onPostExecute(value);
            // These assignments overwrite the stored sizes; a failed build restores them below.
            // A zero view width throws and is caught below.
            int savedBorderSize = borderSize;
            int savedPiecePadding = piecePadding;
            int savedPieceRadian = pieceRadian;
            try {
                if (value != null) {
                    ((CollageHost)listener).onHide();
                    return;
                }
                // Scale on-screen sizes to the 1500px output canvas.
                borderSize = borderSize * 1500 / ((CollageHost)listener).getMainPuzzleView().getWidth();
                piecePadding = piecePadding * 1500 / ((CollageHost)listener).getMainPuzzleView().getWidth();
                // Padding 5 at width 700 gives 7500/700 = 10, then 11. A zero result stays zero.
                piecePadding = piecePadding != 0 ? piecePadding + 1 : 0;
                pieceRadian = pieceRadian * 1500 / ((CollageHost)listener).getMainPuzzleView().getWidth();

                // The layout is chosen from pieceBitmaps' count. So the save view gets the same
                // layout as the main view when both lists hold the same number of photos.
                applyLayout(((CollageHost)listener).getSavePuzzleView(), pieceBitmaps);
                for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                    // Each InitialMatrix combines the main view's piece i matrix, the 1500x1500
                    // target, the main view's size and the size of the matching source bitmap. The
                    // main view must hold at least as many pieces as this layout has areas.
                    InitialMatrix b1 = new InitialMatrix(((PuzzlePiece) ((CollageHost)listener).getMainPuzzleView().getPuzzlePieces().get(i)).getMatrix(), 1500, 1500, ((CollageHost)listener).getMainPuzzleView().getWidth(), ((CollageHost)listener).getMainPuzzleView().getHeight(), sourceBitmaps.get(i % sourceBitmaps.size()).getWidth(), sourceBitmaps.get(i % sourceBitmaps.size()).getHeight());
                    ((CollageHost)listener).getSavePuzzleView().addPiece(pieceBitmaps.get(i % pieceBitmaps.size()), b1);
                }

                Photo result = new Photo();
                SquarePuzzleView view = ((CollageHost)listener).getSavePuzzleView();
                view.clearHandling();
                view.invalidate();
                // The bitmap takes the save view's current width and height, not a fixed 1500.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                view.draw(c);
                // The saved URI and the rendered bitmap's size describe the result posted below.
                result.setUri(ImageUtils.saveBitmap(activity, bitmap));
                result.setWidth(bitmap.getWidth());
                result.setHeight(bitmap.getHeight());
                org.greenrobot.eventbus.EventBus.getDefault().post(new MediaSource(result, "COLLAGE"));
                // The activity finishes only after the result has been posted.
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                // Restoring the on-screen values makes a retry scale from them again instead of
                // scaling twice.
                borderSize = savedBorderSize;
                piecePadding = savedPiecePadding;
                pieceRadian = savedPieceRadian;
                ((CollageHost)listener).onHide();
            }
        }
    }
}
