/*
 * Cancel button for the sticker screen. It reports RESULT_CANCELED with no result data to the
 * caller and closes the activity, so no sticker choice is returned.
 */
package app.resource.presenter;

import android.app.Activity;
import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        // Set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public CancelClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
