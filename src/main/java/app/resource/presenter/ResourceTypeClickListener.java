/*
 * Reloads the resource list for the type in the launching intent's Type extra. getStringExtra
 * yields null when the extra is absent, and that null is passed on unchanged.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class ResourceTypeClickListener implements View.OnClickListener {
    public final ResourceActivity activity;

    @Override
    public final void onClick(View view) {
        ResourceActivity activity = this.activity;
        activity.presenter.loadResourcesOfType(activity.getIntent().getStringExtra("Type"));
    }

    public ResourceTypeClickListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
