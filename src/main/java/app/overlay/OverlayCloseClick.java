/*
 * Close-button handler for the overlay screen. It logs an image-edit cancel under the "overlay"
 * tag, then finishes the activity with no result posted.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;

import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

import app.effects.MediaUtils;

public final class OverlayCloseClick implements View.OnClickListener {

    private final OverlayActivity activity;

    public OverlayCloseClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity state = activity;
        MediaUtils.logImageEditCancel(state, "overlay");
        state.finish();
    }
}
