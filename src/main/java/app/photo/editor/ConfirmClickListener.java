/*
 * Handles the editor's close button. If the presenter has applied edits, it shows the confirmation
 * message; otherwise it closes the editor straight away.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoEditActivity activity = this.activity;
        if (activity.presenter.hasAppliedEdits) {
            activity.includeConfirmMessage.setVisibility(View.VISIBLE);
        } else {
            activity.presenter.closeEditor();
        }
    }

    public ConfirmClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
