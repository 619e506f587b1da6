package app.resource.presenter;

import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final StickerResourcesActivity activity;

    @Override
    public final void onClick(View view) {
        StickerResourcesActivity activity = this.activity;
        // Result 0 equals Activity.RESULT_CANCELED. It is set before finish so the caller receives
        // it.
        activity.setResult(0);
        activity.finish();
    }

    public CancelClickListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
