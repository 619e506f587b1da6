/*
 * Each tap calls toggleBold on the fragment that owns the dialog; this listener keeps no state of
 * its own.
 */
package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's bold button (bold). */
public final class ItalicClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public ItalicClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleBold();
    }
}
