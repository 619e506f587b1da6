/*
 * Contract the session listener must meet: DrawBitmapCallback calls applyBitmap, and
 * SaveDrawClickListener reads the drawing view's size.
 */
package app.draw.listeners;

import android.graphics.Bitmap;

import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

import app.blur.util.Callback;

public interface DrawHost extends Callback {

    void applyBitmap(Bitmap bitmap);

    BrushDrawingView getDrawingView();
}
