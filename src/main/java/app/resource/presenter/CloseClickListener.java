/*
 * Close button for the resource screen. It finishes the activity without setting any result here.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final ResourceActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseClickListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
