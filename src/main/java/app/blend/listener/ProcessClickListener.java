/*
 * Starts a BitmapLoadTask with the presenter's activity and the argument 1. Its bitmap goes to a
 * BlendResultCallback, which stores it on the presenter and has the host show it.
 */
package app.blend.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.common.util.BitmapLoadTask;

public final class ProcessClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public ProcessClickListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        BlendPresenter presenter = this.activity.presenter;
        BlendResultCallback callback = new BlendResultCallback(presenter);
        new BitmapLoadTask(presenter.activity, 1, callback).execute(new String[0]);
    }
}
