/*
 * Owns the stickers placed on the photo, keyed by the string form of each sticker's creation-time
 * id. addSticker downloads an image and builds its view. It wires delete, scale and tap handlers
 * that find the sticker again by that key, then makes it the only selected sticker. The listener
 * classes in this package read and change the same map and reach the screen through StickersView.
 */
package app.sticker.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.blur.util.Holder;
import app.gesture.StickerTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;

import java.util.HashMap;

public class StickersPresenter<V extends StickersView> extends Holder<V> {
  public final Activity activity;
  /** A map between sticker id and the Drawn view properties for a sticker. */
  public HashMap<String,DrawnViewProps> stickers = new HashMap<>();

  /**
   * Held for saving; SaveClickListener recycles it and sets the field to null.
   */
  public Bitmap backgroundBitmap;

  public StickersPresenter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Selects one sticker and deselects all others in a single pass. An id that is not in the map
   * leaves every sticker deselected. The selected sticker gets the dotted frame and a visible
   * delete icon; the others lose both.
   */
  public static void selectSticker(StickersPresenter<?> presenter, String clickedStickerId) {

    for(String stickerId : presenter.stickers.keySet()){
      if(clickedStickerId.equals(stickerId)){
        presenter.stickers.get(stickerId).setSelected(true);
        ((FrameLayout)presenter.stickers.get(stickerId).getView().findViewById(R.id.sticker_container)).setBackground(presenter.activity.getResources().getDrawable(R.drawable.doted_square));
        ((ImageView)presenter.stickers.get(stickerId).getView().findViewById(R.id.delete)).setVisibility(View.VISIBLE);
      }else{
        presenter.stickers.get(stickerId).setSelected(false);
        ((FrameLayout)presenter.stickers.get(stickerId).getView().findViewById(R.id.sticker_container)).setBackground(null);
        ((ImageView)presenter.stickers.get(stickerId).getView().findViewById(R.id.delete)).setVisibility(View.GONE);
      }
    }

  }

  /**
   * Downloads a sticker based in resource and adds it to the view hierarchy.
   */
  public void addSticker(DynamicResource dynamicResource) {
    // Loading stays on until the bitmap arrives and the sticker is built.
    listener.setLoading(true);
    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
    Glide.with(activity)
        .asBitmap()
        .load(dynamicResource.getLargeUrl())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
      .into(new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
          try {

            // The current time in milliseconds becomes the id. It is kept as a double and used
            // everywhere as "" + id, for example "1.7E12".
            double stickerId = System.currentTimeMillis();

            // Inflated without a parent; it gets one when it is added to the sticker container
            // below.
            View inflatedView = activity.getLayoutInflater().inflate(R.layout.item_sticker_view, null);
            ImageView stickerImage = inflatedView.findViewById(R.id.sticker);
            ImageView deleteIcon = inflatedView.findViewById(R.id.delete);
            stickerImage.setImageBitmap(bitmap);
            deleteIcon.setOnClickListener(new DeleteStickerClickListener(StickersPresenter.this, stickerId, inflatedView));

            StickersPresenter<?> presenter = StickersPresenter.this;
            StickerSizeListener sizeListener = new StickerSizeListener(StickersPresenter.this,stickerId);
            // The 0.4F passed here matches the starting scale set on the view below.
            StickerTouchListener touchListener = new StickerTouchListener(false,0.4F,1.0F,sizeListener);
            touchListener.callbacks = new StickerTouchCallback(StickersPresenter.this, stickerId);
            inflatedView.setOnTouchListener(touchListener);
            // New stickers start at 0.4 of their layout size, and this scale is also stored in the
            // props.
            inflatedView.setScaleX(0.4F);
            inflatedView.setScaleY(0.4F);
            presenter.listener.getStickerContainer().addView(inflatedView);

            // The entry is added before selectSticker runs, so that call finds the new sticker and
            // selects it.
            presenter.stickers.put("" + stickerId, new DrawnViewProps("" + stickerId, inflatedView, dynamicResource.getLargeUrl(), false, 100, inflatedView.getScaleX()));

            StickersPresenter.selectSticker(StickersPresenter.this,"" + stickerId);
            ((StickersView)StickersPresenter.this.listener).showStickerControls(StickersPresenter.this.stickers.get("" + stickerId));

            // Loading is cleared and the selection activated only after every step above has
            // completed.
            StickersPresenter.this.listener.setLoading(false);
            StickersPresenter.this.listener.setSelectionActive(true);
          } catch(Exception e){ e.printStackTrace(); }

        }

        @Override
        public void onLoadCleared(Drawable placeholder) {}
      });
  }
}
