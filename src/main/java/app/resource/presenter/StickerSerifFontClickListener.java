/*
 * Selects the Serif font tab on the sticker screen. It resets the tab colours, tints the serif tab
 * blue and passes the serif string resource to the sticker presenter as the category name, which
 * follows the current locale.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class StickerSerifFontClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        activity.resetTabColors();
        activity.serif.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.blue));
        activity.presenter.changeCategory(activity.getString(R.string.serif));
    }

    public StickerSerifFontClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
