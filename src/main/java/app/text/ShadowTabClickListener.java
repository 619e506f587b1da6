/*
 * Switches the toolbar to shadow mode (mode 4) with a slider from 0 to 10. loadSelectedProps runs
 * after setMax, so the selected item's shadow is placed on this range; resetToolbar runs first to
 * clear the other panels.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class ShadowTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public ShadowTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 4;
        activity.shadow.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.shadow));
        activity.bar.setMax(10);
        activity.loadSelectedProps();
        activity.textArea.setVisibility(View.VISIBLE);
        activity.barArea.setVisibility(View.VISIBLE);
    }
}
