/*
 * Logs a cancelled text edit with the tag "text" and closes the activity. Unlike the save
 * listener, it posts no Photo event, so no text changes are carried out.
 */
package app.text;

import android.app.Activity;
import android.view.View;

import app.effects.MediaUtils;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public CancelClickListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        MediaUtils.logImageEditCancel(activity, "text");
        activity.finish();
    }
}
