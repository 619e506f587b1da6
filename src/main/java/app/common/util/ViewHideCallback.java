/*
 * Picker callback that passes a selected value to sink and then hides the view. Cancel hides the
 * view without notifying sink, and progress updates are ignored.
 */
package app.common.util;

import android.view.View;

import app.listeners.ValueListener;
import lib.widget.picker.callback.ValuePickerCallback;

public final class ViewHideCallback extends ValuePickerCallback {
    public final ValueListener sink;
    public final View view;

    public ViewHideCallback(ValueListener sink, View view) {
        this.sink = sink;
        this.view = view;
    }

    @Override
    public void onCancel() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onValueSelected(int value) {
        sink.onValue(value);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress, boolean finished, boolean fromUser) {
    }
}
