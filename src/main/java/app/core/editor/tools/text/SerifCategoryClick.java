/*
 * Marks the tapped tab label blue and asks the presenter for the Handwriting fonts.
 */
package app.core.editor.tools.text;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's cat_hand_writing tab: the fonts of the Handwriting category. */
public final class SerifCategoryClick implements View.OnClickListener {
    public final TextFragment fragment;

    public SerifCategoryClick(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This runs first, so the blue set on the next line is what the tapped label keeps.
        fragment.resetTextColors();
        ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue));
        // Nothing changes in the grid until the server answers with a body.
        fragment.presenter.save("Handwriting");
    }
}
