package app.editor.photo.ui.filter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

/**
 * Counterpart of EraserToolListener: the eraser works with a shape. The shapes icon turns blue
 * and the brush icon white, the size controls give way to the shapes list, and a shape session
 * starts in the engine; the panel then shows the shape, which sends its rectangle.
 */
public final class EraserShapesClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public EraserShapesClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        activity.setActiveIndex(6);
        activity.eraserShapes.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.eraserBrush.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        activity.size.setVisibility(View.GONE);
        activity.brushSizeArea.setVisibility(View.GONE);
        activity.shapesList.setVisibility(View.VISIBLE);
        activity.eraserActive = true;
        Engine.SendMessage(13, 1, 0);
        activity.filterPanel.showDelayed(1, true);
    }
}
