/*
 * When a view is clicked, opens a colour picker whose chosen colour becomes the collage
 * background.
 */
package app.collage.ui;

import android.view.View;

import app.common.util.ImageUtils;
import com.melbeza.collage.CollageActivity;

public final class BackgroundPickerClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public BackgroundPickerClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The picker dialog is kept on the activity. A new BackgroundColorListener applies each
        // colour the picker reports to the presenter and the main puzzle view.
        activity.dialog = ImageUtils.showColorPicker(view, activity, new BackgroundColorListener(activity), 0, activity.bg, false, null);
    }
}
