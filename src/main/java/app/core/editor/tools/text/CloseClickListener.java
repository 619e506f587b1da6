package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's type icon (select_type): back to typing the text. */
public final class CloseClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public CloseClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showTextInput();
    }
}
