/*
 * Opens the text entry dialog with empty text, bold and italic off and size 20, then attaches an
 * AddTextResultListener so the confirmed text is turned into a new item on the canvas.
 */
package app.text;

import android.view.View;

import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class AddTextOpener implements View.OnClickListener {
    public final TextActivity activity;

    public AddTextOpener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        AddTextFragment.show(activity, "", false, false, 20).listener = new AddTextResultListener(activity);
    }
}
