/*
 * Swipe-to-refresh handler for the resource screen that forwards each pull to the presenter's
 * refresh, without stopping the refresh indicator itself.
 */
package app.resource.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class ResourceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ResourceActivity activity;

    @Override
    public final void onRefresh() {
        this.activity.presenter.refresh();
    }

    public ResourceRefreshListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
