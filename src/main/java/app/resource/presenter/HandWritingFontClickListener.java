/*
 * Selects the Handwriting font tab. It resets the tab colours, tints the handWriting tab blue and
 * hands the presenter the handwriting string resource as the category name, localised by the
 * current resources.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class HandWritingFontClickListener implements View.OnClickListener {
    public final ResourceActivity activity;

    @Override
    public final void onClick(View view) {
        ResourceActivity activity = this.activity;
        activity.resetTabColors();
        activity.handWriting.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.blue));
        activity.presenter.changeCategory(activity.getString(R.string.handwriting));
    }

    public HandWritingFontClickListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
