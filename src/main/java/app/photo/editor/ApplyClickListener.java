/*
 * Click handler that closes the editor at once through the activity's presenter, without the
 * confirmation step that ConfirmClickListener may show.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ApplyClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.presenter.closeEditor();
    }

    public ApplyClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
