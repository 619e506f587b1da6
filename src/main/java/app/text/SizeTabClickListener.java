/*
 * Switches the toolbar to size mode (mode 2). It highlights the size icon and shows the slider
 * with a maximum of strokeAlpha divided by scale, rounded down by integer division.
 * loadSelectedProps runs after setMax so the value is placed on the new range.
 */
package app.text;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class SizeTabClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public SizeTabClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        activity.resetToolbar();
        activity.mode = 2;
        activity.size.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        activity.title.setText(activity.getString(R.string.size));
        activity.bar.setMax((activity.strokeAlpha - 0) / activity.scale);
        activity.loadSelectedProps();
        activity.textArea.setVisibility(View.VISIBLE);
        activity.barArea.setVisibility(View.VISIBLE);
    }
}
