/*
 * Toggles hFlip and mirrors the preview left to right to match. FlipDoneClick later applies hFlip
 * to the full-size picture.
 */
package app.core.photo.ui.flip;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.melbeza.photoEdit.ui.flip.FlipActivity;

/**
 * Toggles the horizontal flip: the preview is mirrored left to right and shown again.
 */
public final class FlipHFlipClick implements View.OnClickListener {
    public final FlipActivity activity;

    public FlipHFlipClick(FlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlipPresenter<?> presenter = activity.presenter;
        // Until FlipLoadCallback has stored a preview, the click does nothing, so hFlip never
        // disagrees with what is shown.
        if (presenter.bitmap == null) {
            return;
        }
        presenter.hFlip = !presenter.hFlip;
        Matrix matrix = new Matrix();
        // An x scale of -1 mirrors the picture, and createBitmap returns a bitmap of the same
        // size, so a second click restores the original.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = presenter.bitmap;
        presenter.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        activity.showBitmap(presenter.bitmap);
    }
}
