/*
 * Scroll handler that calls the presenter's loadMore on every scroll callback, in either direction
 * and for any distance, with no position check here.
 */
package app.resource.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public class ResourceScrollListener extends RecyclerView.OnScrollListener {

    public final ResourceActivity activity;

    public ResourceScrollListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.presenter.loadMore();
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
