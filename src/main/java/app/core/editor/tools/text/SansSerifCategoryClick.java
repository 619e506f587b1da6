/*
 * Marks the tapped tab label blue and asks the presenter for the Display fonts.
 */
package app.core.editor.tools.text;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

/** The text dialog's cat_display tab: the fonts of the Display category. */
public final class SansSerifCategoryClick implements View.OnClickListener {
    public final TextFragment fragment;

    public SansSerifCategoryClick(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This runs first, so the blue set on the next line is what the tapped label keeps.
        fragment.resetTextColors();
        ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue));
        // The grid is replaced only if a response with a body arrives.
        fragment.presenter.save("Display");
    }
}
