/*
 * Handles the blend screen's exit control by logging the edit as cancelled under "blend" and
 * finishing the activity, without posting a Photo as the apply path does.
 */
package app.blend.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.effects.MediaUtils;

public final class BlendExitClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public BlendExitClickListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MediaUtils.logImageEditCancel(activity, "blend");
        activity.finish();
    }
}
