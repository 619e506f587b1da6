/*
 * Loads a photo into the app-wide bitmap and OpenCV matrix caches (MainApplication.bitmapCache and
 * matCache), applies each editing tool's result to them, and saves the final image. LoadPhotoTask
 * must run first, because it creates both caches that later steps read. applyEdit then either
 * draws strokes, stickers, text or an overlay onto the bitmap, or rebuilds the bitmap from the
 * matrix, and updateBitmap keeps the two caches in step. Every applied edit is appended to
 * editHistory by recordHistory. SaveEditTask writes the bitmap, attaches the history and a
 * custom-gradient description when allowed, and finishes the activity.
 */
package app.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Blend;
import com.melbeza.photoEdit.model.DrawnViewHolder;
import com.melbeza.photoEdit.model.Overlay;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.model.Tool;
import com.melbeza.photoEdit.ui.autoWhiteBalance.AWBActivity;
import com.melbeza.photoEdit.ui.blend.BlendActivity;
import com.melbeza.photoEdit.ui.blur.BlurActivity;
import com.melbeza.photoEdit.ui.color.ColorActivity;
import com.melbeza.photoEdit.ui.curves.CurvesActivity;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import com.melbeza.photoEdit.ui.draw.DrawActivity;
import com.melbeza.photoEdit.ui.filters.FilterActivity;
import com.melbeza.photoEdit.ui.fisheye.FisheyeActivity;
import com.melbeza.photoEdit.ui.flip.FlipActivity;
import com.melbeza.photoEdit.ui.magical.MagicalActivity;
import com.melbeza.photoEdit.ui.velveVex.VelveVexActivity;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;
import com.melbeza.photoEdit.ui.text.TextActivity;
import com.melbeza.photoEdit.ui.tune.TuneActivity;
import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;
import com.melbeza.photoEdit.ui.vignette.VignetteActivity;

import app.blur.util.Holder;
import app.common.util.ImageUtils;
import app.listeners.MediaSource;
import app.ui.brush.listeners.BrushStroke;

import org.greenrobot.eventbus.EventBus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Presenter for the editing screen; the inherited listener is cast to PhotoEditView to drive
 * progress, messages and bitmap display.
 */
public class PhotoEditPresenter<V> extends Holder<V> {


    /**
     * Photo being edited; LoadPhotoTask reads it, so it must be set before that task is executed.
     */
    public Photo currentPhoto;
    /**
     * Description of the last custom gradient, rebuilt by ApplyEditTask for each CG action;
     * SaveEditTask sends it only when shareableCg is true.
     */
    public JsonObject customObject;
    /**
     * Set by onEditsApplied; SaveEditTask writes nothing unless this is true.
     */
    public boolean hasAppliedEdits = false;
    /**
     * Ordered log of edits, one JSON object per entry, in the order they were recorded.
     */
    public JSONArray editHistory = new JSONArray();
    /**
     * True only while a single shareable custom gradient is the whole history; recordHistory
     * clears it when any other edit follows.
     */
    public boolean shareableCg = false;
    /**
     * Used as the context for Glide loads, layout inflation, resources, analytics and for
     * finishing the screen.
     */
    public final Activity activity2;


    public PhotoEditPresenter(Activity activityArg) {
        this.activity2 = activityArg;
    }


    /**
     * Scales each stored stroke from the drawing canvas size to the bitmap size. For example, with
     * a bitmap 2000 wide and a drawing canvas 1000 wide, the point "250/100" maps to x = 500, and
     * a stroke width of 5 becomes 10.
     */
    public Bitmap drawPaths(Bitmap bitmapArg, Photo photoRef) {

        // Strokes go onto a separate blank bitmap of the same size, which is then laid over the
        // original.
        Bitmap tempBitmap = Bitmap.createBitmap(bitmapArg.getWidth(), bitmapArg.getHeight(), bitmapArg.getConfig());
        Canvas canvas = new Canvas(tempBitmap);
        int j;
        for (int i = 0; i < photoRef.getPath().size(); i++) {
            Paint paint = ((BrushStroke) photoRef.getPath().get(i)).paint;
            final float drawingCanvasWidth = (float) photoRef.getcWidth();
            final float drawingCanvasHeight = (float) photoRef.getcHeight();
            // points are stored as "x/y" or "x1/y1/x2/y2" in drawing canvas coordinates
            ArrayList<String> points = ((BrushStroke) photoRef.getPath().get(i)).labels;
            Path path = new Path();
            // The first point uses only its x and y fields and starts the path.
            path.moveTo(canvas.getWidth() * Float.valueOf(points.get(0).split("/")[0]) / drawingCanvasWidth, canvas.getHeight() * Float.valueOf(points.get(0).split("/")[1]) / drawingCanvasHeight);

            // Only the middle points, from index 1 to size-2, carry a control point and an end
            // point for a quadratic curve. A stroke with one or two points skips this loop.
            for (j = 1; j <= points.size() - 2; j++) {
                // A malformed middle point is skipped, so one bad point does not lose the whole
                // stroke.
                try {
                    path.quadTo(canvas.getWidth() * Float.valueOf(points.get(j).split("/")[0]) / drawingCanvasWidth, canvas.getHeight() * Float.valueOf(points.get(j).split("/")[1]) / drawingCanvasHeight,
                            canvas.getWidth() * Float.valueOf(points.get(j).split("/")[2]) / drawingCanvasWidth, canvas.getHeight() * Float.valueOf(points.get(j).split("/")[3]) / drawingCanvasHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The path closes on the x and y of the last point. With a single point this is the
            // same as the start.
            path.lineTo(canvas.getWidth() * Float.valueOf(points.get(points.size() - 1).split("/")[0]) / drawingCanvasWidth, canvas.getHeight() * Float.valueOf(points.get(points.size() - 1).split("/")[1]) / drawingCanvasHeight);

            // A positive size softens the stroke edge with a blur radius scaled by the same width
            // ratio as the points.
            if (((BrushStroke) photoRef.getPath().get(i)).size > 0) {
                paint.setMaskFilter(new BlurMaskFilter(canvas.getWidth() * ((BrushStroke) photoRef.getPath().get(i)).size / drawingCanvasWidth, BlurMaskFilter.Blur.NORMAL));
            }
            paint.setStrokeWidth(canvas.getWidth() * paint.getStrokeWidth() / drawingCanvasWidth);
            canvas.drawPath(path, paint);
        }

        // Merges the result onto a fresh bitmap: first the original, then the stroke layer on top
        // of it.
        Bitmap tempBitmapFinal = Bitmap.createBitmap(bitmapArg.getWidth(), bitmapArg.getHeight(), bitmapArg.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmapFinal);
        tempCanvas.drawBitmap(bitmapArg, new Matrix(), null);
        tempCanvas.drawBitmap(tempBitmap, new Matrix(), null);

        return tempBitmapFinal;

    }

    /**
     * Returns a copy of the bitmap with the overlay image drawn over the whole area. If loading
     * the overlay fails or is interrupted, the copy is returned without it.
     */
    public Bitmap drawOverlay(Bitmap bitmapArg, Overlay overlay) {

        Bitmap tempBitmap = Bitmap.createBitmap(bitmapArg.getWidth(), bitmapArg.getHeight(), bitmapArg.getConfig());
        Canvas canvas = new Canvas(tempBitmap);

        canvas.drawBitmap(bitmapArg, new Matrix(), null);


        try {
            // Blocks until Glide delivers the image. This is run from ApplyEditTask's background
            // thread, and the cache is skipped so every call reloads the file.
            Bitmap overlayBitmap = Glide.with(activity2).asBitmap().load(overlay.getName()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).submit(canvas.getWidth(), canvas.getHeight()).get();

            Paint paint = null;
            // Opacity runs 0–100, the overlay screen's bar. At 100 the paint stays null and the
            // overlay draws fully opaque.
            if (overlay.getOpacity() < 100) {
                paint = new Paint();
                // Maps opacity 0–100 to alpha 0–255. For example, 40 gives 40*255/100 = 102.
                paint.setAlpha(overlay.getOpacity() * 255 / 100);
            }
            // The loaded image is stretched to exactly the canvas size, so its aspect ratio is not
            // kept.
            canvas.drawBitmap(Bitmap.createScaledBitmap(overlayBitmap, canvas.getWidth(), canvas.getHeight(), false), new Matrix(), paint);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return tempBitmap;

    }

    /**
     * Draws every sticker over a copy of the bitmap. Each sticker's centre and size are stored
     * relative to the preview size (pWidth, pHeight) and are scaled to the bitmap. For example, a
     * centre at x 270 in a 540-wide preview lands at 540 on a 1080-wide bitmap.
     */
    public Bitmap drawStickers(Bitmap bitmapArg, ArrayList<DrawnViewHolder> drawnViewList) {

        Bitmap tempBitmap = Bitmap.createBitmap(bitmapArg.getWidth(), bitmapArg.getHeight(), bitmapArg.getConfig());
        Canvas canvas = new Canvas(tempBitmap);

        canvas.drawBitmap(bitmapArg, new Matrix(), null);


        for (int i = 0; i < drawnViewList.size(); i++) {

            float midX = canvas.getWidth() * drawnViewList.get(i).getxAxis() / drawnViewList.get(i).getpWidth();
            float midY = canvas.getHeight() * drawnViewList.get(i).getyAxis() / drawnViewList.get(i).getpHeight();
            float weightDP = canvas.getWidth() * drawnViewList.get(i).getWidth() / drawnViewList.get(i).getpWidth();
            float heightDP = canvas.getHeight() * drawnViewList.get(i).getHeight() / drawnViewList.get(i).getpHeight();

            try {

                // Glide decodes the sticker at its scaled size, and the disk cache is kept so
                // repeated stickers reuse it.
                Bitmap bitmap = Glide.with(activity2).asBitmap().load(drawnViewList.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.ALL).submit((int) weightDP, (int) heightDP).get();

                Paint paint = null;
                if (drawnViewList.get(i).getOpacity() < 100) {
                    paint = new Paint();
                    // Opacity 0–100 times 2.55 gives alpha. For example, 50 gives 127.
                    paint.setAlpha(((int) ((drawnViewList.get(i).getOpacity() * 2.55f))));
                }
                float angle = drawnViewList.get(i).getAngle();
                int centreX = (int) midX; // X coordinate of centre point
                int centreY = (int) midY; // Y coordinate of centre point

                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                // Rotation enlarges the bitmap's bounding box, so the next line centres on the
                // rotated size to keep the sticker's centre fixed.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                canvas.drawBitmap(rotatedBitmap, centreX - rotatedBitmap.getWidth() / 2, centreY - rotatedBitmap.getHeight() / 2, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tempBitmap;

    }

    /**
     * Renders one text item by laying out an AutoResizeTextView off-screen and drawing it,
     * rotated, into a copy of the bitmap. Sizes are scaled by the ratio of the scaled box width to
     * the item's preview width.
     */
    @SuppressLint("RestrictedApi")
    public Bitmap drawTextItem(Bitmap photoItem, DrawnViewHolder text, Photo photo) {

        Bitmap returnedBitmap = Bitmap.createBitmap(photoItem.getWidth(), photoItem.getHeight(), photoItem.getConfig());
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawBitmap(photoItem, new Matrix(), null);

        float midX = canvas.getWidth() * text.getxAxis() / text.getpWidth();
        float midY = canvas.getHeight() * text.getyAxis() / text.getpHeight();
        float weightDP = canvas.getWidth() * text.getWidth() / text.getpWidth();
        float heightDP = canvas.getHeight() * text.getHeight() / text.getpHeight();

        ImageUtils.dpToPx(activity2, (int) (1.0f * weightDP) / text.getWidth());


        // The inflated view is not attached to any window. It is measured and laid out by hand
        // further down.
        View view = activity2.getLayoutInflater().inflate(R.layout.item_text_view, null);
        AutoResizeTextView textView = view.findViewById(R.id.text);
        textView.setWidth((int) weightDP);
        textView.setHeight((int) heightDP);
        textView.setText(text.getText());
        textView.setTextColor(ContextCompat.getColor(activity2, R.color.white));
        textView.setTextColor(text.getColor());
        Log.d("thisthis", "40--" + 40 * weightDP / text.getWidth());

        // getTextSize returns pixels while setTextSize expects scaled pixels, hence the division
        // by scaledDensity. For example, 40 px with a width ratio of 2 and scaledDensity 2 gives
        // 40 sp, which is 80 px.
        textView.setTextSize(textView.getTextSize() * weightDP / text.getWidth() / activity2.getResources().getDisplayMetrics().scaledDensity);

        if (text.getShadow() > 0) {
            textView.setShadowLayer(text.getShadow() * weightDP / text.getWidth(), 0, 0, Color.BLACK);
        }

        // With no custom font the typeface stays null, and setTypeface then applies only the style
        // to the default family.
        Typeface tf = null;
        if (text.getFonts() != null) {
            tf = Typeface.createFromFile(text.getFonts().getPath());
        }
        if (text.isBold() && text.isItalic()) {
            textView.setTypeface(tf, Typeface.BOLD_ITALIC);
        } else if (text.isBold()) {
            textView.setTypeface(tf, Typeface.BOLD);
        } else if (text.isItalic()) {
            textView.setTypeface(tf, Typeface.ITALIC);
        } else if (!text.isBold() && !text.isItalic()) {
            textView.setTypeface(tf, Typeface.NORMAL);
        }

        Log.d("thisthis", "" + text.getStokeSize());
        Log.d("thisthis", "" + canvas.getWidth() * text.getStokeSize() / (int) photo.getcWidth());


        // The outline width is scaled by the bitmap width over the photo's drawing canvas width,
        // not by the text box ratio used above.
        if (text.getStokeSize() > 0) {
            textView.setOutlineColor(text.getStokeColor());
            textView.setOutlineSize(canvas.getWidth() * text.getStokeSize() / (int) photo.getcWidth());
        }

        // Opacity*2.55/255 reduces to opacity/100. For example, 60 gives an alpha of 0.6.
        textView.setAlpha(((float) (text.getOpacity() * 2.55)) / 255);
        FrameLayout contentFrame = view.findViewById(R.id.text_area);
        contentFrame.setScaleX(text.getScaleX());
        contentFrame.setScaleY(text.getScaleY());
        Log.d("thisthis---", text.getScaleX() + "--" + text.getScaleY());
        Log.d("thisthis---", Math.floor(text.getScaleX()) + "--" + Math.floor(text.getScaleY()));


        // The view must be measured and laid out before draw, or it would render at zero size.
        view.measure((int) weightDP, (int) heightDP);
        view.layout(0, 0, (int) weightDP, (int) heightDP);


        // Rotates around the text centre, then moves the origin so the view's top-left sits half a
        // box to the left of and above that centre.
        canvas.rotate(text.getAngle(), midX, midY);
        canvas.translate((int) midX - weightDP / 2, (int) midY - heightDP / 2);
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Defines the tool list in display order. Each entry has a label, an icon and the name of the
     * activity class that opens it.
     */
    public ArrayList<Tool> buildTools() {
        ArrayList<Tool> tools = new ArrayList<>();

        tools.add(new Tool("Presets", R.drawable.ic_presets, FilterActivity.class.getName()));
        tools.add(new Tool("Custom", R.drawable.ic_custom, CGActivity.class.getName(), true));
        tools.add(new Tool("Magic Touch", R.drawable.ic_magic_touch, MagicalActivity.class.getName()));
        tools.add(new Tool("Crop / Rotate", R.drawable.ic_crop_rotate, Activity.class.getName()));
        tools.add(new Tool("Tune", R.drawable.ic_tune_image, TuneActivity.class.getName()));
        tools.add(new Tool("Neon", R.drawable.ic_neon, VelveVexActivity.class.getName()));
        tools.add(new Tool("Sticker", R.drawable.ic_sticker, StickersActivity.class.getName()));
        tools.add(new Tool("Add Text", R.drawable.ic_add_text, TextActivity.class.getName()));
        tools.add(new Tool("Draw", R.drawable.ic_draw, DrawActivity.class.getName()));
        tools.add(new Tool("Flip", R.drawable.ic_h_flip, FlipActivity.class.getName()));
        tools.add(new Tool("Blur", R.drawable.ic_blur, BlurActivity.class.getName()));
        tools.add(new Tool("Overlay", R.drawable.ic_overlay, OverlayActivity.class.getName()));
        tools.add(new Tool("Blend", R.drawable.ic_blend, BlendActivity.class.getName()));
        tools.add(new Tool("Color", R.drawable.ic_color, ColorActivity.class.getName()));
        tools.add(new Tool("White-Balance", R.drawable.ic_wb, AWBActivity.class.getName()));
        tools.add(new Tool("Curves", R.drawable.ic_curves, CurvesActivity.class.getName()));
        tools.add(new Tool("Underwater", R.drawable.ic_under_water, UnderWaterActivity.class.getName(), true));
        tools.add(new Tool("Vignette", R.drawable.ic_vignette_icon, VignetteActivity.class.getName()));
        tools.add(new Tool("Fisheye", R.drawable.ic_fisheye, FisheyeActivity.class.getName(), true));

        return tools;
    }


    /**
     * Posts an empty Photo tagged "PHOTO_EDIT" on the default EventBus, then closes the screen.
     * SaveEditTask uses this when there is nothing to save.
     */
    public void closeEditor() {
        EventBus.getDefault().post(new MediaSource(new Photo(), "PHOTO_EDIT"));
        activity2.finish();
    }


    /**
     * Applies a finished tool result to the caches. BLEND is handled here on the calling thread,
     * and every other action goes through ApplyEditTask in the background.
     */
    public void applyEdit(Photo photo) {
        if (photo.getAction().equals("BLEND")) {
            // A blend with no canvas size is ignored entirely: nothing is drawn and no history is
            // recorded.
            if (photo.getBlend() != null && photo.getBlend().getCanvasBitmapH() != 0 && photo.getBlend().getCanvasBitmapW() != 0) {
                ((PhotoEditView) listener).onSelectStart();
                // Works on a copy of the current bitmap, so the cached bitmap is untouched until
                // the blend target finishes.
                Bitmap canvasBitmap = MainApplication.bitmapCache;
                Blend blend = photo.getBlend();
                Bitmap blendBitmap;
                int blendBitmapW, blendBitmapH, blendBitmapX, blendBitmapY;
                Bitmap currentPhotoBitmap = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), canvasBitmap.getConfig());
                Canvas canvas = new Canvas(currentPhotoBitmap);
                canvas.drawBitmap(canvasBitmap, new Matrix(), null);

                try {
                    // Converts the blend box from preview to bitmap pixels. For example, x 100 in
                    // a 500-wide preview becomes 400 on a 2000-wide bitmap. The box must lie
                    // inside the bitmap, or createBitmap throws and the blend is skipped.
                    blendBitmapX = canvas.getWidth() * blend.getX() / blend.getpWidth();
                    blendBitmapY = canvas.getHeight() * blend.getY() / blend.getpHeight();
                    blendBitmapW = canvas.getWidth() * blend.getWidth() / blend.getpWidth();
                    blendBitmapH = canvas.getHeight() * blend.getHeight() / blend.getpHeight();
                    blendBitmap = Bitmap.createBitmap(canvasBitmap, blendBitmapX, blendBitmapY, blendBitmapW, blendBitmapH);

                    // The blend image loads asynchronously. The crop, its bounds and the working
                    // bitmap are handed to BlendBitmapTarget.
                    Glide.with(activity2).asBitmap().load(blend.getUri()).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BlendBitmapTarget(this, blend, canvas, blendBitmap, blendBitmapW, blendBitmapH, blendBitmapX, blendBitmapY, currentPhotoBitmap));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs right after the load is started, so the history entry is added before the
                // blend image has arrived.
                recordHistory(photo);
            }

        } else {
            new ApplyEditTask(photo).execute();

        }


    }

    /**
     * Appends history entries for one action and logs the action to analytics. Action names are
     * matched exactly, so "Overlay" must keep its mixed case. An unmatched action adds no entry
     * but is still logged.
     */
    public final void recordHistory(Photo photo) {


        // a custom gradient keeps its shareable state only while it is the first edit
        if (!photo.getAction().equals("CG") || editHistory.length() >= 1) {
            shareableCg = false;
        }

        JsonObject jsonObject = new JsonObject();


        jsonObject.addProperty("ACTION", photo.getAction());
        if (photo.getAction().equals("CG")) {
            jsonObject.addProperty("CG_Applied", true);
            editHistory.put(jsonObject);

        } else if (photo.getAction().equals("TUNE")) {
            jsonObject.addProperty("bright", photo.getTune().getBrightValue());
            jsonObject.addProperty("contrast", photo.getTune().getContrastValue());
            jsonObject.addProperty("saturate", photo.getTune().getSaturateValue());
            jsonObject.addProperty("hue", photo.getTune().getHueValue());

            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("FILTER")) {
            jsonObject.addProperty("type", photo.getSelectedFilter());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("MAGICAL")) {
            jsonObject.addProperty("magical", "1");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("BLUR")) {
            jsonObject.addProperty("blur", photo.getBlur().getBlurValue());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("CROP")) {
            jsonObject.addProperty("crop", photo.getCropData().toString());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("STICKERS")) {
            // Stickers and text add one entry per item, each holding the item serialized with
            // Gson. An empty list adds none.
            for (int i = 0; i < photo.getDrawnViewList().size(); i++) {
                jsonObject = new JsonObject();
                jsonObject.addProperty("ACTION", photo.getAction());
                String s = new GsonBuilder().create().toJson(photo.getDrawnViewList().get(i));
                jsonObject.addProperty("sticker", s);
                editHistory.put(jsonObject);
            }
        } else if (photo.getAction().equals("TEXT")) {
            for (int i = 0; i < photo.getDrawnViewList().size(); i++) {
                jsonObject = new JsonObject();
                jsonObject.addProperty("ACTION", photo.getAction());
                String s = new GsonBuilder().create().toJson(photo.getDrawnViewList().get(i));
                jsonObject.addProperty("text", s);
                editHistory.put(jsonObject);
            }
        } else if (photo.getAction().equals("DRAW")) {
            String s = new GsonBuilder().create().toJson(photo.getPath());
            jsonObject.addProperty("draw", s);
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("AWB")) {
            jsonObject.addProperty("awb", "1");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("CURVE")) {
            jsonObject.addProperty("curve", "1");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("BLEND")) {
            jsonObject.addProperty("blend", photo.getBlend().toString());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("FLIP")) {
            jsonObject.addProperty("flip", photo.getFlip().toString());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("Overlay")) {
            jsonObject.addProperty("overlay", photo.getOverlay().toString());
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("UNDERWATER")) {
            jsonObject.addProperty("filter", "underwater");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("COLOR")) {
            jsonObject.addProperty("color", "color_applied");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("FISH_EYE")) {
            jsonObject.addProperty("fish_eye", "fish_eye_applied");
            editHistory.put(jsonObject);
        } else if (photo.getAction().equals("VIGNETTE")) {
            jsonObject.addProperty("vignette", "vignette_applied");
            editHistory.put(jsonObject);
        }

        Log.i("usedTool  : ", photo.getAction());
        Log.i("usedToolLength  : ", "" + editHistory.length());

        // The analytics event name is the action plus " Screen", for example "TUNE Screen".
        Bundle params = new Bundle();
        params.putString("edit_applied", photo.getAction());
        FirebaseAnalytics.getInstance(activity2.getApplicationContext()).logEvent(photo.getAction() + " Screen", params);


    }

    /**
     * Records a crop from the crop screen's result extras. Any missing extra is stored as -1. The
     * original size is read from bitmapCache, which must be loaded. Only history changes here; the
     * bitmap is not altered.
     */
    public void applyCrop(Intent data) {
        try {
            JSONObject cropData = new JSONObject();
            cropData.put("x", data.getIntExtra("melbeza.OffsetX", -1));
            cropData.put("y", data.getIntExtra("melbeza.OffsetY", -1));
            cropData.put("width", data.getIntExtra("melbeza.ImageWidth", -1));
            cropData.put("height", data.getIntExtra("melbeza.ImageHeight", -1));
            cropData.put("original_width", MainApplication.bitmapCache.getWidth());
            cropData.put("original_height", MainApplication.bitmapCache.getHeight());

            Photo photo = new Photo();
            photo.setAction("CROP");
            photo.setCropData(cropData);

            recordHistory(photo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared bitmap and copies its pixels into matCache so OpenCV-based tools see the
     * same image. A null bitmap clears the bitmap cache but leaves matCache as it was.
     */
    public void updateBitmap(Bitmap bitmap) {
        MainApplication.bitmapCache = bitmap;
        if (bitmap != null) {
            // The ARGB_8888 copy gives bitmapToMat a four-channel input matching the CV_8UC4
            // matrix created in LoadPhotoTask, whatever config the incoming bitmap has.
            Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), MainApplication.matCache);
        }
    }


    /**
     * Refreshes the view and marks the session as edited, which makes SaveEditTask write a file.
     */
    public void onEditsApplied() {
        ((PhotoEditView) listener).applyChanges();
        hasAppliedEdits = true;
    }


    /**
     * Applies a non-blend edit off the main thread, then refreshes the view and, for custom
     * gradients, builds customObject.
     */
    public class ApplyEditTask extends AsyncTask<String, Integer, Integer> {
        public Photo photo;

        public ApplyEditTask(Photo photo) {
            this.photo = photo;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((PhotoEditView) listener).onSelectStart();
        }

        @Override
        public Integer doInBackground(String... params) {
            try {
                if (photo.getAction().equals("STICKERS")) {
                    // For these four actions the change is drawn onto bitmapCache and pushed into
                    // matCache. Any other action copies matCache back into a new bitmap, so those
                    // tools must already have written their result into matCache.
                    updateBitmap(drawStickers(MainApplication.bitmapCache, photo.getDrawnViewList()));
                } else if (photo.getAction().equals("TEXT")) {
                    // Each text item is drawn on the bitmap left by the previous one, so the items
                    // stack.
                    for (int i = 0; i < photo.getDrawnViewList().size(); i++) {
                        updateBitmap(drawTextItem(MainApplication.bitmapCache, (DrawnViewHolder) photo.getDrawnViewList().get(i), photo));
                    }
                } else if (photo.getAction().equals("DRAW")) {
                    updateBitmap(drawPaths(MainApplication.bitmapCache, photo));
                } else if (photo.getAction().equals("Overlay")) {
                    updateBitmap(drawOverlay(MainApplication.bitmapCache, photo.getOverlay()));
                } else {
                    Bitmap bitmap = Bitmap.createBitmap(MainApplication.matCache.cols(), MainApplication.matCache.rows(), Bitmap.Config.ARGB_8888);


                    Utils.matToBitmap(MainApplication.matCache, bitmap);
                    updateBitmap(bitmap);
                }
                // History is recorded only when drawing succeeded. An exception skips it and is
                // only printed.
                recordHistory(photo);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Runs whether or not the background work succeeded, showing whatever bitmapCache
                // now holds.
                onEditsApplied();
                ((PhotoEditView) listener).showBitmap(MainApplication.bitmapCache);

                if (photo.getAction().equals("CG")) {
                    customObject = new JsonObject();

                    // A preset id wins over a plain id. If both are empty, neither is stored.
                    if (photo.getCgFilter().getPresetId() != null && photo.getCgFilter().getPresetId().length() > 0) {
                        customObject.addProperty("presetId", photo.getCgFilter().getPresetId());
                    } else if (photo.getCgFilter().getId() != null && photo.getCgFilter().getId().length() > 0) {
                        customObject.addProperty("id", photo.getCgFilter().getId());
                    }
                    customObject.addProperty("name", photo.getCgFilter().getName());
                    customObject.addProperty("row", photo.getCgFilter().getRow());
                    customObject.addProperty("col", photo.getCgFilter().getCol());

                    // History was already recorded in the background, so a length of 1 means this
                    // gradient is the only edit. Only then can shareableCg become true.
                    if (editHistory.length() == 1) {
                        if (((JsonObject) editHistory.get(0)).get("CG_Applied").getAsBoolean() && photo.getCgFilter().getShareable()) {
                            shareableCg = true;
                            Log.wtf("shareShareableCG  : ", "" + shareableCg);
                        }
                    }

                    if (photo.getCgFilter().getColorArray() != null) {

                        JsonArray jsonArray = new JsonArray();

                        for (int i = 0; i < photo.getCgFilter().getColorArray().length; i++) {
                            // Colours are written as "#" plus the unpadded uppercase hex of the
                            // int. For example, 0xFFFF0000 gives "#FFFF0000" and 0x00FF00 gives
                            // "#FF00".
                            jsonArray.add("#" + Integer.toHexString(photo.getCgFilter().getColorArray()[i]).toUpperCase());
                        }

                        // A gradient that is not shareable sends an empty colour array.
                        if (!shareableCg) {
                            jsonArray = new JsonArray();
                        }

                        customObject.add("color_array", jsonArray);
                    } else {
                        customObject.add("color_array", new JsonArray());
                    }


                    Log.i("getJsonObject  : ", "true");
                    Log.i("getJsonObject  : ", customObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("historyArray  : ", "" + editHistory.length());
        }
    }

    /**
     * Fills bitmapCache and matCache from currentPhoto, or from the bundled demo image, and then
     * displays the result.
     */
    public class LoadPhotoTask extends AsyncTask<String, Integer, Integer> {
        public boolean downloading = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((PhotoEditView) listener).onSelectStart();


            // Only a non-demo photo whose URI begins with "https" (any case) counts as a download.
            // The URI needs at least five characters here.
            if (currentPhoto == null || currentPhoto.isDemo() || !currentPhoto.getUri().substring(0, 5).equalsIgnoreCase("https")) {
                ((PhotoEditView) listener).showMessage("Resizing");
            } else {
                downloading = true;
                ((PhotoEditView) listener).showMessage("Downloading");
            }
        }

        @Override
        public Integer doInBackground(String... params) {

            try {
                if (!currentPhoto.isDemo()) {
                    ImageUtils.preparePhoto(currentPhoto);
                    // A local photo is loaded at the scaled size when one is returned. Downloads,
                    // or an empty size list, load at full size.
                    List<Integer> size = ImageUtils.getScaledSize(activity2, currentPhoto, 0);
                    if (size.size() > 0 && !downloading) {
                        MainApplication.bitmapCache = Glide.with(activity2).asBitmap().load(currentPhoto.getUri()).submit(size.get(0), size.get(1)).get();
                    } else {
                        MainApplication.bitmapCache = Glide.with(activity2).asBitmap().load(currentPhoto.getUri()).submit().get();
                    }
                } else {

                    MainApplication.bitmapCache = BitmapFactory.decodeResource(activity2.getResources(), R.drawable.demo);
                }


                // The matrix has height as rows and width as columns, with four 8-bit channels. It
                // is rebuilt for every load.
                MainApplication.matCache = new Mat(MainApplication.bitmapCache.getHeight(), MainApplication.bitmapCache.getWidth(), CvType.CV_8UC4);
                Utils.bitmapToMat(MainApplication.bitmapCache.copy(Bitmap.Config.ARGB_8888, true), MainApplication.matCache);


            } catch (Exception e) {
                // On failure the stack trace, a marker string and the photo URI go to Crashlytics.
                // The caches keep whatever they held before.
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));

                FirebaseCrashlytics.getInstance().log("error: resize1");
                FirebaseCrashlytics.getInstance().log(sw.toString());
                if (currentPhoto != null && currentPhoto.getUri() != null) {
                    FirebaseCrashlytics.getInstance().log(currentPhoto.getUri());
                }
                FirebaseCrashlytics.getInstance().recordException(e);


                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                ((PhotoEditView) listener).showMessage("");
                ((PhotoEditView) listener).onHide();
                ((PhotoEditView) listener).showBitmap(MainApplication.bitmapCache);

            } catch (Exception e) {

                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));

                FirebaseCrashlytics.getInstance().log("error: resize2");
                FirebaseCrashlytics.getInstance().log(sw.toString());
                FirebaseCrashlytics.getInstance().log(currentPhoto.getUri());
                FirebaseCrashlytics.getInstance().recordException(e);

                e.printStackTrace();
            }

        }
    }

    /**
     * Saves the edited bitmap with its history and returns the saved Photo, or null when there is
     * nothing to save. It then closes the editor through one of three exits.
     */
    public class SaveEditTask extends AsyncTask<String, Integer, Photo> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((PhotoEditView) listener).onSelectStart();
        }

        @Override
        public Photo doInBackground(String... params) {
            Photo newPhoto = null;
            try {
                Photo photo = new Photo();
                // Nothing is written unless a bitmap exists and at least one edit finished, so an
                // untouched photo yields null.
                if (MainApplication.bitmapCache != null && hasAppliedEdits) {
                    photo.setUri(ImageUtils.saveBitmap(activity2, MainApplication.bitmapCache));
                    photo.setWidth(MainApplication.bitmapCache.getWidth());
                    photo.setHeight(MainApplication.bitmapCache.getHeight());
                    photo.setEditHistory(editHistory);
                    // The custom gradient description is attached only when shareableCg is still
                    // true at save time.
                    if (shareableCg) {
                        photo.setCustom(customObject);
                        Log.i("sentCustomObject  : ", customObject.toString());
                        Log.i("sentCustomHistory  : ", "" + editHistory.length());
                    } else {
                        photo.setCustom(null);
                        Log.i("sentCustomObject  : ", "null");
                    }
                    newPhoto = photo;


                    // The shared bitmap is released once saved. A later edit would need
                    // LoadPhotoTask to run again.
                    MainApplication.bitmapCache = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newPhoto;
        }

        @Override
        public void onPostExecute(Photo photo) {
            super.onPostExecute(photo);
            ((PhotoEditView) listener).onHide();
            // A photo opened from a poster returns the saved URI with result code 120 to the
            // caller. Other photos are announced on the EventBus, and a null result falls back to
            // closeEditor.
            if (currentPhoto != null && currentPhoto.isFromPoster() && hasAppliedEdits && photo != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("URI", photo.getUri());
                activity2.setResult(120, resultIntent);
                activity2.finish();
            } else {
                if (photo != null) {
                    EventBus.getDefault().post(new MediaSource(photo, "PHOTO_EDIT"));
                    activity2.finish();
                } else {
                    closeEditor();
                }
            }

        }

    }


}
