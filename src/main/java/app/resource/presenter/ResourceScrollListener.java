package app.resource.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public class ResourceScrollListener extends RecyclerView.q_2 {

    public final ResourceActivity activity;

    public ResourceScrollListener(ResourceActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls onListScrolled on every invocation whatever dx and dy are, including zero.
     */
    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        activity.presenter.loadMore();
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
    }
}
