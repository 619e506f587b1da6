/*
 * Gives the presenter the on-screen and save puzzle views and a way to hand back extra photos, in
 * addition to the Callback methods.
 */
package app.collage.ui;

import android.graphics.Bitmap;

import app.blur.util.Callback;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.List;

public interface CollageHost extends Callback {

    SquarePuzzleView getMainPuzzleView();

    SquarePuzzleView getSavePuzzleView();

    void showExtraPhotos(List<Bitmap> bitmaps);
}
