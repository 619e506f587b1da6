/*
 * Switches the toolbar to border-colour editing: resets the toolbar, highlights the colour icon,
 * sets the title and clears the value text, then shows the colour area.
 */
package app.collage.ui;

import android.view.View;

import com.melbeza.R;
import com.melbeza.collage.CollageActivity;

public final class ColorModeClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public ColorModeClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // resetToolbar runs first, so the other tools' highlights and areas are cleared before
        // this mode is shown.
        activity.resetToolbar();
        activity.color.setImageResource(R.drawable.ic_color_active);
        activity.title.setText(activity.getString(R.string.border_color));
        activity.progressValue.setText("");
        activity.colorArea.setVisibility(View.VISIBLE);
    }
}
