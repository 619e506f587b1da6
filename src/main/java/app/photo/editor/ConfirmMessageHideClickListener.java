/*
 * Dismisses the confirmation message by setting it to GONE, which also frees its layout space,
 * while leaving the editor open and the edits untouched.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ConfirmMessageHideClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.includeConfirmMessage.setVisibility(View.GONE);
    }

    public ConfirmMessageHideClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
