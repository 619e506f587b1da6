/*
 * View contract the photo presenter calls back into to show messages and bitmaps and to apply
 * changes.
 */
package app.photo.editor;

import android.graphics.Bitmap;

import app.blur.util.Callback;

public interface PhotoEditView extends Callback {
  void showMessage(String msg);

  void showBitmap(Bitmap bitmap);

  void applyChanges();
}
