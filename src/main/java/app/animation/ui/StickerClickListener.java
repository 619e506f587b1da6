/*
 * Tap handler that opens StickerResourcesActivity with type STICKERS and the ANIMATION flag set.
 * Request code 110 tags the result that comes back to this activity.
 */
package app.animation.ui;

import android.content.Intent;
import android.view.View;

import com.melbeza.animation.AnimationActivity;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class StickerClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public StickerClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, StickerResourcesActivity.class);
        intent.putExtra("Type", "STICKERS");
        // "Trending" contains no space to split on, so the Category extra is simply "Trending".
        intent.putExtra("Category", "Trending".split(" ", 2)[0]);
        intent.putExtra("ANIMATION", true);
        activity.startActivityForResult(intent, 110);
    }
}
