/*
 * Selects the Serif font tab. It resets the tab colours, tints the serif tab blue and gives the
 * presenter the serif string resource as the category name, which follows the current locale's
 * resources.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class SerifFontClickListener implements View.OnClickListener {
    public final ResourceActivity activity;

    @Override
    public final void onClick(View view) {
        ResourceActivity activity = this.activity;
        activity.resetTabColors();
        activity.serif.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.blue));
        activity.presenter.changeCategory(activity.getString(R.string.serif));
    }

    public SerifFontClickListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
