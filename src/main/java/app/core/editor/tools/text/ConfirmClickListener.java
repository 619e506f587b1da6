package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's font icon (select_font): the font list. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public ConfirmClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveText();
    }
}
