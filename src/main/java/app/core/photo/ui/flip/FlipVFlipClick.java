/*
 * Toggles vFlip and mirrors the preview top to bottom to match. FlipDoneClick later applies vFlip
 * to the full-size picture.
 */
package app.core.photo.ui.flip;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.melbeza.photoEdit.ui.flip.FlipActivity;

/**
 * Toggles the vertical flip: the preview is mirrored top to bottom and shown again.
 */
public final class FlipVFlipClick implements View.OnClickListener {
    public final FlipActivity activity;

    public FlipVFlipClick(FlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlipPresenter<?> presenter = activity.presenter;
        // Until FlipLoadCallback has stored a preview, the click does nothing, so vFlip never
        // disagrees with what is shown.
        if (presenter.bitmap == null) {
            return;
        }
        presenter.vFlip = !presenter.vFlip;
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors the picture top to bottom, so a second click restores the
        // original.
        matrix.preScale(1.0f, -1.0f);
        Bitmap bitmap = presenter.bitmap;
        presenter.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        activity.showBitmap(presenter.bitmap);
    }
}
