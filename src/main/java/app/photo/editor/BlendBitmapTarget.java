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
 * When the blend image arrives in b, it is scaled, cropped, filtered over bitmap and drawn onto
 * canvas at the given offset.
 */
public class BlendBitmapTarget extends d.h.a.t.l.c {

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

  @Override
  public void g(Drawable placeholder) {

  }

  @Override
  public void b(Object oResource, d.h.a.t.m.d_2 transition) {
    Bitmap resource = (Bitmap) oResource;
    // Blend values are in pWidth by pHeight space. Multiplying before dividing keeps precision,
    // e.g. 50 * 800 / 200 = 200. A zero pWidth or pHeight throws.
    int blendX = blend.getCanvasX() * canvas.getWidth() / blend.getpWidth();
    int blendY = blend.getCanvasY() * canvas.getHeight() / blend.getpHeight();
    int bitmapWidth = blend.getCanvasBitmapW() * canvas.getWidth() / blend.getpWidth();
    int bitmapHeight = blend.getCanvasBitmapH() * canvas.getHeight() / blend.getpHeight();
    resource = Bitmap.createScaledBitmap(resource, bitmapWidth, bitmapHeight, false);
    // Crops a region the size of bitmap starting at blendX, blendY. createBitmap throws if that
    // region runs past the scaled image.
    resource = Bitmap.createBitmap(resource, blendX, blendY, bitmap.getWidth(), bitmap.getHeight());

    q.a.a.a.a.a photoEditor = new q.a.a.a.a.a(presenter.activity2);
    photoEditor.c = bitmap;
    photoEditor.a_4.e(bitmap, false);
    q.a.a.a.a.g.l_2 visualfilter = new q.a.a.a.a.g.l_2(MediaUtils.createFilterChain(blend.getPosition(), resource));
    photoEditor.b = visualfilter;
    photoEditor.a_4.d(new q.a.a.a.a.c(photoEditor.a_4, visualfilter));
    LinearLayout linearLayout = new LinearLayout(presenter.activity2);
    ImageView imageView = new ImageView(presenter.activity2);
    imageView.setImageBitmap(ImageUtils.applyOpacity(photoEditor.a(), blend.getOpacity()));
    linearLayout.addView(imageView);
    linearLayout.measure(width, height);
    linearLayout.layout(0, 0, width, height);
    // The canvas is shifted so the layout, placed at 0,0, lands at offsetX, offsetY.
    canvas.translate(offsetX, offsetY);
    linearLayout.draw(canvas);
    presenter.updateBitmap(blendBitmap);
    ((PhotoEditView) presenter.listener).showBitmap(MainApplication.bitmapCache);
    ((PhotoEditView) presenter.listener).onHide();
    // The bitmap is shown and onHide is called before the presenter records the edits as applied.
    presenter.onEditsApplied();
  }
}
