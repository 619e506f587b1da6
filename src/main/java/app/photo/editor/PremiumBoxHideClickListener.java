/*
 * Click handler that hides the premium box with GONE. Unlike ToolsHideClickListener, it leaves the
 * tool list and the photo position as they are.
 */
package app.photo.editor;

import android.view.View;

import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

public final class PremiumBoxHideClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.premiumBox.setVisibility(View.GONE);
    }

    public PremiumBoxHideClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
