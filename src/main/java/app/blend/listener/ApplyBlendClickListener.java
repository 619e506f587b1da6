/*
 * Handles the blend screen's apply control. With no blend mode chosen it only shows a prompt.
 * Otherwise it logs the edit as complete and frees the presenter's result bitmap. It then passes a
 * Photo carrying the presenter's blend and the action "BLEND", along with the default EventBus, to
 * AnalyticsTracker, and closes the activity.
 */
package app.blend.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

public final class ApplyBlendClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public ApplyBlendClickListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // An index of -1 means no mode is selected yet, and in that case nothing else runs.
        if (-1 == this.activity.selectedModeIndex) {
            ImageUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.choose_blend_mode));
        } else {
            MediaUtils.logImageEditComplete(this.activity, "blend", null);
            BlendPresenter presenter = this.activity.presenter;
            Photo photo = new Photo();
            Bitmap resultBitmap = presenter.resultBitmap;
            // Only the blend's parameters leave in the Photo, so the full result bitmap is
            // recycled and the field is cleared so later null checks treat it as gone.
            if (resultBitmap != null) {
                resultBitmap.recycle();
                presenter.resultBitmap = null;
            }
            photo.setBlend(presenter.blend);
            photo.setAction("BLEND");
            AnalyticsTracker.postEvent(photo, org.greenrobot.eventbus.EventBus.getDefault());
            presenter.activity.finish();
        }
    }
}
