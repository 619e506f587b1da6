/*
 * Calls the presenter's loadMore on every scroll callback, however small the movement. loadMore
 * checks loading, the last visible position and totalCount itself, so calls that fail those checks
 * do nothing. Scroll state changes are ignored.
 */
package app.resource.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public class StickerResourcesScrollListener extends RecyclerView.OnScrollListener {
  public final StickerResourcesActivity activity;

  public StickerResourcesScrollListener(StickerResourcesActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Load more resources while the list is scrolled.
    activity.presenter.loadMore();
  }
}
