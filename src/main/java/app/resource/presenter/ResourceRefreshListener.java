package app.resource.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class ResourceRefreshListener implements SwipeRefreshLayout.h_2 {
    public final ResourceActivity activity;

    @Override
    public final void a() {
        this.activity.presenter.refresh();
    }

    public ResourceRefreshListener(ResourceActivity activity) {
        this.activity = activity;
    }
}
