/*
 * Receives the result of one page fetch that ResourcePresenter.loadMore started after adding a
 * null placeholder row. Both outcomes remove that row, so it must be the list's last item. Success
 * appends the page and advances the page counter. Error leaves the page unchanged, so the next
 * scroll asks for the same page.
 */
package app.resource.presenter;

import app.api.ResourceCallback;

import com.melbeza.photoEdit.model.DynamicResourceResponse;

public class LoadMoreCallback implements ResourceCallback {
  public final ResourcePresenter presenter;
  public LoadMoreCallback(ResourcePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResourcesLoaded(DynamicResourceResponse responce) {
    // Remove the loading placeholder.
    presenter.resources.remove(presenter.resources.size() - 1);
    // After removal the size equals the placeholder's old index. For example, 5 items plus the
    // placeholder gives 5, which is both the removed row and the first inserted row.
    int scrollPosition = presenter.resources.size();
    presenter.adapter.notifyItemRemoved(scrollPosition);

    int loadedCount = responce.getResourceList().size();
    for (int i = 0; i < loadedCount; i++) {
      presenter.resources.add(responce.getResourceList().get(i));
    }
    presenter.adapter.notifyItemRangeInserted(scrollPosition, loadedCount);
    // Clearing loading lets the next scroll start the fetch for the page nextPage advances to.
    presenter.loading = false;
    ResourcePresenter.nextPage(presenter);
  }

  @Override
  public void onError() {
    // Remove the loading placeholder and allow the next fetch.
    presenter.resources.remove(presenter.resources.size() - 1);
    presenter.adapter.notifyItemRemoved(presenter.resources.size());
    presenter.loading = false;
  }
}
