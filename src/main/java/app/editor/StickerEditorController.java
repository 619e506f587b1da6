/*
 * Keeps the sticker overlays of the video editor in a shared map keyed by id, and drives
 * selection, touch handling and time-based visibility from it. Text stickers marked as flipped are
 * rendered from their views into OpenCV Mats and handed to the native Player, together with their
 * position, size, rotation, time window and opacity. The class also builds the exporter over the
 * export settings panel and sends the device's audio output values to the native player. Methods
 * that use the items container or the delete control cast the inherited listener to PlayerView.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import app.blur.util.Holder;
import app.editor.callback.TextCallback;
import app.editor.props.ItemState;
import app.sticker.ui.StickerManager;
import app.sticker.ui.VideoExporter;

/**
 * The inherited listener must be a PlayerView before any method that casts it runs.
 */
public class StickerEditorController<V> extends Holder<V> {

    public final Activity activity;
    public final FrameLayout exportSettings;
    public final LinearLayout exportSettingsLayout;
    /**
     * Static, so every controller shares one map; TextEditLauncher reads it with the sticker id as
     * the key, and the loops here dereference values without null checks.
     */
    public static HashMap<String, ItemState> stickers = new HashMap<>();
    /**
     * Stays null until initTouchHelper runs; cancelPendingTask allows for the null.
     */
    public VideoExporter touchHelper = null;
    public int mode = 0;
    public ItemState selectedSticker;
    public StickerManager editor;

    /**
     * Set only when the activity implements TextCallback; otherwise it stays null.
     */
    public TextCallback host;
    /** The timeline position (seconds) the stickers menu was opened at. */
    public int startTime;

    public StickerEditorController(Activity activity) {
        this.activity = activity;
        exportSettings = activity.findViewById(R.id.export_settings);
        // The activity's layout must already contain R.id.export_settings, because the inner
        // layout is looked up on that view.
        exportSettingsLayout = (LinearLayout) exportSettings.findViewById(R.id.export_settings_layout);
        if (activity instanceof TextCallback)
            host = (TextCallback) activity;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Passing false asks for cancellation without interrupting a thread that is already running
     * the task; a task that is already cancelled is skipped.
     */
    public void cancelPendingTask() {
        if (touchHelper != null) {
            if (touchHelper.exportTask != null && !touchHelper.exportTask.isCancelled()) {
                touchHelper.exportTask.cancel(false);
            }
        }
    }

    /**
     * Only visible stickers are changed: the match becomes flipped, is selected and gets the
     * dotted border, and the others are unflipped and lose their border. Hidden stickers keep
     * their flags, and updateStickerBitmaps only processes flipped ones.
     */
    public void highlightSticker(String id) {
        for (Object key : stickers.keySet()) {
            if (stickers.get(key).visible) {
                if (id.equals(key)) {
                    stickers.get(key).flipped = true;
                    setSelectedSticker(stickers.get(key));
                    ((FrameLayout) stickers.get(key).view.findViewById(R.id.container)).setBackgroundResource(R.drawable.doted_square);
                } else {
                    stickers.get(key).flipped = false;
                    ((FrameLayout) stickers.get(key).view.findViewById(R.id.container)).setBackground(null);
                }
            }
        }
    }

    /**
     * Each call replaces touchHelper, so cancelPendingTask afterwards reaches only the newest
     * exporter's task.
     */
    public void initTouchHelper() {

        ArrayList<ViewGroup> exportViews = new ArrayList<>();
        exportViews.add(exportSettings);
        exportViews.add(exportSettingsLayout);
        touchHelper = new VideoExporter(activity, exportViews, (PlayerView) listener, null);
        touchHelper.showExportOptions();
    }

    /**
     * For every flipped TEXT item, this stores the text offset in scaleX/scaleY, the view rotation
     * in alpha and the on-screen size in translateX/translateY. It then snapshots the text into a
     * Mat and creates or updates the native sticker.
     */
    public final void updateStickerBitmaps() {

        for (Object key : stickers.keySet()) {

            ItemState item = stickers.get(key);

            if (item != null && item.flipped && item.label == "TEXT") {

                View view = item.view;
                if (view != null) {
                    //fetching position of the view
                    int[] location = new int[2];
                    view.findViewById(R.id.text).getLocationInWindow(location);
                    int[] parentLocation = new int[2];
                    ((PlayerView) listener).getItemsContainer().getLocationInWindow(parentLocation);
                    // Window coordinates of the text minus those of the container give the offset
                    // inside it; text at (250, 400) and the container at (0, 150) give (250, 250).
                    int relativeX = location[0] - parentLocation[0];
                    int relativeY = location[1] - parentLocation[1];
                    item.scaleX = relativeX;
                    item.scaleY = relativeY;
                    item.alpha = view.getRotation();

                    int containerHeight = ((PlayerView) listener).getItemsContainer().getHeight();

                    item.zoom = 1f;
                    //capturing the text view into a Mat
                    Bitmap maskBitmap_rgba = captureViewBitmap(view.findViewById(R.id.text));
                    maskBitmap_rgba = captureViewBitmap(view.findViewById(R.id.text));
                    Mat mask = new Mat();
                    // Utils.bitmapToMat accepts only ARGB_8888 or RGB_565 bitmaps, so a mutable
                    // ARGB_8888 copy is converted into a four-channel Mat.
                    Bitmap bmp32 = maskBitmap_rgba.copy(Bitmap.Config.ARGB_8888, true);
                    Utils.bitmapToMat(bmp32, mask);
                    stickers.get(key).mask = mask;

                    View findView = view.findViewById(R.id.text);
                    float textViewWidth = findView.getWidth();
                    float scaleX = view.getScaleX();
                    // The stored size is the layout size times the sticker view's scale; 200 px at
                    // scale 1.5 gives 300.
                    item.translateX = scaleX * textViewWidth;
                    float textViewHeight = findView.getHeight();
                    float scaleY = view.getScaleY();
                    item.translateY = scaleY * textViewHeight;
                    // An id of -1 marks a sticker that does not yet exist natively. The returned
                    // id is kept, so later passes only replace its image.
                    if (item.id == -1) {
                        item.id = Player.createSticker(mask.nativeObj, item.zOrder);
                    } else Player.setStickerImage(item.id, mask.nativeObj);
                    Player.setStickerCoordinates(item.id, item.scaleX, item.scaleY, item.translateX, item.translateY, item.alpha);
                    // rotation and duration are passed as the start and end of the sticker's time
                    // window, the same pair updateStickerVisibility tests.
                    Player.setStickerTime(item.id, item.rotation, item.duration);
                    // pivotX is the value sent as the sticker's opacity.
                    Player.setStickerOpacity(item.id, item.pivotX);

                }
            }
        }
    }

    public void setSelectedSticker(ItemState sticker) {

        // A source path of "-1" is treated like null: nothing stays selected and the delete
        // control is hidden.
        if (sticker == null || sticker.sourcePath.equals("-1")) {
            selectedSticker = null;
            ((PlayerView) listener).setDeleteItemVisible(false);
        } else {

            if (!sticker.sourcePath.equals("-1")) {
                selectedSticker = sticker;
                ((PlayerView) listener).setDeleteItemVisible(true);
            }

        }
    }

    /**
     * The label "BOTH" matches every sticker. Enabling touch restores each item's stored layer as
     * its touch listener. Disabling removes the listener and also clears the highlight border.
     */
    public void setStickersTouchable(String label, boolean visible) {

        for (Object key : stickers.keySet()) {
            if (stickers.get(key).label == label || label.equals("BOTH")) {

                if (visible) {
                    stickers.get(key).visible = true;
                    stickers.get(key).view.setOnTouchListener(stickers.get(key).layer);
                } else {
                    stickers.get(key).visible = false;
                    stickers.get(key).view.setOnTouchListener(null);
                    ((FrameLayout) stickers.get(key).view.findViewById(R.id.container)).setBackground(null);
                }
            }
        }
    }

    /**
     * Ensures the export folder exists on external storage and forms a millisecond-timestamped
     * .mp4 path in it. It then gives the native player the asset manager and the device's output
     * sample rate and frames per buffer.
     */
    public void prepareExportDirectory() {
        String destination = "";

        File export_dir = new File(Environment.getExternalStorageDirectory(), "MelbeZa-video");

        if (!export_dir.exists())
            export_dir.mkdirs();

        File file = new File(export_dir, System.currentTimeMillis() + ".mp4");

        destination = file.getPath();

        //Pass the audio sample rate and buffer size to the player
        Player.nativeSetAssetManager(activity.getAssets());
        AudioManager AudioManagerobj = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        String frameRate = AudioManagerobj.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String framesPerBuffer = AudioManagerobj.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // Integer.parseInt throws NumberFormatException if the device reports either property as
        // null.
        Player.setAudioStreamValues(Integer.parseInt(frameRate), Integer.parseInt(framesPerBuffer));

    }

    /**
     * A sticker is shown while rotation <= time < duration; with rotation 2 and duration 5, times
     * 2 to 4 show it and 5 hides it. When no sticker is in its window, the delete control is
     * hidden.
     */
    public void updateStickerVisibility(int time) {

        boolean hasTimeSync = false;
        for (Object key : stickers.keySet()) {
            float position = time;
            if (position >= stickers.get(key).rotation && position < stickers.get(key).duration) {
                hasTimeSync = true;
                stickers.get(key).view.setVisibility(View.VISIBLE);
            } else {
                stickers.get(key).view.setVisibility(View.GONE);
            }
        }
        if (!hasTimeSync) {
            ((PlayerView) listener).setDeleteItemVisible(false);
        }
    }

    /**
     * Captures a view and its background and returns a bitmap.
     *
     * @param view  The view to be captured
     * @return A bitmap snapshot of the view
     */
    public static Bitmap captureViewBitmap(View view) {
        // Focus and pressed states are cleared so they don't appear in the snapshot.
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        // The cache background is forced to transparent, and an existing cache built with another
        // colour is discarded, so the rebuild below does not reuse it.
        view.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // The cache can be null, for instance when the view has no size, and null is then returned
        // to the caller.
        if (cacheBitmap == null) {
            return null;
        }

        // The cache bitmap is copied because destroyDrawingCache releases it; the caching flag and
        // background colour are then restored.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }
}
