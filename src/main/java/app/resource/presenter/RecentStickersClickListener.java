/*
 * Switches the sticker screen to the recent tab and fills the resource grid from the stored
 * RecentStickers record in Realm. The icons are tinted the opposite way to CategoryClickListener,
 * and the category row is hidden. Each click opens a fresh default Realm instance and closes the
 * one from the previous click. When no record or list is found, the empty notice is shown and the
 * adapter is removed.
 */
package app.resource.presenter;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.list.DynamicResourceAdapter;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.RecentStickers;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

import io.realm.RealmQuery;

import io.realm.RealmList;

public final class RecentStickersClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;
    /**
     * Realm instance opened by the last click, null until the first click.
     */
    private io.realm.Realm realm;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        activity.imgCompass.setColorFilter(androidx.core.content.ContextCompat.getColor(StickerResourcesActivity.context, R.color.white), PorterDuff.Mode.MULTIPLY);
        activity.imgRecent.setColorFilter(androidx.core.content.ContextCompat.getColor(StickerResourcesActivity.context, R.color.blue), PorterDuff.Mode.MULTIPLY);
        activity.CategoryRec.setVisibility(View.GONE);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Only one reference stays open, backing the list currently shown.
        if (this.realm != null) {
            this.realm.close();
        }
        this.realm = realm;
        RealmQuery query = realm.where(RecentStickers.class);
        // The record is the one whose recent field equals recent, and findFirst returns null when
        // there is none.
        query.equalTo("recent", "recent");
        RecentStickers recentStickers = (RecentStickers) query.findFirst();
        RealmList<DynamicResource> dynamicResources = recentStickers == null ? null : recentStickers.getRecentResources();
        if (dynamicResources == null) {
            activity.noRecentSticker.setVisibility(View.VISIBLE);
            activity.resourceList.setAdapter(null);
        } else {
            // The list is shown as a four-column grid, and item callbacks go to the activity
            // through the adapter's listener.
            DynamicResourceAdapter adapter = new DynamicResourceAdapter(activity, dynamicResources, "STICKERS");
            activity.resourceList.setLayoutManager(new GridLayoutManager(activity, 4));
            adapter.listener = activity;
            activity.resourceList.setAdapter(adapter);
        }
    }

    public RecentStickersClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
