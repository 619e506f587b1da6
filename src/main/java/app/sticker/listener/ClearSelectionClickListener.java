/*
 * Deselects every sticker at once. Each sticker's selected flag is cleared, its dotted frame
 * background removed and its delete icon hidden, the same steps selectSticker applies to unchosen
 * stickers. The view is then told no selection is active.
 */
package app.sticker.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;

import java.util.Iterator;

public final class ClearSelectionClickListener implements View.OnClickListener {
  public final StickersActivity activity;

  public ClearSelectionClickListener(StickersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity stickersActivity = this.activity;
    StickersPresenter<?> presenter = stickersActivity.presenter;
    Iterator presenterIterator = presenter.stickers.keySet().iterator();
    while (presenterIterator.hasNext()) {
      Object key = presenterIterator.next();
      // Each sticker view must contain the sticker_container and delete children from
      // item_sticker_view, or the casts and calls below fail.
      presenter.stickers.get(key).setSelected(false);
      ((FrameLayout)presenter.stickers.get(key).getView().findViewById(R.id.sticker_container)).setBackground(null);
      ((ImageView)presenter.stickers.get(key).getView().findViewById(R.id.delete)).setVisibility(View.GONE);
    }

    activity.setSelectionActive(false);
  }
}
