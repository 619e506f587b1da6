/*
 * Guards an action that needs an overlay. If the presenter has no overlay view yet, it shows a
 * message asking for an image. Otherwise it sets the activity's opacity progress to 100, passing
 * true.
 */
package app.blend.listener;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.common.util.ImageUtils;

public final class ImageRequiredClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public ImageRequiredClickListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (null == this.activity.presenter.blendView) {
            ImageUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.please_add_image));
        } else {
            this.activity.setOpacityProgress(100, true);
        }
    }
}
