package app.text;

import android.view.View;

import app.common.util.ImageUtils;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class FontMoreColorClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public FontMoreColorClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        // The picker starts from selectedFontColor. Values reach applyColor through
        // FontColorPickListener, and the returned handler is kept in backHandler.
        activity.backHandler = ImageUtils.showColorPicker(view, activity, new FontColorPickListener(activity), activity.selectedFontColor, activity.bg, false, null);
    }
}
