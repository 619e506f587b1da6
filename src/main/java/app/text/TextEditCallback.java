/*
 * Handles taps on a text item's sticker gesture listener. Its text field holds the drawnViews key
 * passed in by the add flow. A first tap selects the item and passes its props to the listener. A
 * tap on an item that is already selected reopens the text dialog, prefilled with the item's
 * trimmed text, bold, italic and size. EditTextResultListener then writes the result back under
 * the same key. Long presses do nothing.
 */
package app.text;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;

import app.gesture.StickerTouchListener;

public class TextEditCallback implements StickerTouchListener.StickerCallbacks {
    public final FontPresenter presenter;
    public final String text;
    public final View view;
    public final AutoResizeTextView textView;

    public TextEditCallback(FontPresenter presenter, String text, View view, AutoResizeTextView textView) {
        this.presenter = presenter;
        this.text = text;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onTap() {
        // A tap on the already selected text opens the editor; otherwise it selects the text
        if (this.presenter.drawnViews.get(this.text).isSelected()) {
            FontPresenter fontPresenter = this.presenter;
            AppCompatActivity baseActivity = (AppCompatActivity) fontPresenter.activity;
            String text = fontPresenter.drawnViews.get(this.text).getText().trim();
            boolean isBold = this.presenter.drawnViews.get(this.text).isBold();
            AddTextFragment fragment = AddTextFragment.show(baseActivity, text, isBold, this.presenter.drawnViews.get(this.text).isItalic(), this.presenter.drawnViews.get(this.text).getTextSize());
            // The listener gets this same key, view and text view, so the edit replaces this
            // item's entry and updates its on-screen view.
            fragment.listener = new EditTextResultListener(this, this.text, this.view, this.textView);
            return;
        }
        ((TextEditorView) this.presenter.listener).addDrawnViewProps(this.presenter.drawnViews.get(this.text));
        this.presenter.selectItem(this.text);
    }

    @Override
    public void onLongPress() {
    }
}
