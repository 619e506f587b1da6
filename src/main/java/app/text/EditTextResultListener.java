/*
 * Applies the result of re-editing an existing text item. It replaces that key's props with a new
 * DrawnViewProps that keeps the old font, colour, opacity, shadow and stroke but takes the new
 * text, size, bold and italic. It then updates the on-screen text view and reapplies the typeface.
 */
package app.text;

import android.view.View;

import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;

import java.util.Objects;

public final class EditTextResultListener implements AddTextFragment.OnTextDoneListener {
    public final TextEditCallback parent;
    public final String key;
    public final View view;
    public final AutoResizeTextView textView;

    public EditTextResultListener(TextEditCallback textEditCallback, String key, View view, AutoResizeTextView autoResizeTextView) {
        this.parent = textEditCallback;
        this.key = key;
        this.view = view;
        this.textView = autoResizeTextView;
    }

    @Override
    public final void onTextDone(String text, boolean bold, boolean italic, int textSize) {
        TextEditCallback textEditCallback = this.parent;
        String key = this.key;
        View view = this.view;
        AutoResizeTextView autoResizeTextView = this.textView;
        Objects.requireNonNull(textEditCallback);
        // Whitespace-only input leaves the item unchanged instead of blanking it.
        if (text.trim().length() > 0) {
            // A new props object replaces the old entry under the same key, so any code holding
            // the previous instance no longer sees the map's current values.
            textEditCallback.presenter.drawnViews.put(key, new DrawnViewProps(key, view, textEditCallback.presenter.drawnViews.get(key).getFont(), text, textEditCallback.presenter.drawnViews.get(key).getColor(), true, textEditCallback.presenter.drawnViews.get(key).getOpacity(), textEditCallback.presenter.drawnViews.get(key).getShadow(), textEditCallback.presenter.drawnViews.get(key).getStokeSize(), textEditCallback.presenter.drawnViews.get(key).getStokeColor(), textSize, bold, italic));
            autoResizeTextView.setText(textEditCallback.presenter.drawnViews.get(key).getText());
            // The stored size is multiplied by scaledDensity: size 20 at scaledDensity 2.0 is
            // passed as 40, the same scaling the add flow uses.
            autoResizeTextView.setTextSize(textEditCallback.presenter.drawnViews.get(key).getTextSize() * textEditCallback.presenter.activity.getResources().getDisplayMetrics().scaledDensity);
            FontPresenter fontPresenter = textEditCallback.presenter;
            fontPresenter.applyTypeface(fontPresenter.drawnViews.get(key));
        }
    }
}
