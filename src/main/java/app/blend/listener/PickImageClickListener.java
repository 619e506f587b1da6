/*
 * Opens the system chooser for any image type using GET_CONTENT. The picked image returns through
 * the activity's onActivityResult with request code 1, which that handler has to match.
 */
package app.blend.listener;

import android.content.Intent;
import android.view.View;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public PickImageClickListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        this.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }
}
