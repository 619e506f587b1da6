/*
 * Clears the recent searches in memory and in preferences, then removes the recent section from
 * its parent layout.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class ClearRecentClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        activity.recentSearches.clear();
        // The emptied set is stored under recent_search, and commit writes synchronously, blocking
        // until the write finishes.
        activity.prefsEditor.putStringSet("recent_search", activity.recentSearches);
        activity.prefsEditor.commit();
        // removeView detaches the section rather than hiding it.
        activity.layoutAllSubs.removeView(activity.layoutRecent);
    }

    public ClearRecentClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
