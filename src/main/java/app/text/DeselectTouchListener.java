/*
 * A touch on the background clears the selection by passing "-1" to selectItem, a key the add flow
 * never generates since it uses timestamp strings. It hides the delete button and returns false,
 * so the touch is not consumed.
 */
package app.text;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.photoEdit.ui.text.TextActivity;

public final class DeselectTouchListener implements View.OnTouchListener {
    public final TextActivity activity;

    public DeselectTouchListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TextActivity activity = this.activity;
        activity.presenter.selectItem("-1");
        activity.delete.setVisibility(View.GONE);
        return false;
    }
}
