/*
 * Sticker-screen counterpart of ResourceTypeClickListener. It reloads resources of the type in the
 * intent's Type extra and passes null through when that extra is missing.
 */
package app.resource.presenter;

import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class StickerTypeClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        activity.presenter.loadResourcesOfType(activity.getIntent().getStringExtra("Type"));
    }

    public StickerTypeClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
