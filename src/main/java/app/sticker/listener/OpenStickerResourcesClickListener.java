/*
 * Opens StickerResourcesActivity for a result, asking for the "STICKERS" type in the trending
 * category. ResourcePresenter reads this "Category" extra when it is created.
 */
package app.sticker.listener;

import android.content.Intent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;

public final class OpenStickerResourcesClickListener implements View.OnClickListener {
  public final StickersActivity activity;
  public final Intent requestIntent;

  public OpenStickerResourcesClickListener(StickersActivity activity, Intent requestIntent) {
    this.activity = activity;
    this.requestIntent = requestIntent;
  }

  @Override
  public final void onClick(View view) {
    StickersActivity activity = this.activity;
    Intent intent = this.requestIntent;

    Intent intent1 = new Intent(activity, StickerResourcesActivity.class);
    intent1.putExtra("Type", "STICKERS");
    // split(" ", 2)[0] keeps the text before the first space, so "Trending now" gives "Trending".
    // Text without a space is used whole.
    intent1.putExtra("Category", activity.getString(R.string.trending).split(" ",2)[0]);
    // The result returns to the sticker activity under request code 110.
    activity.startActivityForResult(intent1, 110);

  }
}
