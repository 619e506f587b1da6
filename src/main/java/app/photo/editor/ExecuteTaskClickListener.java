/*
 * Starts the presenter's SaveEditTask when there is something to save. With no applied edits, it
 * saves only when the photo is null or is a demo photo.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class ExecuteTaskClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoEditActivity activity = this.activity;
        // A null photo falls through to saving, just as a demo photo does.
        if (!activity.presenter.hasAppliedEdits) {
            Photo photo = activity.photo;
            if (photo != null && !photo.isDemo()) {
                return;
            }
        }
        // SaveEditTask is a non-static inner class of the presenter, hence the presenter.new form,
        // and it is started with an empty argument array.
        activity.presenter.new SaveEditTask().execute(new String[0]);
    }

    public ExecuteTaskClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
