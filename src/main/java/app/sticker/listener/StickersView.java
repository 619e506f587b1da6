/*
 * Operations the sticker editor screen provides. StickersPresenter and the listeners cast the
 * presenter's listener to this type to reach them.
 */
package app.sticker.listener;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import app.blur.util.Callback;

import com.melbeza.photoEdit.model.DrawnViewProps;

public interface StickersView extends Callback {

  void setBackgroundBitmap(Bitmap bitmap);

  void setSelectionActive(boolean active);

  void setLoading(boolean loading);

  RelativeLayout getStickerContainer();

  void showStickerControls(DrawnViewProps stickerProps);
}
