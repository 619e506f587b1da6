/*
 * Click handler that flips the fragment's italic flag and then redraws the italic button. The
 * button is updated after the flip, so it shows the new state.
 */
package app.text.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;

public final class ToggleAltOptionListener implements View.OnClickListener {
    public final AddTextFragment fragment;

    @Override
    public final void onClick(View view) {
        AddTextFragment _this = this.fragment;
        _this.isItalic = !_this.isItalic;
        this.fragment.updateItalicButton();
    }

    public ToggleAltOptionListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }
}
