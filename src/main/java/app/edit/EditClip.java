package app.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.List;

import app.transition2.Transition;

/**
 * One picture of the slideshow: its file, its time, the transition into the next clip
 * (operatorList, one entry, null for a plain cut) and the frames made from the picture.
 */
public class EditClip {

    /** With loadImage(true), pictures are decoded at a power-of-two reduction no smaller than this. */
    static final int MAX_SIDE = 1920;

    public final String path;
    public long startTime;
    public long endTime;
    public long duration;
    public Bitmap image;
    public List<Transition> operatorList;
    public long transitionDuration;
    public ExportParams exportParams;
    public Bitmap exportFrame;
    public boolean previewing = true;
    private Bitmap previewFrame;

    public EditClip(String path, long startTime, long endTime) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
    }

    /** Decodes the picture; image stays null when the file can't be read. */
    public void loadImage(boolean sampled) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampled) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        image = BitmapFactory.decodeFile(path, options);
    }

    /** Makes the export's frame: the picture fitted into the export's size. */
    public void prepareExport() {
        exportFrame = fit(image, exportParams.width, exportParams.height);
    }

    /** While any clip is not previewing (during an export) the preview is not drawn. */
    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    Bitmap previewFrame(int width, int height) {
        if (previewFrame == null || previewFrame.getWidth() != width || previewFrame.getHeight() != height) {
            previewFrame = fit(image, width, height);
        }
        return previewFrame;
    }

    /** The picture scaled to fit inside width x height, centred on black (all black without one). */
    static Bitmap fit(Bitmap image, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        if (image != null) {
            float scale = Math.min((float) width / image.getWidth(), (float) height / image.getHeight());
            int w = Math.max(1, Math.round(image.getWidth() * scale));
            int h = Math.max(1, Math.round(image.getHeight() * scale));
            // Scaled, then drawn as it is (Robolectric's canvas draws only unscaled bitmaps).
            canvas.drawBitmap(Bitmap.createScaledBitmap(image, w, h, true), (width - w) / 2f, (height - h) / 2f, null);
        }
        return frame;
    }
}
