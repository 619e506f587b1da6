/*
 * Holds the blend editor's state: the base image scaled to the host container, the overlay's
 * preview image, and the overlay view placed in that container. ImageLoadTask loads the overlay
 * from the blend's URI off the main thread, then replaces the container's contents with a new
 * overlay view, attaches a scale gesture listener, centres the view and schedules applyBlend.
 * applyBlend measures the view against the container, copies the base-image pixels under it into a
 * view-sized canvas, records that geometry on blend, and shows a GPUImage-filtered result in the
 * view. The listener inherited from Holder is cast to BlendViewHost on every use, so it must
 * implement that interface.
 */
package app.blend.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Blend;

import app.blur.util.Holder;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import app.gesture.ScaleTouchListener;

import java.util.List;

public class BlendPresenter<V> extends Holder<V> {
    /**
     * A bitmap the size of the overlay view holding the base-image pixels beneath it; applyBlend
     * rebuilds it on every call.
     */
    public Bitmap blendedBitmap;
    /**
     * The full processed base image that BlendResultCallback stores; it must be set before an
     * overlay loads, because onPostExecute scales it.
     */
    public Bitmap resultBitmap;
    /**
     * The base image stretched to the container's size, so coordinates relative to the container
     * index it directly.
     */
    public Bitmap scaledBitmap;
    /**
     * The index handed to createFilterChain through blend. While it is negative, applyBlend does
     * nothing.
     */
    public int position = -1;
    public Blend blend = null;
    public View blendView = null;
    public ImageView imageView;
    /**
     * The overlay image fitted to the container. It is shown unfiltered in state 1, and it sets
     * the size and second input of the filter.
     */
    public Bitmap previewBitmap;
    public Activity activity;

    public BlendPresenter(Activity activity) {
        this.activity = activity;
    }

    public void applyBlend() {
        if (position < 0) {
            return;
        }

        try {
            // The four entries are read as the overlay view's x, y, width and height relative to
            // the container.
            List<Integer> bounds = MediaUtils.getRelativeBounds(((BlendViewHost) listener).getContainer(), blendView);
            int x = bounds.get(0);
            int y = bounds.get(1);
            int canvasBitmapW = bounds.get(2);
            int canvasBitmapH = bounds.get(3);

            blend.setCanvasBitmapW(canvasBitmapW);
            blend.setCanvasBitmapH(canvasBitmapH);

            // The canvas takes the view's full size and the base image's bitmap config.
            blendedBitmap = Bitmap.createBitmap(canvasBitmapW, canvasBitmapH, scaledBitmap.getConfig());

            Canvas canvas = new Canvas(blendedBitmap);

            float tx = 0;
            float ty = 0;
            int width = canvasBitmapW;
            int height = canvasBitmapH;

            // Clip the blend view's bounds to the scaled base image
            if (x < 0) {
                // The view sticks out past the left edge, so only canvasBitmapW + x columns
                // overlap; for example, width 300 at x = -50 leaves 250. If that still exceeds the
                // base width, it is capped and tx keeps the negative offset for drawing.
                width = canvasBitmapW + x;

                if (width > scaledBitmap.getWidth()) {
                    width = scaledBitmap.getWidth();
                    tx = x;
                }
                x = 0;
            } else {
                // For example, x = 100 with width 300 on a 350-wide base overflows by 50, so width
                // becomes 250.
                if ((x + canvasBitmapW) > scaledBitmap.getWidth()) {
                    int expectedW = x + canvasBitmapW - scaledBitmap.getWidth();
                    width = canvasBitmapW - expectedW;
                }
            }

            if (y < 0) {
                // The same clipping as for x, applied to rows: height 200 at y = -30 leaves 170
                // overlapping rows.
                height = canvasBitmapH + y;

                if (height > scaledBitmap.getHeight()) {
                    height = scaledBitmap.getHeight();
                    ty = y;
                }
                y = 0;
            } else {
                if ((y + canvasBitmapH) > scaledBitmap.getHeight()) {
                    int expectedH = y + canvasBitmapH - scaledBitmap.getHeight();
                    height = canvasBitmapH - expectedH;
                }
            }

            // Stores the clipped rectangle in base-image coordinates, after negative origins have
            // been moved to 0.
            blend.setX(x);
            blend.setY(y);

            blend.setWidth(width);
            blend.setHeight(height);

            blend.setpWidth(((BlendViewHost) listener).getContainer().getWidth());
            blend.setpHeight(((BlendViewHost) listener).getContainer().getHeight());

            // Bitmap.createBitmap throws when the rectangle has zero size or leaves the source.
            // The outer catch absorbs that, so the image view is not updated, although blend
            // already holds the new geometry.
            Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, width, height);

            // These become blend's canvasX and canvasY, the crop's offset inside the view-sized
            // canvas.
            int finalX = 0;
            int finalY = 0;

            // Place the cropped part where the view overlaps the base image
            if (tx != 0 && ty != 0) {
                finalX = (int) Math.abs(tx);
                finalY = (int) Math.abs(ty);
                canvas.drawBitmap(croppedBitmap, Math.abs(tx), Math.abs(ty), null);
            } else if (tx != 0) {
                finalX = (int) Math.abs(tx);
                int expectedY = (canvas.getHeight() - croppedBitmap.getHeight());
                finalY = y > 0 ? 0 : expectedY;
                canvas.drawBitmap(croppedBitmap, Math.abs(tx), finalY, null);
            } else if (ty != 0) {
                int expectedX = (canvas.getWidth() - croppedBitmap.getWidth());
                finalX = x > 0 ? 0 : expectedX;
                finalY = (int) Math.abs(ty);
                canvas.drawBitmap(croppedBitmap, finalX, Math.abs(ty), null);
            } else {
                // With no capped offset, a crop clipped on the left or top is pushed against the
                // canvas's right or bottom edge. That is where the visible part of the view lies.
                if (x <= 0 && y <= 0) {
                    finalX = canvas.getWidth() - croppedBitmap.getWidth();
                    finalY = canvas.getHeight() - croppedBitmap.getHeight();
                    canvas.drawBitmap(croppedBitmap, canvas.getWidth() - croppedBitmap.getWidth(), canvas.getHeight() - croppedBitmap.getHeight(), null);
                } else if (x <= 0) {
                    finalY = (y > 0) ? 0 : canvas.getHeight() - croppedBitmap.getHeight();
                    finalX = canvas.getWidth() - croppedBitmap.getWidth();
                    canvas.drawBitmap(croppedBitmap, canvas.getWidth() - croppedBitmap.getWidth(), 0, null);
                } else if (y <= 0) {
                    finalX = (x > 0) ? 0 : canvas.getWidth() - croppedBitmap.getWidth();
                    finalY = canvas.getHeight() - croppedBitmap.getHeight();
                    canvas.drawBitmap(croppedBitmap, 0, canvas.getHeight() - croppedBitmap.getHeight(), null);
                } else {
                    // The view lies fully inside the base image, so the crop fills the canvas from
                    // its origin and finalX and finalY stay 0.
                    canvas.drawBitmap(croppedBitmap, new Matrix(), null);
                }
            }

            blend.setCanvasX(finalX);
            blend.setCanvasY(finalY);
            blend.setPosition(position);

            try {
                imageView = blendView.findViewById(R.id.gpuimageview);
                jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(activity);

                // Filter the base image crop with the chosen blend mode and show it at the blend's opacity
                Bitmap scaledBlend = Bitmap.createScaledBitmap(blendedBitmap, previewBitmap.getWidth(), previewBitmap.getHeight(), false);
                // The crop is stretched to the preview's size, so it and the preview bitmap given
                // to createFilterChain share one size.
                gpuImage.setImage(scaledBlend);

                jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(
                        MediaUtils.createFilterChain(blend.getPosition(), previewBitmap)
                );

                gpuImage.setFilter(filter);

                // Opacity is applied to the filtered output, not to the inputs.
                imageView.setImageBitmap(ImageUtils.applyOpacity(gpuImage.getBitmapWithFilterApplied(), blend.getOpacity()));

            } catch (Exception e) {
                // A failure while filtering leaves the previous image shown, but the geometry has
                // already been written to blend.
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the overlay image at blend's URI and installs a new overlay view for it. If blend is
     * null or the load fails, doInBackground returns null and onPostExecute leaves the views
     * untouched.
     */
    public class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap theBitmap = null;

            try {
                // Glide's submit().get() blocks until the bitmap is decoded, which is acceptable
                // here because doInBackground runs off the main thread.
                theBitmap = (Bitmap) com.bumptech.glide.Glide.with(activity).asBitmap().load(blend.getUri()).submit().get();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }

            return theBitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((BlendViewHost) listener).onSelectStart();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }
            // Resetting position makes applyBlend a no-op, including the delayed call below, until
            // position is set again for this overlay.
            position = -1;
            ((BlendViewHost) listener).getContainer().removeAllViews();
            // The base image is scaled to the container's current size, so the overlay view's
            // relative bounds map straight onto its pixels.
            scaledBitmap = Bitmap.createScaledBitmap(
                    resultBitmap,
                    ((BlendViewHost) listener).getContainer().getWidth(),
                    ((BlendViewHost) listener).getContainer().getHeight(),
                    false
            );

            blendView = activity.getLayoutInflater().inflate(R.layout.item_blend_view, null);
            imageView = blendView.findViewById(R.id.gpuimageview);

            // The two entries are read as the width and height that fit the overlay into the
            // container's measured size.
            List<Integer> bounds = ImageUtils.getFitSize(
                    bitmap, ((BlendViewHost) listener).getContainer().getMeasuredWidth(),
                    ((BlendViewHost) listener).getContainer().getMeasuredHeight()
            );

            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            previewBitmap = Bitmap.createScaledBitmap(bitmap, bounds.get(0), bounds.get(1), false);
            imageView.setImageBitmap(previewBitmap);

            BlendModeCallback touchListener = new BlendModeCallback(BlendPresenter.this);

            final ScaleTouchListener scaleTouchListener = new ScaleTouchListener(0.5f, 1.5f, touchListener);
            blendView.setOnTouchListener(scaleTouchListener);
            ((BlendViewHost) listener).getContainer().addView(blendView);

            // applyBlend runs 50 ms later, after the newly added view has had a chance to be laid
            // out and report its bounds.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                applyBlend();
            }, 50);

            try {
                // Posting to the view defers centring until the view can report its own width and
                // height.
                blendView.post(new CenterViewRunnable(BlendPresenter.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
