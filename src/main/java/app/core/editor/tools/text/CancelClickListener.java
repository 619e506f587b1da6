/*
 * Each tap calls toggleItalic on the fragment that owns the dialog; this listener keeps no state
 * of its own.
 */
package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's italic button (italic). */
public final class CancelClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public CancelClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleItalic();
    }
}
