/*
 * Click handler that hides the keyboard and the text input, then passes any non-empty entered text
 * with the fragment's bold and italic flags and the default font to the fragment's listener.
 */
package app.text.listeners;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;

public final class ConfirmTextListener implements View.OnClickListener {
    public final AddTextFragment fragment;

    @Override
    public final void onClick(View view) {
        AddTextFragment _this = this.fragment;
        _this.inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        _this.setInputVisible(false, false);
        String text = _this.textInput.getText().toString();
        // Empty text, or a missing listener, just closes the input without reporting anything.
        if (!TextUtils.isEmpty(text) && _this.listener != null) {
            _this.listener.onTextDone(text, _this.isBold, _this.isItalic, AddTextFragment.DEFAULT_FONT);
        }
    }

    public ConfirmTextListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }
}
