/*
 * Switches the toolbar to stroke mode (mode 5). The slider goes from 0 to 20, and the stroke
 * colour areas and swatch are also shown. resetToolbar runs first so only these panels stay
 * visible. loadSelectedProps runs after setMax so the value fits the new range.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class StrokeTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public StrokeTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 5;
        activity.stoke.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.stroke));
        activity.bar.setMax(20);
        activity.loadSelectedProps();
        activity.textArea.setVisibility(View.VISIBLE);
        activity.barArea.setVisibility(View.VISIBLE);
        activity.stokeColorArea.setVisibility(View.VISIBLE);
        activity.selectedColorArea.setVisibility(View.VISIBLE);
        activity.stokeColor.setVisibility(View.VISIBLE);
        // The swatch takes the selected item's stroke colour only when an item is selected.
        if (activity.selectedProps != null) {
            activity.stokeColor.getBackground().setColorFilter(activity.selectedProps.getStokeColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
