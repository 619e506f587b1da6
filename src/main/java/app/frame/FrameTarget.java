/*
 * Glide target that builds a framed photo once the frame image arrives. It scales the frame to
 * preview size and draws the source bitmap under it at the frame's slot. It then saves the result,
 * shows it on the default EventBus as a MediaSource tagged "FRAME", and finishes the loader's
 * activity.
 */
package app.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import app.listeners.MediaSource;
import app.common.util.ImageUtils;

import com.melbeza.photoEdit.model.Frame;
import com.melbeza.photoEdit.model.Photo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Expects loader.listener to be a FramesView, because onResourceReady casts it.
 */
public class FrameTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final ResourceLoader loader;
    public final Frame frame;
    public final Bitmap sourceBitmap;

    public FrameTarget(ResourceLoader loader, Bitmap sourceBitmap, Frame frame){
        super();
        this.loader = loader;
        this.sourceBitmap = sourceBitmap;
        this.frame = frame;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Photo photo = new Photo();
        photo.setWidth(resource.getWidth());
        photo.setHeight(resource.getHeight());
        List<Integer> scaledSize = ImageUtils.getScaledSize(loader.activity, photo, 0);
        Bitmap bitmap = Bitmap.createScaledBitmap(resource, scaledSize.get(0), scaledSize.get(1), false);
        // The blank canvas takes the scaled frame's size but the source bitmap's pixel config.
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(tempBitmap);

        // Frame coordinates are relative to the frame's reference size; scale them to the canvas
        float left = frame.getX() * canvas.getWidth() / frame.getpWidth();
        // Example: x=50, pWidth=100 and a canvas 800 wide give left=400. A width of 40 gives
        // nw=320.
        float top = frame.getY() * canvas.getHeight() / frame.getpHeight();
        float nw =  frame.getWidth() * canvas.getWidth() / frame.getpWidth();
        float nh = frame.getHeight() * canvas.getHeight() / frame.getpHeight();
        Matrix matrix = new Matrix();
        // x and y are the slot's centre. With left=400 and nw=320, the photo's left edge lands at
        // 400-160=240. The photo is drawn first so that the frame drawn next covers its edges.
        canvas.drawBitmap(Bitmap.createScaledBitmap(sourceBitmap, (int)nw, (int)nh, false), (int) left - nw/2, (int) top - nh/2, null);
        // An identity matrix, so the frame is drawn at the origin at full canvas size.
        canvas.drawBitmap(bitmap, matrix, null);

        ((FramesView)loader.listener).setLoading(false);

        Photo result = new Photo();
        result.setUri(ImageUtils.saveBitmap(loader.activity, tempBitmap));
        result.setWidth(tempBitmap.getWidth());
        result.setHeight(tempBitmap.getHeight());
        EventBus.getDefault().post(new MediaSource(result, "FRAME"));
        // Finishes only after the event is posted, so subscribers receive the photo before the
        // screen closes.
        loader.activity.finish();
    }
}
