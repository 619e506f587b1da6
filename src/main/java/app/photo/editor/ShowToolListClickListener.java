/*
 * Reopens the tool list. The photo is first aligned to sit with the tools, then the list is made
 * visible, undoing what ToolsHideClickListener does.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ShowToolListClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoEditActivity activity = this.activity;
        activity.alignPhotoWithTools();
        activity.vToolList.setVisibility(View.VISIBLE);
    }

    public ShowToolListClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
