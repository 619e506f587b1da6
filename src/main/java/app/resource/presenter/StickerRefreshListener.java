/*
 * Swipe-to-refresh handler for the sticker screen. When the static selected category is Animated,
 * it reloads the animated stickers; otherwise it asks the presenter for a general refresh.
 */
package app.resource.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.list.CategoryAdapter;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class StickerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onRefresh() {
        StickerResourcesActivity activity = this.activity;
        // equals is called on selectedCategory itself, so a null value there throws
        // NullPointerException.
        if (CategoryAdapter.selectedCategory.equals("Animated")) {
            activity.presenter.loadResourcesOfTypeInCategory("STICKERS", "Animated");
        } else {
            activity.presenter.refresh();
        }
    }

    public StickerRefreshListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
