/*
 * Click handler that flips the fragment's bold flag and then redraws the bold button. The button
 * update follows the flip, so it reflects the new value.
 */
package app.text.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;

public final class ToggleOptionListener implements View.OnClickListener {
    public final AddTextFragment fragment;

    @Override
    public final void onClick(View view) {
        AddTextFragment _this = this.fragment;
        _this.isBold = !_this.isBold;
        this.fragment.updateBoldButton();
    }

    public ToggleOptionListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }
}
