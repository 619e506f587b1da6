/*
 * Opens ResourceActivity for a result, asking for fonts with the handwriting category string.
 * Request code 110 identifies this request when the chosen result comes back to the text activity.
 */
package app.text;

import android.content.Intent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class FontPickerClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public FontPickerClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        Intent intent = new Intent(activity.getApplicationContext(), ResourceActivity.class);
        intent.putExtra("Type", "FONTS");
        intent.putExtra("Category", activity.getString(R.string.handwriting));
        activity.startActivityForResult(intent, 110);
    }
}
