/*
 * Save button. It logs a completed overlay edit and builds a Photo with action "Overlay" from the
 * presenter's overlay URL and alpha. It then frees the presenter's bitmap, posts the photo through
 * AnalyticsTracker on the default EventBus, and finishes the activity.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.view.View;

import com.melbeza.photoEdit.model.Overlay;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

import app.effects.MediaUtils;

import org.greenrobot.eventbus.EventBus;
import app.analytics.AnalyticsTracker;

public final class OverlaySaveClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlaySaveClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        MediaUtils.logImageEditComplete(activity, "overlay", null);
        OverlayPresenter presenter = activity.presenter;
        Photo photo = new Photo();
        // overlayUrl and overlayAlpha are set only in loadLargeImage's ready callback, so saving
        // before any overlay loads sends a null URL and alpha 0.
        photo.setOverlay(new Overlay(presenter.overlayUrl, presenter.overlayAlpha));
        photo.setAction("Overlay");
        Bitmap bitmap = presenter.bitmap;
        // The field is nulled after recycle so no later code draws the freed bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            presenter.bitmap = null;
        }
        AnalyticsTracker.postEvent(photo, EventBus.getDefault());
        presenter.activity.finish();
    }
}
