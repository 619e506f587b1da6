/*
 * Opens a colour picker anchored at the tapped icon, starting from the fragment's current text
 * colour.
 */
package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

import top.defaults.colorpicker.ColorPickerPopup;

/** The text dialog's colour icon (select_color): a colour picker for the text. */
public final class BoldClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public BoldClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new ColorPickerPopup.Builder(view.getContext())
                .initialColor(fragment.textColor)
                .build()
                .show(view, new ColorPickerPopup.ColorPickerObserver() {
                    @Override
                    public void onColorPicked(int color) {
                        // The colour is stored on the fragment so the add/update button copies it
                        // into the text's props; the next line only updates the live preview in
                        // the input field.
                        fragment.textColor = color;
                        fragment.views.input.setTextColor(color);
                    }
                });
    }
}
