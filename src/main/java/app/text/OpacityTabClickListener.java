/*
 * Switches the toolbar to opacity mode (mode 3), with a slider. loadSelectedProps runs after the
 * maximum is set, so the loaded value is placed on the new range.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class OpacityTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public OpacityTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 3;
        activity.opacity.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.opacity));
        // Integer division, so the maximum is fontAlpha divided by scale and rounded down.
        activity.bar.setMax((activity.fontAlpha - 0) / activity.scale);
        activity.loadSelectedProps();
        activity.textArea.setVisibility(View.VISIBLE);
        activity.barArea.setVisibility(View.VISIBLE);
    }
}
