/*
 * Switches the toolbar to fonts mode (mode 0): after resetToolbar hides the other panels, it tints
 * the fonts icon blue and shows the list area. Unlike the slider tabs, it loads no selected props.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class FontsTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public FontsTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 0;
        activity.fonts.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.listArea.setVisibility(View.VISIBLE);
    }
}
