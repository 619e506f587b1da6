/*
 * Switches the screen to the sticker tab: it updates the label and icon tint, then looks up stored
 * Trending stickers. If any are found they are shown at once; otherwise it falls back to an
 * asynchronous network request.
 */
package app.animation.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.animation.AnimationActivity;

import app.api.ResourceApi;
import app.data.ResourceRepository;

public final class StickerTabClickListener implements View.OnClickListener
{

    public final AnimationActivity activity;

    public StickerTabClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.currentTab = AnimationActivity.Tab.sticker;
        activity.tabText.setText(activity.getResources().getString(R.string.stickers));
        activity.resetTabColors();
        activity.stickerCat.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.blue), PorterDuff.Mode.SRC_IN);
        MediaEffectController presenter = activity.presenter;
        // The lookup uses type STICKERS, category Trending and 7L. Its result must not be null,
        // because size() is called on it next.
        presenter.dynamicResources = ResourceRepository.findResources("STICKERS", "Trending", 7L);

        // use the stored stickers, otherwise fetch them from the server
        if (presenter.dynamicResources.size() != 0) {
            ((AnimationView) presenter.listener).showResources(presenter.dynamicResources);
        } else {
            // The network reply arrives later through ResourceFetchCallback, which stores the list
            // on the presenter and shows it. Until then the presenter holds the empty local
            // result.
            ResourceRepository.getRetrofit().create(ResourceApi.class)
                    .getResources("1", "7", "1", "Trending")
                    .enqueue(new ResourceFetchCallback(presenter));
        }
    }
}
