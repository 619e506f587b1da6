package app.text;

import app.listeners.ValueListener;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class FontColorPickListener implements ValueListener {
    public final TextActivity activity;

    public FontColorPickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(int value) {
        // Forwards the picked value to applyColor with -1.0f, as StrokeColorPickListener does.
        this.activity.applyColor(value, -1.0f);
    }
}
