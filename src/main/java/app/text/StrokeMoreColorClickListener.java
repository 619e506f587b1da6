package app.text;

import android.view.View;

import app.common.util.ImageUtils;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class StrokeMoreColorClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public StrokeMoreColorClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        // The picker starts from selectedStrokeColor. Picked values reach applyColor through
        // StrokeColorPickListener, and the returned handler is kept in backHandler.
        activity.backHandler = ImageUtils.showColorPicker(view, activity, new StrokeColorPickListener(activity), activity.selectedStrokeColor, activity.bg, false, null);
    }
}
