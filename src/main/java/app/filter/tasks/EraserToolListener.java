/*
 * Handles a tap on the eraser brush option. It selects index 5 in the activity, tints the brush
 * icon blue and the shapes icon white, shows the size label and brush-size area, and hides the
 * shapes list. It also sets eraserActive to false and calls showDelayed on the filter panel.
 */
package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class EraserToolListener implements View.OnClickListener {
    public final FilterActivity activity;

    public EraserToolListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        activity.setActiveIndex(5);
        activity.eraserBrush.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.eraserShapes.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        activity.size.setVisibility(View.VISIBLE);
        activity.brushSizeArea.setVisibility(View.VISIBLE);
        activity.shapesList.setVisibility(View.GONE);
        activity.eraserActive = false;
        activity.filterPanel.showDelayed(2, false);
        // The engine message 13, 3, 0 is sent only after all the UI changes above have been made.
        Engine.SendMessage(13, 3, 0);
    }
}
