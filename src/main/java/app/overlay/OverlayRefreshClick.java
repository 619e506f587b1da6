/*
 * Refresh button. It reruns the presenter's selectCategory for the current toolName. A cached list
 * is reused, otherwise the repository and then the network are queried.
 */
package app.overlay;

import android.view.View;

import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayRefreshClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayRefreshClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        activity.presenter.selectCategory(activity.toolName);
    }
}
