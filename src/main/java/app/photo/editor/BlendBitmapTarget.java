/*
 * Glide target that lays a downloaded blend image over the photo being edited and then hands the
 * result back to the presenter. The constructor stores the canvas, the source bitmap, a layout box
 * of width by height with its offset, and a further bitmap later passed to updateBitmap.
 * onResourceReady uses all of them once the load completes. After drawing, it updates the
 * presenter, shows the application-wide bitmap cache in the view, calls onHide on the view and
 * reports that edits were applied.
 */
package app.photo.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import com.melbeza.MainApplication;
import com.melbeza.photoEdit.model.Blend;

/**
 * When the blend image arrives in onResourceReady, it is scaled, cropped, filtered over bitmap and
 * drawn onto canvas at the given offset.
 */
public class BlendBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {

  public final PhotoEditPresenter presenter;

  public final Blend blend;

  public final Canvas canvas;

  public final Bitmap bitmap;

  public final int width;

  public final int height;

  public final int offsetX;

  public final int offsetY;

  public final Bitmap blendBitmap;

  public BlendBitmapTarget(PhotoEditPresenter presenter, Blend blend, Canvas canvas, Bitmap bitmap,
      int width, int height, int offsetX, int offsetY, Bitmap blendBitmap) {
    this.presenter = presenter;
    this.blend = blend;
    this.canvas = canvas;
    this.bitmap = bitmap;
    this.width = width;
    this.height = height;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.blendBitmap = blendBitmap;
  }

  /**
   * Left empty, so no placeholder is drawn when the load is cleared.
   */
  @Override
  public void onLoadCleared(Drawable placeholder) {

  }

  @Override
  public void onResourceReady(Object oResource, com.bumptech.glide.request.transition.Transition transition) {
    Bitmap resource = (Bitmap) oResource;
    // Blend coordinates are stored against a reference size pWidth by pHeight and rescaled to this
    // canvas. For example, canvasX 100 on pWidth 1000 with a 500-wide canvas gives blendX 50.
    // Integer division truncates, and a zero pWidth or pHeight throws ArithmeticException.
    int blendX = blend.getCanvasX() * canvas.getWidth() / blend.getpWidth();
    int blendY = blend.getCanvasY() * canvas.getHeight() / blend.getpHeight();
    int bitmapWidth = blend.getCanvasBitmapW() * canvas.getWidth() / blend.getpWidth();
    int bitmapHeight = blend.getCanvasBitmapH() * canvas.getHeight() / blend.getpHeight();
    // The blend image is scaled to its rescaled size, then a region the size of bitmap is cut out
    // starting at blendX, blendY. createBitmap throws IllegalArgumentException if that region runs
    // past the scaled image.
    resource = Bitmap.createScaledBitmap(resource, bitmapWidth, bitmapHeight, false);
    resource = Bitmap.createBitmap(resource, blendX, blendY, bitmap.getWidth(), bitmap.getHeight());

    jp.co.cyberagent.android.gpuimage.GPUImage photoEditor = new jp.co.cyberagent.android.gpuimage.GPUImage(presenter.activity2);
    photoEditor.setImage(bitmap);
    // The filter chain is picked by the blend's position and given the cropped blend image, and
    // GPUImage renders it over bitmap.
    jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup visualfilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(MediaUtils.createFilterChain(blend.getPosition(), resource));
    photoEditor.setFilter(visualfilter);
    // The layout is never attached to a window, so it is measured and laid out by hand before
    // being drawn straight onto the canvas.
    LinearLayout linearLayout = new LinearLayout(presenter.activity2);
    ImageView imageView = new ImageView(presenter.activity2);
    imageView.setImageBitmap(ImageUtils.applyOpacity(photoEditor.getBitmapWithFilterApplied(), blend.getOpacity()));
    linearLayout.addView(imageView);
    linearLayout.measure(width, height);
    linearLayout.layout(0, 0, width, height);
    // The translation stays on the canvas after this call, because no save or restore surrounds
    // it.
    canvas.translate(offsetX, offsetY);
    linearLayout.draw(canvas);
    presenter.updateBitmap(blendBitmap);
    ((PhotoEditView) presenter.listener).showBitmap(MainApplication.bitmapCache);
    ((PhotoEditView) presenter.listener).onHide();
    presenter.onEditsApplied();
  }
}
