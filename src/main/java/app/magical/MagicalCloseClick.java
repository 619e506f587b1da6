/*
 * Close-button handler for the magic-touch screen. It logs an image-edit cancel under the
 * "magic_touch" tag, then finishes the activity without applying anything.
 */
package app.magical;

import android.app.Activity;
import android.view.View;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

import app.effects.MediaUtils;

public final class MagicalCloseClick implements View.OnClickListener {

    private final MagicalActivity activity;

    public MagicalCloseClick(MagicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity owner = activity;
        MediaUtils.logImageEditCancel(owner, "magic_touch");
        owner.finish();
    }
}
