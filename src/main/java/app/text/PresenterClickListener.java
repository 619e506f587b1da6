/*
 * A click asks the presenter to load the font list again through loadFonts.
 */
package app.text;

import android.view.View;

import com.melbeza.photoEdit.ui.text.TextActivity;

public final class PresenterClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public PresenterClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.presenter.loadFonts();
    }
}
