/*
 * Switches the toolbar to font colour mode (mode 1). It highlights the colour icon, shows the
 * colour areas and swatch, and clears the progress label, since this mode has no slider value.
 * resetToolbar runs first, so only this tab's panels stay visible.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class FontColorTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public FontColorTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 1;
        activity.color.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.font_color));
        activity.textProgress.setText("");
        activity.textArea.setVisibility(View.VISIBLE);
        activity.fontColorArea.setVisibility(View.VISIBLE);
        activity.selectedColorArea.setVisibility(View.VISIBLE);
        activity.fontColor.setVisibility(View.VISIBLE);
        // The swatch is tinted with the selected item's colour only when an item is selected;
        // otherwise it keeps its current look.
        if (activity.selectedProps != null) {
            activity.fontColor.getBackground().setColorFilter(activity.selectedProps.getColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
