/*
 * Switches the sticker screen to the category tab. The compass icon is tinted blue and the recent
 * icon white, the category row is shown, and stickers of the selected category are loaded. It
 * mirrors RecentStickersClickListener, which tints the icons the other way.
 */
package app.resource.presenter;

import android.graphics.PorterDuff;
import android.view.View;

import app.common.list.CategoryAdapter;
import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        activity.imgCompass.setColorFilter(androidx.core.content.ContextCompat.getColor(StickerResourcesActivity.context, R.color.blue), PorterDuff.Mode.MULTIPLY);
        activity.imgRecent.setColorFilter(androidx.core.content.ContextCompat.getColor(StickerResourcesActivity.context, R.color.white), PorterDuff.Mode.MULTIPLY);
        activity.CategoryRec.setVisibility(View.VISIBLE);
        // The category comes from the static CategoryAdapter.selectedCategory, so the tab reloads
        // whichever category the adapter last recorded.
        activity.presenter.loadResourcesOfTypeInCategory("STICKERS", CategoryAdapter.selectedCategory);
        // INVISIBLE hides the empty-recent notice but keeps its layout space.
        activity.noRecentSticker.setVisibility(View.INVISIBLE);
    }

    public CategoryClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
