/*
 * Touching a text view selects its key and shows the toolbar. It returns false so the touch is not
 * consumed here.
 */
package app.text;

import android.view.MotionEvent;
import android.view.View;

public final class SelectTextTouchListener implements View.OnTouchListener {
    public final FontPresenter presenter;
    public final String key;

    public SelectTextTouchListener(FontPresenter fontPresenter, String key) {
        this.presenter = fontPresenter;
        this.key = key;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FontPresenter fontPresenter = this.presenter;
        fontPresenter.selectItem(this.key);
        ((TextEditorView) fontPresenter.listener).showToolbar();
        return false;
    }
}
